/*
 * Gives the library's wrapping layout a name in this package, so layouts and the tag view here can
 * extend it; both constructors only pass their arguments up.
 */
package com.peldetia.www.top6000.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow layout library's FlowLayout under the app's own name: children left to right, wrapping to
 * a new line when a row is full; margins of MarginLayoutParams count.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
