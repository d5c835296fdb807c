/*
 * Handles chat events for the IM library: it follows connection status and reacts to taps on
 * avatars, messages and links. init creates one shared instance. Its constructor registers that
 * instance as the IM's listener, turns on user info attached to messages, registers
 * MyTextMessageItemProvider, and puts TopExtensionModule in place of the default extension module.
 * Avatar taps open the user's page, location messages open LocusActivity, and links open a web
 * page, or a login prompt when nobody is logged in.
 */
package com.peldetia.www.top6000.config;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.peldetia.www.top6000.model.Locus;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.rong.provider.MyTextMessageItemProvider;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.opus.LocusActivity;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.List;

import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.web.WebActivity;

public class TopRongContext implements RongIMClient.ConnectionStatusListener, RongIM.ConversationBehaviorListener {
    private static TopRongContext instance;
    private Context context;

    private TopRongContext(Context context) {
        this.context = context;
        initListener();
    }

    public static TopRongContext getInstance() {
        return instance;
    }

    /**
     * The first call decides the stored context. Later calls are ignored, so listeners are never
     * registered twice.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (TopRongContext.class) {
                if (instance == null) {
                    instance = new TopRongContext(context);
                }
            }
        }
    }

    private void initListener() {
        RongIM.setConversationBehaviorListener(this);
        RongIM.setConnectionStatusListener(this);
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
        // Replace Rong's default extension module with the app's own
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        // The module is replaced only when a DefaultExtensionModule is found. If the list is null
        // or holds no default module, TopExtensionModule is not registered.
        if (moduleList != null) {
            IExtensionModule defaultModule = null;
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new TopExtensionModule());
            }
        }
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Expects numeric user ids, because Long.parseLong throws on anything else. Returning true
        // stops the IM's own avatar handling.
        UI.toUserCenter(context, Long.parseLong(userInfo.getUserId()), 0);
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Returning false lets the IM handle long presses on avatars itself.
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Only location messages are handled here. The map opens at the message's coordinates,
        // with its point of interest as the detail text. Other messages return false and keep the
        // default behaviour.
        if (message.getContent() instanceof LocationMessage) {
            Locus locus = new Locus();
            locus.setLat(((LocationMessage) message.getContent()).getLat());
            locus.setLng(((LocationMessage) message.getContent()).getLng());
            locus.setDetail(((LocationMessage) message.getContent()).getPoi());
            LocusActivity.start(context, locus);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context,final String s) {
        // The dialog is built on WActivity's top activity, not on the passed context. Its login
        // button opens login with request code 100.
        if (User.getCurrent() == null) {
            new AlertDialog.Builder(WActivity.findTopActivity())
                    .setMessage("您还没有登陆，是否前去登陆？")
                    .setPositiveButton("登陆",  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UI.toLogin(WActivity.findTopActivity(), 100);
                        }
                    }).setNegativeButton("取消", null).show();
        } else {
            WebActivity.start(context, s);
        }
        // Returns true in both branches, so the IM never opens the link itself.
        return true;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
