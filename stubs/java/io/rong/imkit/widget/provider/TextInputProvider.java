// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): the text input bar (edit box and send
// button); sending stores a TextMessage in the current conversation (with the current user's info
// when RongIM.setMessageAttachedUserInfo(true)).
package io.rong.imkit.widget.provider;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

public class TextInputProvider extends InputProvider.MainInputProvider {
    private EditText editText;
    private TextWatcher watcher;

    public TextInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Builds only an edit box and a send button in code; RongCloud's text input inflates its
        // own layout, which also has an emoji button.
        LinearLayout bar = new LinearLayout(inflater.getContext());
        editText = new EditText(inflater.getContext());
        if (watcher != null) editText.addTextChangedListener(watcher);
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text.trim()) || getCurrentConversation() == null) return;
                TextMessage message = TextMessage.obtain(text);
                if (getContext().isUserInfoAttached()) message.setUserInfo(getContext().getCurrentUserInfo());
                RongIMClient.getInstance().sendMessage(getCurrentConversation().getConversationType(),
                        getCurrentConversation().getTargetId(), message, null, null, null);
                editText.setText("");
            }
        });
        return bar;
    }

    public void setEditTextChangedListener(TextWatcher listener) {
        if (editText != null && watcher != null) editText.removeTextChangedListener(watcher);
        watcher = listener;
        if (editText != null && listener != null) editText.addTextChangedListener(listener);
    }

    public void setEditTextContent(CharSequence content) {
        if (editText == null) return;
        editText.setText(content);
        editText.setSelection(editText.length());
    }
}
