// Stand-in for BufferTextInputLayout (org.buffer.android.buffertextinputlayout): a TextInputLayout
// that reports every change of its EditText's text to a TextInputListener.
package org.buffer.android.buffertextinputlayout;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class BufferTextInputLayout extends TextInputLayout {
    private TextInputListener listener;

    public BufferTextInputLayout(Context context) {
        this(context, null);
    }

    public BufferTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextInputListener(TextInputListener textInputListener) {
        boolean first = listener == null;
        listener = textInputListener;
        if (first && getEditText() != null) getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
