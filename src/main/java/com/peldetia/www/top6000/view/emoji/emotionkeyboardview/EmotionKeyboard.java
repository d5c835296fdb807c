/*
 * Coordinates the soft keyboard, an emotion panel view and the send, like and share buttons around
 * one EditText. It is set up fluently from with() through the set and bind calls to build();
 * setEmotionView and bindToEditText must come before build() and before any touch, since build()
 * and the listeners use both without null checks. Every switch between keyboard and panel locks
 * the content view's height, toggles, then gives its weight back 200 ms later, so the resize from
 * the keyboard opening or closing does not make the content jump. After each switch and each text
 * change, updateButtons recomputes which buttons show.
 */
package com.peldetia.www.top6000.view.emoji.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 表情键盘：在软键盘和表情面板之间切换；输入时显示发送按钮，否则显示收藏和分享按钮
 */
public class EmotionKeyboard {
    private Activity mActivity;
    private InputMethodManager mInputManager;
    private boolean isShowLikeShare;
    private View mEmotionLayout;
    private View mContentView;
    private EditText mEditText;
    private View mLikeButton;
    private View mShareButton;
    private View mSendButton;

    private EmotionKeyboard() {
    }

    /**
     * The flag decides whether like and share can ever show; when it is false the send button
     * always shows.
     */
    public static EmotionKeyboard with(Activity activity, boolean isShowLikeShare) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.isShowLikeShare = isShowLikeShare;
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field while the panel is open swaps the panel for the soft
                // keyboard, using the same lock, toggle and unlock order as the emotion button.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                // Returns false so the EditText still handles the touch itself, placing the cursor
                // and taking focus.
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtons();
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The height is fixed before toggling so that hiding one input and showing the
                // other does not resize the content in between.
                lockContentHeight();
                if (mEmotionLayout.isShown()) hideEmotionLayout(true);
                else showEmotionLayout();
                unlockContentHeightDelayed();
            }
        });
        return this;
    }

    public EmotionKeyboard bindToLikeButton(View likeButton) {
        mLikeButton = likeButton;
        return this;
    }

    public EmotionKeyboard bindToShareButton(View shareButton) {
        mShareButton = shareButton;
        return this;
    }

    public EmotionKeyboard bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public EmotionKeyboard build() {
        // ADJUST_RESIZE makes the window shrink for the keyboard, which is the resize the height
        // lock works against; STATE_ALWAYS_HIDDEN keeps the keyboard closed on entry.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        // Sets the starting button state from the current text and panel visibility.
        updateButtons();
        return this;
    }

    /**
     * 表情面板打开时由返回键关闭它
     */
    public boolean interceptBackPress() {
        // Returns true only when it used the back press; the panel then closes without reopening
        // the keyboard.
        if (mEmotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void showEmotionLayout() {
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
        updateButtons();
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        mEmotionLayout.setVisibility(View.GONE);
        if (showSoftInput) showSoftInput();
        updateButtons();
    }

    private void updateButtons() {
        // With like and share enabled, an empty field and the panel hidden, typing is false, so
        // send is gone and like and share show; one typed character or opening the panel reverses
        // that.
        boolean typing = !isShowLikeShare || mEditText.length() > 0 || mEmotionLayout.getVisibility() == View.VISIBLE;
        if (mSendButton != null) mSendButton.setVisibility(typing ? View.VISIBLE : View.GONE);
        int likeShare = isShowLikeShare && !typing ? View.VISIBLE : View.GONE;
        if (mLikeButton != null) mLikeButton.setVisibility(likeShare);
        if (mShareButton != null) mShareButton.setVisibility(likeShare);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        // Posted so the show request runs on a later pass of the message loop, after requestFocus
        // has taken effect.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    // 切换时固定内容区高度，避免界面跳动
    private void lockContentHeight() {
        // Only a LinearLayout child can be locked because the lock works by dropping its weight;
        // the unlock makes the same check, so the two always act together or not at all.
        if (mContentView == null || !(mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams)) return;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        // Pins the current pixel height and drops the weight so the view keeps its size while the
        // window resizes.
        params.height = mContentView.getHeight();
        params.weight = 0;
        mContentView.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        if (mContentView == null || !(mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams)) return;
        // After 200 ms the weight goes back to 1 so the content takes the remaining space again,
        // once the keyboard or panel has had time to appear.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1;
                mContentView.requestLayout();
            }
        }, 200L);
    }
}
