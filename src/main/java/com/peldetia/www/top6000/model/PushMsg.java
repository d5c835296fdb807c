/*
 * Stores push messages in Realm and formats them for lists. Times are converted to text, and
 * getContentWithAction builds a styled line in which only the action part is coloured. read is the
 * one mutable field, changed through setRead; because this is a RealmObject, a managed instance
 * must be changed inside a Realm write transaction.
 */
package com.peldetia.www.top6000.model;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import io.realm.RealmObject;

import org.wb.frame.util.TimeUtils;

/**
 * A push message as stored in Realm: cId is the receiving user, type 300-399 are system
 * messages, time is in seconds, url is opened on tap.
 */
public class PushMsg extends RealmObject {
    private long cId;
    private int type;
    private long time;
    private boolean read;
    private String url;
    private String avatar;
    private String nick;
    private String logo;
    private String content;
    private String action;

    public long getCId() {
        return cId;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public String getTimeString() {
        // Multiplied by 1000 because the formatter takes milliseconds.
        return TimeUtils.formatDate(time * 1000);
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getUrl() {
        return url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    /**
     * The action (e.g. "评论了你的作品") in the accent colour, followed by the content.
     */
    public CharSequence getContentWithAction() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (action != null) {
            builder.append(action);
            // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended after it, so
            // the space and the content stay uncoloured; for example, action "liked" colours
            // characters 0 to 5 only.
            builder.setSpan(new ForegroundColorSpan(0xFFFF4081), 0, action.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        if (content != null) builder.append(content);
        return builder;
    }
}
