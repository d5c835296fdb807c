/*
 * Subclasses the banner library's ConvenientBanner with its two constructors, the code one taking
 * whether pages loop, so layouts can name it in this package.
 */
package com.peldetia.www.top6000.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The app's banner: a ConvenientBanner made in code or from a layout.
 */
public class MyConvenientBanner<T> extends ConvenientBanner<T> {

    public MyConvenientBanner(Context context, boolean canLoop) {
        super(context, canLoop);
    }

    public MyConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
