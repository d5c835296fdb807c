// Stand-in for RongCloud IMLib 2.x (io.rong.imlib): an in-process IM client. Connecting with a
// non-empty token signs in (user id = the token until setCurrentUserInfo names the user); each
// user has a message store in this process with conversations, unread counts and notification
// settings. Sending stores outgoing messages; insertMessage with another sender stores an incoming
// one (the receive path: listeners and unread counts). Answers come on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"), IPC_DISCONNECT(-2, "not connected"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"), PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, SERVER_INVALID}

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Handed to the sender of an image message, who uploads the image and reports back. */
    public static class UploadImageStatusListener {
        private final Message message;
        private final SendImageMessageWithUploadListenerCallback callback;

        UploadImageStatusListener(Message message, SendImageMessageWithUploadListenerCallback callback) {
            this.message = message;
            this.callback = callback;
        }

        public void update(int progress) {
            if (callback != null) callback.onProgress(message, progress);
        }

        public void error() {
            if (callback != null) callback.onError(message, ErrorCode.UNKNOWN);
        }

        public void success() {
            getInstance().store(message, false);
            event(new Event.MessageSentEvent(message));
            if (callback != null) callback.onSuccess(message);
        }
    }

    public static abstract class SendImageMessageWithUploadListenerCallback {
        public abstract void onAttached(Message message, UploadImageStatusListener listener);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    private static class Store {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
    }

    private static final RongIMClient instance = new RongIMClient();
    /**
     * Messages and conversations live only in this map for as long as the process runs, one store
     * per user id; RongCloud keeps them in a local database on the device.
     */
    private final Map<String, Store> stores = new HashMap<>();
    private String userId;
    private int nextId = 1;
    private ConnectionStatusListener statusListener;
    private OnReceiveMessageListener receiveListener;

    public static RongIMClient getInstance() {
        return instance;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * In this stub any non-empty token without spaces signs in at once, becomes the user id and is
     * passed to onSuccess, and the status goes straight to CONNECTED; in RongCloud the server
     * checks the token, onSuccess gets the user id the server names, and the status passes through
     * CONNECTING first.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        synchronized (instance) {
            if (token == null || token.trim().isEmpty() || token.contains(" ")) {
                instance.status(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                if (callback != null) post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTokenIncorrect();
                    }
                });
                return instance;
            }
            instance.userId = token;
            instance.status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        }
        if (callback != null) post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
        return instance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        instance.statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        instance.receiveListener = listener;
    }

    private void status(final ConnectionStatusListener.ConnectionStatus status) {
        final ConnectionStatusListener l = statusListener;
        if (l != null) post(new Runnable() {
            @Override
            public void run() {
                l.onChanged(status);
            }
        });
    }

    /** Names the signed-in user (the one sending from this process). */
    public synchronized void setCurrentUserInfo(UserInfo userInfo) {
        if (userId != null && userInfo != null) userId = userInfo.getUserId();
    }

    public synchronized String getCurrentUserId() {
        return userId;
    }

    /**
     * With no push service in this stub, logout does exactly what disconnect does.
     */
    public void logout() {
        disconnect();
    }

    public synchronized void disconnect() {
        if (userId == null) return;
        userId = null;
        status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private Store store() {
        if (userId == null) return new Store();
        Store s = stores.get(userId);
        if (s == null) stores.put(userId, s = new Store());
        return s;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    private Conversation conversation(Store s, Conversation.ConversationType type, String targetId) {
        Conversation c = s.conversations.get(key(type, targetId));
        if (c == null) s.conversations.put(key(type, targetId), c = new Conversation(type, targetId));
        return c;
    }

    /** Adds a message to the current user's store and its conversation. */
    synchronized void store(Message m, boolean countUnread) {
        Store s = store();
        if (!s.messages.contains(m)) s.messages.add(m);
        Conversation c = conversation(s, m.getConversationType(), m.getTargetId());
        c.setLatestMessage(m);
        if (countUnread) c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
    }

    private synchronized Message newMessage(Conversation.ConversationType type, String targetId, String sender, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        m.setMessageId(nextId++);
        m.setSenderUserId(sender);
        m.setMessageDirection(sender.equals(userId) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSentTime(System.currentTimeMillis());
        return m;
    }

    private static <T> void answer(final ResultCallback<T> cb, final T value, final ErrorCode error) {
        if (cb != null) post(new Runnable() {
            @Override
            public void run() {
                if (error == null) cb.onSuccess(value);
                else cb.onError(error);
            }
        });
    }

    private static void event(final Object event) {
        post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Nothing goes over the network here: the message is only added to the sender's own store and
     * announced on EventBus, so no other user's store ever receives it.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, ResultCallback<Message> callback) {
        String sender = getCurrentUserId();
        if (sender == null || content == null || targetId == null) {
            answer(callback, null, sender == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message m = newMessage(type, targetId, sender, content);
        store(m, false);
        event(new Event.MessageSentEvent(m));
        answer(callback, m, null);
    }

    public void sendImageMessage(final Message message, String pushContent, String pushData, final SendImageMessageWithUploadListenerCallback callback) {
        String sender = getCurrentUserId();
        if (sender == null) {
            if (callback != null) post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(message, ErrorCode.IPC_DISCONNECT);
                }
            });
            return;
        }
        synchronized (this) {
            message.setMessageId(nextId++);
        }
        message.setSenderUserId(sender);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        final UploadImageStatusListener listener = new UploadImageStatusListener(message, callback);
        if (callback != null) post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message, listener);
            }
        });
    }

    /** Stores a message from senderUserId; from anyone but the current user it arrives as received. */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content, ResultCallback<Message> callback) {
        // Here a message from anyone but the current user also reaches the receive listener and
        // raises the unread count; RongCloud's insertMessage only writes to the local store.
        if (getCurrentUserId() == null || senderUserId == null || content == null) {
            answer(callback, null, getCurrentUserId() == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR);
            return;
        }
        final Message m = newMessage(type, targetId, senderUserId, content);
        boolean incoming = m.getMessageDirection() == Message.MessageDirection.RECEIVE;
        store(m, incoming);
        if (incoming) {
            final OnReceiveMessageListener l = receiveListener;
            post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) l.onReceived(m, 0);
                }
            });
            event(new Event.OnReceiveMessageEvent(m));
        } else event(new Event.MessageSentEvent(m));
        answer(callback, m, null);
    }

    private synchronized List<Message> find(Conversation.ConversationType type, String targetId, String objectName, int before, int count) {
        List<Message> list = new ArrayList<>();
        List<Message> all = store().messages;
        for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
            Message m = all.get(i);
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)
                    && (objectName == null || objectName.equals(m.getObjectName()))
                    && (before <= 0 || m.getMessageId() < before)) list.add(m);
        }
        return list;
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        answer(callback, find(type, targetId, null, -1, count), null);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        answer(callback, find(type, targetId, objectName, oldestMessageId, count), null);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (messageIds == null || messageIds.length == 0) {
            answer(callback, false, ErrorCode.PARAMETER_ERROR);
            return;
        }
        synchronized (this) {
            Store s = store();
            for (Iterator<Message> it = s.messages.iterator(); it.hasNext(); ) {
                int id = it.next().getMessageId();
                for (int d : messageIds) if (d == id) it.remove();
            }
            for (Conversation c : s.conversations.values()) {
                List<Message> left = find(c.getConversationType(), c.getTargetId(), null, -1, 1);
                c.setLatestMessage(left.isEmpty() ? null : left.get(0));
            }
        }
        event(new Event.MessageDeleteEvent(messageIds));
        answer(callback, true, null);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        List<Message> gone = find(type, targetId, null, -1, Integer.MAX_VALUE);
        int[] ids = new int[gone.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = gone.get(i).getMessageId();
        synchronized (this) {
            store().messages.removeAll(gone);
            Conversation c = store().conversations.get(key(type, targetId));
            if (c != null) {
                c.setLatestMessage(null);
                c.setUnreadMessageCount(0);
            }
        }
        if (ids.length > 0) event(new Event.MessageDeleteEvent(ids));
        answer(callback, true, null);
    }

    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return store().conversations.remove(key(type, targetId)) != null;
    }

    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation c = store().conversations.get(key(type, targetId));
        if (c != null) c.setUnreadMessageCount(0);
        return c != null;
    }

    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (Conversation c : store().conversations.values()) n += c.getUnreadMessageCount();
        return n;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list;
        synchronized (this) {
            list = new ArrayList<>();
            for (Conversation c : store().conversations.values()) if (c.getLatestMessage() != null) list.add(c);
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        answer(callback, list, null);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status;
        synchronized (this) {
            Conversation c = store().conversations.get(key(type, targetId));
            status = c == null ? Conversation.ConversationNotificationStatus.NOTIFY : c.getNotificationStatus();
        }
        answer(callback, status, null);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            conversation(store(), type, targetId).setNotificationStatus(status);
        }
        answer(callback, status, null);
    }
}
