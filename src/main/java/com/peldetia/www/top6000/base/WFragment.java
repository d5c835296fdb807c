package com.peldetia.www.top6000.base;

import android.databinding.ViewDataBinding;

/**
 * The newer screens' fragment base; it is the frame's WFragment.
 */
public abstract class WFragment<B extends ViewDataBinding> extends org.wb.frame.ui.WFragment<B> {
}
