/*
 * Callbacks a host implements for sending text and for the keyboard's like, unlike and share
 * actions.
 */
package com.peldetia.www.top6000.view.emoji.listener;

import com.like.LikeButton;

/**
 * 表情键盘的发送、收藏和分享回调
 */
public interface OnEmojiKeyboardListener {
    void onSend(String content);

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);

    void share();
}
