/*
 * A lazily created, synchronized singleton whose getFragment returns a new emotion grid fragment
 * on every call, never a shared one.
 */
package com.peldetia.www.top6000.view.emoji.fragment;

import android.support.v4.app.Fragment;

/**
 * 表情页面的工厂
 */
public class FragmentFactory {
    private static FragmentFactory factory;

    private FragmentFactory() {
    }

    public static synchronized FragmentFactory getSingleFactoryInstance() {
        if (factory == null) factory = new FragmentFactory();
        return factory;
    }

    public Fragment getFragment() {
        return new EmotiomComplateFragment();
    }
}
