/*
 * Keeps the logged-in user's client id, access token, user id and nick in one lazily created
 * shared instance. Whenever the in-memory token is empty while the stored logged-in flag is true,
 * getInstance copies the client id, token and user id back from the app's preference store, but
 * not the nick. The static getters all go through getInstance, so any of them can trigger that
 * reload.
 */
package com.peldetia.www.top6000.beans;

import android.content.Context;
import android.text.TextUtils;

import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.api.ApiUrls;

import org.wb.util.PreferenceStore;

public class User {

    private static User user;

    private String client_id;
    private String access_token;  //令牌
    private String user_id;     //userId
    private String user_nick;
    private String rongcloud_token;

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one. The reload below runs on every call, not
     * only the first.
     */
    public static User getInstance()
    {
        if(user==null){
            synchronized (User.class) {
                if (user == null) {
                    user = new User();
                }
            }
        }
        // restore the stored login when the in-memory token is missing
        if(TextUtils.isEmpty(user.getAccess_token())&&PreferenceStore.getInstance(ApiUrls.PREFS_NAME).getBoolean(Application.getAppContext(), ApiUrls.KEY_LOGGED_IN) ){
            String client_id = PreferenceStore.getInstance(ApiUrls.PREFS_NAME).getString(Application.getAppContext(), ApiUrls.KEY_CLIENT_ID);
            String access_token = PreferenceStore.getInstance(ApiUrls.PREFS_NAME).getString(Application.getAppContext(), ApiUrls.KEY_ACCESS_TOKEN);
            String user_id = PreferenceStore.getInstance(ApiUrls.PREFS_NAME).getString(Application.getAppContext(), ApiUrls.KEY_USER_ID);
            user.setClient_id(client_id);
            user.setAccess_token(access_token);
            user.setUser_id(user_id);
        }
        return user;
    }


    /**
     * Reads a separate preference store named rc_token instead of the rongcloud_token field, and
     * does not touch the shared instance.
     */
    public static String getRongToken(Context context){
        return PreferenceStore.getInstance("rc_token").getString(context,"token_value");
    }

    /**
     * Calls getInstance first, so a stored login may be loaded and then overwritten by the four
     * arguments. This changes memory only and writes nothing back to preferences.
     */
    public static User setInstance(String user_id,String access_token,String client_id,String user_nick)
    {
        User user = getInstance();
        user.setClient_id(client_id);
        user.setAccess_token(access_token);
        user.setUser_id(user_id);
        user.setUser_nick(user_nick);


        return user;
    }

    /**
     * Preferences are left as they are, so while the logged-in flag stays true the next
     * getInstance refills the client id, token and user id, but the nick and rongcloud_token come
     * back null.
     */
    public static void clear(){
        user = null;
    }

    public static String getToken(){
        return getInstance().getAccess_token();
    }

    public static String getClient(){
        return getInstance().getClient_id();
    }

    public static String getId(){
        return getInstance().getUser_id();
    }

    public static String getNick(){
        return getInstance().getUser_nick();
    }
    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getRongcloud_token() {
        return rongcloud_token;
    }

    public void setRongcloud_token(String rongcloud_token) {
        this.rongcloud_token = rongcloud_token;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_id() {
        return user_id;
    }

    @Override
    public String toString() {
        return "User{" +
                "client_id='" + client_id + '\'' +
                ", access_token='" + access_token + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
