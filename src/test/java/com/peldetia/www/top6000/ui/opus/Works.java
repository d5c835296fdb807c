/*
 * Static helpers for the UI tests: two depth-first searches through a view tree, one for text and
 * one for a view class, and a count of comment records held by the test server.
 */
package com.peldetia.www.top6000.ui.opus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.TestApplication;


import java.util.Map;

/** Shared steps of the works/dynamics tests: log in through the app, look into view trees and server comments. */
public final class Works {
    private Works() {
    }

    /**
     * A TextView matches when its text contains the given string, so longer text still matches;
     * visibility is not checked, so hidden views count too.
     */
    public static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Returns the first match in depth-first pre-order, the root included, or null when none is
     * found.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /**
     * A null content counts every comment of that kind and target. Each record must carry a
     * numeric target, or the cast fails.
     */
    public static long comments(String kind, long target, String content) {
        long n = 0;
        for (Map<String, Object> c : TestApplication.server.records("comment"))
            if (kind.equals(c.get("kind")) && ((Number) c.get("target")).longValue() == target
                    && (content == null || content.equals(c.get("content")))) n++;
        return n;
    }
}
