/*
 * Hosts the emoji input bar. onCreateView inflates the layout, finds the controls, builds an
 * EmotionKeyboard around them and the content view, then wires the listeners and loads the single
 * emoji page. Send, like, unlike and share actions are forwarded to the listener set through
 * setOnSendListener. Text is capped at three lines by trimming a character after each edit that
 * overflows.
 */
package com.peldetia.www.top6000.view.emoji.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.view.emoji.adapter.NoHorizontalScrollerVPAdapter;
import com.peldetia.www.top6000.view.emoji.emotionkeyboardview.EmotionKeyboard;
import com.peldetia.www.top6000.view.emoji.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.peldetia.www.top6000.view.emoji.listener.OnEmojiKeyboardListener;
import com.peldetia.www.top6000.view.emoji.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情主界面
 */
public class EmotionMainFragment extends Fragment implements View.OnClickListener{
    private EditText mEditText;
    private View emotionView;
    private View contentView;
    private EmotionKeyboard mEmotionKeyboard;
    private NoHorizontalScrollerViewPager viewPager;
    private LikeButton mLikeIcon;
    private ImageView mShareIcon;
    private Button mBtnSend;
    private ImageView mEmotionIcon;
    private OnEmojiKeyboardListener mOnEmojiKeyboardListener;
    /**
     * Decides whether the like and share buttons are shown and wired; defaults to true.
     */
    private boolean  isShowLikeShare=true;


    public EmotionMainFragment() {

    }
    /**
     * The flag is not stored in the fragment arguments, so a fragment recreated by the system
     * through the empty constructor falls back to showing like and share.
     */
    @SuppressLint("ValidFragment")
    public EmotionMainFragment(boolean isShowLikeShare) {
        this.isShowLikeShare = isShowLikeShare;
    }

    /**
     * Pages for the emoji view pager, filled in initDatas.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_emotion, container, false);
        // 初始化控件
        initView(rootView);
        // The keyboard reads contentView here, so bindToContentView must be called before the view
        // is created.
        mEmotionKeyboard = EmotionKeyboard.with(getActivity(),isShowLikeShare)
                .setEmotionView(emotionView)//绑定表情面板
                .bindToContent(contentView)//绑定内容view
                .bindToEditText(mEditText)//绑定输入框
                .bindToEmotionButton(mEmotionIcon)//绑定表情按钮
                .bindToLikeButton(mLikeIcon)//绑定收藏按钮
                .bindToShareButton(mShareIcon)//绑定分享按键
                .bindToSendButton(mBtnSend)//绑定发送按钮
                .build();
        // Listeners and pager setup rely on the views found by initView above.
        initListener();
        initDatas();
        // The shared singleton click manager is attached to this fragment's input box.
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance();
        globalOnItemClickManager.attachToEditText(mEditText);
        return rootView;
    }

    /**
     * Only stores the view; it takes effect when onCreateView builds the keyboard.
     */
    public void bindToContentView(View contentView) {
        // 设置内容区域View
        this.contentView = contentView;
    }

    /**
     * 初始化控件
     */
    protected void initView(View rootView) {
        emotionView=rootView.findViewById(R.id.ll_emotion_layout);
        viewPager=(NoHorizontalScrollerViewPager)rootView.findViewById(R.id.vp_emotionview_layout);
        mEditText = rootView.findViewById(R.id.bar_edit_text);
        mEmotionIcon = rootView.findViewById(R.id.emotion_button);
        mLikeIcon=rootView.findViewById(R.id.like_button);
        mShareIcon=rootView.findViewById(R.id.share_button);
        mBtnSend=rootView.findViewById(R.id.bar_btn_send);
        // Hidden buttons get no listeners either, because initListener checks the same flag.
        if (!isShowLikeShare){
            mLikeIcon.setVisibility(View.GONE);
            mShareIcon.setVisibility(View.GONE);
        }
        // 设置默认表情按钮图标并显示输入框
        mEmotionIcon.setBackgroundResource(R.mipmap.ic_emotion);
        mEditText.setVisibility(View.VISIBLE);
    }

    /**
     * 事件监听(集成分享按钮,收藏按钮,以及编辑键盘的改变监听，以及超过3行截掉信息
     */
    protected void initListener() {
        if (isShowLikeShare){
            mLikeIcon.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // setOnSendListener must be called before any user action, since all callbacks
                    // use the listener without a null check.
                    mOnEmojiKeyboardListener.liked(likeButton);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    mOnEmojiKeyboardListener.unLiked(likeButton);
                }
            });
            mShareIcon.setOnClickListener(this);
        }

        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnEmojiKeyboardListener.onSend(mEditText.getText().toString());
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than three lines means the last edit overflowed, so one character is
                // removed, and setText fires this watcher again, which checks the line count once
                // more.
                if (mEditText.getLineCount()>3){
                    String str=s.toString();
                    int  cursorStart = mEditText.getSelectionStart();
                    int  cursorEnd = mEditText.getSelectionEnd();
                    // With a bare caret inside the text, the character before it is removed: text
                    // abcd with the caret at 2 becomes a plus cd, giving acd.
                    if (cursorStart==cursorEnd&&cursorStart<str.length()&&cursorStart>=1){
                        str=str.substring(0, cursorStart-1) +str.substring(cursorStart);
                    }else str=str.substring(0,s.length()-1);
                    mEditText.setText(str);
                    // setText resets the caret, so it is moved to the end.
                    mEditText.setSelection(mEditText.getText().length());
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Only the share button is registered with this listener, and only when like and share are
        // shown.
        switch (view.getId()) {
            case R.id.share_button:
                mOnEmojiKeyboardListener.share();
                break;

            default:
                break;
        }
    }

    protected void initDatas() {
        // The pager gets only the fragment from the singleton factory, cast to
        // EmotiomComplateFragment.
        FragmentFactory factory = FragmentFactory.getSingleFactoryInstance();
        EmotiomComplateFragment f1 = (EmotiomComplateFragment) factory.getFragment();
        fragments.add(f1);
        // The adapter uses the activity's fragment manager rather than this fragment's child
        // manager.
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    public void setOnSendListener(OnEmojiKeyboardListener onEmojiKeyboardListener) {
        mOnEmojiKeyboardListener = onEmojiKeyboardListener;
    }

    public View getEmotionView(){
        return emotionView;
    }

    public EditText getEditText() {
        return mEditText;
    }
    public LikeButton getLikeIcon() {
        return mLikeIcon;
    }
    public ImageView getShareIcon() {
        return mShareIcon;
    }
    public Button getBtnSend() {
        return mBtnSend;
    }
    /**
     * Delegates to the keyboard built in onCreateView, so it must not be called before the view
     * exists.
     */
    public boolean isInterceptBackPress() {
        return mEmotionKeyboard.interceptBackPress();
    }
}
