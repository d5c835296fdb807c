/*
 * Holds one comment with its author, an optional user it replies to, the text and ctime. It turns
 * them into display text: getTargetString gives the reply label alone and getString the whole line
 * with coloured names.
 */
package com.peldetia.www.top6000.model;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A comment; target is the user replied to (null for none).
 */
public class Comment {
    private long id;
    private User user;
    private User target;
    private String content;
    private long ctime;

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public User getTarget() {
        return target;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public String getTargetString() {
        return target == null ? "" : "回复 " + target.getNick();
    }

    /**
     * "nick: content", or "nick 回复 target: content", with the names in the accent colour.
     */
    public CharSequence getString() {
        // Example: author A, target B and content hi give "A 回复 B: hi" with A and B coloured.
        // Without a target the result is "A: hi", and a null author or content leaves that part
        // empty.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, user == null ? "" : user.getNick());
        if (target != null) {
            builder.append(" 回复 ");
            appendName(builder, target.getNick());
        }
        builder.append(": ");
        if (content != null) builder.append(content);
        return builder;
    }

    private static void appendName(SpannableStringBuilder builder, String name) {
        // The span starts where the builder ended before this name, so only the name is coloured;
        // a null name adds an empty span.
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ForegroundColorSpan(0xFF3F51B5), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
