// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): the kit's context: its event bus (the
// process's default EventBus), the user/group/public-service info caches filled from the app's
// providers, the conversation behaviour listener, the message providers and the primary input.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.TextInputProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Group> groupInfoCache = new HashMap<>();
    private final Map<String, PublicServiceProfile> publicServiceInfoCache = new HashMap<>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private InputProvider.MainInputProvider primaryInputProvider;
    RongIM.ConversationBehaviorListener conversationBehaviorListener;
    RongIM.UserInfoProvider userInfoProvider;
    RongIM.GroupInfoProvider groupInfoProvider;
    UserInfo currentUserInfo;
    boolean userInfoAttached;

    private RongContext(Context base) {
        super(base);
        primaryInputProvider = new TextInputProvider(this);
        registerMessageTemplate(new TextMessageItemProvider());
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public Map<String, UserInfo> getUserInfoCache() {
        return userInfoCache;
    }

    public Map<String, PublicServiceProfile> getPublicServiceInfoCache() {
        return publicServiceInfoCache;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public InputProvider.MainInputProvider getPrimaryInputProvider() {
        return primaryInputProvider;
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException("ProviderTag not found");
        templates.put(tag.messageContent(), provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    /** The cached info of a user, asking the app's UserInfoProvider when it is not cached yet. */
    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null && userId != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) userInfoCache.put(userId, info);
        }
        return info;
    }

    public Group getGroupInfoFromCache(String groupId) {
        Group group = groupInfoCache.get(groupId);
        if (group == null && groupInfoProvider != null && groupId != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null) groupInfoCache.put(groupId, group);
        }
        return group;
    }

    void putGroupInfo(Group group) {
        groupInfoCache.put(group.getId(), group);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public boolean isUserInfoAttached() {
        return userInfoAttached;
    }
}
