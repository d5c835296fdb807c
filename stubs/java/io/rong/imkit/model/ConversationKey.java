// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): the cache key of a conversation.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class ConversationKey {
    private final String key;

    private ConversationKey(String key) {
        this.key = key;
    }

    public static ConversationKey obtain(String targetId, Conversation.ConversationType type) {
        return targetId == null || type == null ? null : new ConversationKey(targetId + type.getName());
    }

    public String getKey() {
        return key;
    }
}
