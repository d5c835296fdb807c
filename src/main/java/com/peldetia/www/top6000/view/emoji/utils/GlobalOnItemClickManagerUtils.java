/*
 * A process-wide singleton holds the EditText attached last, and every listener it hands out reads
 * that field at click time, so attaching another field redirects grids created earlier as well. A
 * click either inserts the clicked code at the cursor or deletes backwards from it.
 */
package com.peldetia.www.top6000.view.emoji.utils;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 表情面板的点击：把表情编码插入绑定的输入框，或删除光标前的一个表情/字符
 */
public class GlobalOnItemClickManagerUtils {
    /** 表情面板中删除键的编码 */
    public static final String DELETE = "";
    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;

    public static synchronized GlobalOnItemClickManagerUtils getInstance() {
        if (instance == null) instance = new GlobalOnItemClickManagerUtils();
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks before any field is attached do nothing.
                if (mEditText == null) return;
                String code = (String) parent.getAdapter().getItem(position);
                Editable text = mEditText.getText();
                // A negative selection start, as when there is no selection, is treated as the
                // start of the text.
                int cursor = Math.max(mEditText.getSelectionStart(), 0);
                if (DELETE.equals(code)) {
                    if (cursor == 0) return;
                    int from = cursor - 1;
                    int open = text.toString().lastIndexOf('[', from);
                    // When the character before the cursor closes a known code, the whole code
                    // goes at once; "hi[OK]" with the cursor at 6 deletes from 2 to 6, leaving
                    // "hi". Otherwise one char is removed.
                    if (text.charAt(from) == ']' && open >= 0 && SpanStringUtils.EMOTIONS.containsKey(text.subSequence(open, cursor).toString()))
                        from = open;
                    text.delete(from, cursor);
                } else {
                    // The code is spliced in at the cursor and the whole text is rebuilt, so every
                    // code, old and new, gets its emotion span.
                    String content = text.subSequence(0, cursor) + code + text.subSequence(cursor, text.length());
                    mEditText.setText(SpanStringUtils.getEmotionContent(mEditText.getContext(), mEditText, content));
                    // Setting the text moves the cursor, so it is put back just after the inserted
                    // code, capped at the new length.
                    mEditText.setSelection(Math.min(cursor + code.length(), mEditText.length()));
                }
            }
        };
    }
}
