// Stand-in for BufferTextInputLayout (org.buffer.android.buffertextinputlayout): text callback.
package org.buffer.android.buffertextinputlayout;

public interface TextInputListener {
    void onTextChanged(String text);
}
