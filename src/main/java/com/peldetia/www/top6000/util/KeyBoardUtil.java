/*
 * Gets the InputMethodManager from the field's context and asks it to hide any input attached to
 * the field's window token.
 */
package com.peldetia.www.top6000.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard shown for an input field.
 */
public class KeyBoardUtil {

    public static void closeKeybord(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system service lookup can return null, in which case nothing is done.
        if (imm != null)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
