// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): the kit's entry point: connects through the
// in-process RongIMClient, opens the conversation and conversation-list screens through
// rong://<package>/conversation/<type>?targetId=&title= and rong://<package>/conversationlist
// (activities hosting ConversationFragment / ConversationListFragment declare these), refreshes
// the info caches (posting the new Group/UserInfo on the event bus) and registers the listeners.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Map;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    private static final RongIM instance = new RongIM();
    private static RongIMClient.OnReceiveMessageListener appReceiveListener;
    private OnReceiveUnreadCountChangedListener unreadListener;

    public static void init(Context context) {
        RongContext.init(context);
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onReceivedMessage(message);
                if (instance.unreadListener != null)
                    instance.unreadListener.onMessageIncreased(RongIMClient.getInstance().getTotalUnreadCount());
                return appReceiveListener != null && appReceiveListener.onReceived(message, left);
            }
        });
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static RongIMClient connect(final String token, final RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                if (callback != null) callback.onTokenIncorrect();
            }

            @Override
            public void onSuccess(String userId) {
                for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onConnect(token);
                if (callback != null) callback.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError(e);
            }
        });
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().conversationBehaviorListener = listener;
    }

    /**
     * isCacheUserInfo is ignored in this stub, which always keeps whatever the provider returns in
     * its in-memory cache. In IMKit, the flag decides whether the kit caches user info.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.getInstance().userInfoProvider = provider;
    }

    /**
     * isCacheGroupInfo is ignored in this stub, which always keeps whatever the provider returns
     * in its in-memory cache. In IMKit, the flag decides whether the kit caches group info.
     */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongContext.getInstance().groupInfoProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        appReceiveListener = listener;
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    /**
     * The conversation types are ignored in this stub, so the listener always gets the total
     * unread count of every conversation. In IMKit, only the given conversation types are counted.
     */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener, Conversation.ConversationType... types) {
        unreadListener = listener;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void sendImageMessage(Message message, String pushContent, String pushData, RongIMClient.SendImageMessageWithUploadListenerCallback callback) {
        RongIMClient.getInstance().sendImageMessage(message, pushContent, pushData, callback);
    }

    private static void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Uri.Builder base(Context context) {
        return new Uri.Builder().scheme("rong").authority(context.getApplicationInfo().packageName);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (context == null || type == null || targetId == null || targetId.isEmpty())
            throw new IllegalArgumentException("context, type and targetId are required");
        open(context, base(context).appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build());
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    public void startConversationList(Context context) {
        open(context, base(context).appendPath("conversationlist").build());
    }

    /** Opens the list of the given conversation types (the value says whether they are aggregated). */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder b = base(context).appendPath("conversationlist");
        for (Map.Entry<String, Boolean> e : supportedConversation.entrySet())
            b.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        open(context, b.build());
    }

    public void refreshGroupInfoCache(Group group) {
        if (group == null) return;
        RongContext.getInstance().putGroupInfo(group);
        RongContext.getInstance().getEventBus().post(group);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null) return;
        RongContext.getInstance().getUserInfoCache().put(userInfo.getUserId(), userInfo);
        RongContext.getInstance().getEventBus().post(userInfo);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongContext.getInstance().currentUserInfo = userInfo;
        if (userInfo != null) RongContext.getInstance().getUserInfoCache().put(userInfo.getUserId(), userInfo);
        RongIMClient.getInstance().setCurrentUserInfo(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean state) {
        RongContext.getInstance().userInfoAttached = state;
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onDisconnect();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onDisconnect();
    }
}
