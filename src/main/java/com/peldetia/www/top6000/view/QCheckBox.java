/*
 * Subclasses AppCompatCheckBox with only the code and XML constructors, giving layouts a check box
 * class in this package without new behaviour.
 */
package com.peldetia.www.top6000.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The app's check box (like / follow buttons of the bound layouts).
 */
public class QCheckBox extends AppCompatCheckBox {

    public QCheckBox(Context context) {
        super(context);
    }

    public QCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
