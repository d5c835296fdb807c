// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): emoji are shown as the text's own unicode
// characters, so ensure hands the text back as a spannable.
package io.rong.imkit.util;

import android.text.SpannableStringBuilder;

/**
 * ensure only copies the text into a spannable; RongCloud's version replaces emoji characters with
 * image spans.
 */
public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input == null ? null : new SpannableStringBuilder(input);
    }
}
