/*
 * Builds every endpoint of the old screens by adding a fixed action name to one prefix, so all of
 * them point at the server given by ApiService.Creator. The constants are computed once, when the
 * class initialises, so a server change made after that is not reflected here. The class also
 * holds the preference file names and keys those screens use, and getImageUrl, which turns a
 * stored file name into a full picture address.
 */
package com.peldetia.www.top6000.api;

import com.peldetia.www.top6000.ApiService;

/**
 * Addresses of the first API generation (old screens), all under the one server address of
 * ApiService.Creator.getServer(), and the names of the preferences those screens keep.
 */
public class ApiUrls {
    /** Site root, without the trailing slash. */
    public static final String BASE_URL = ApiService.Creator.getServer().substring(0, ApiService.Creator.getServer().length() - 1);
    /**
     * BASE_URL drops the last character of the server address, which is meant to be its slash, so
     * the slash at the start of this path restores the separator; GROUP_MEMBERS, for example, is
     * BASE_URL followed by "/MobileAppv1/group_members".
     */
    private static final String API = BASE_URL + "/MobileAppv1/";

    /**
     * Listed alphabetically by constant name; each value is the prefix plus the server's route
     * name, which must match that route exactly.
     */
    public static final String ADD_PHOTOS = API + "add_photos";
    public static final String AGREE_JOIN_GROUP = API + "agree_join_group";
    public static final String ALBUM_IMAGES = API + "album_images";
    public static final String APPLY_GROUP = API + "apply_group";
    public static final String BANNER = API + "banner";
    public static final String BIND_PHONE = API + "bind_phone";
    public static final String CATEGORY_PHOTO_LIST = API + "category_photo_list";
    public static final String CHANGE_PASSWORD = API + "change_password";
    public static final String COLLECT_URL = API + "collect_url";
    public static final String COMMENT_ADD = API + "comment_add";
    public static final String COMMENT_LIST = API + "comment_list";
    public static final String CREATE_GROUP = API + "create_group";
    public static final String EDIT_GROUP_NAME = API + "edit_group_name";
    public static final String FANS_URL = API + "fans_url";
    public static final String FAVOR = API + "favor";
    public static final String FAVOR_USERS = API + "favor_users";
    public static final String FOCUS_URL = API + "focus_url";
    public static final String FOLLOW = API + "follow";
    public static final String FOLLOW_URL = API + "follow_url";
    public static final String FOLLOW_USER = API + "follow_user";
    public static final String FRIEND_LIST = API + "friend_list";
    public static final String GET_FOLLOW = API + "get_follow";
    public static final String GET_USER_INFO = API + "get_user_info";
    /**
     * SearchGroupActivity posts group_id here and treats a non-null member list as proof that the
     * group exists.
     */
    public static final String GROUP_MEMBERS = API + "group_members";
    public static final String GROUP_MEMBER_LIST = API + "group_member_list";
    public static final String IMAGE_QUERY = API + "image_query";
    public static final String IMAGE_TYPES = API + "image_types";
    public static final String INVITE_TO_GROUP = API + "invite_to_group";
    public static final String LIKE_URL = API + "like_url";
    public static final String MEMBER_INFO = API + "member_info";
    public static final String MESSAGES = API + "messages";
    public static final String MSG_SUMMARY = API + "msg_summary";
    public static final String MY_CREATED_GROUPS = API + "my_created_groups";
    public static final String MY_JOINED_GROUPS = API + "my_joined_groups";
    public static final String PHOTO_COMMENTS = API + "photo_comments";
    public static final String PHOTO_DETAIL = API + "photo_detail";
    public static final String PHOTO_FAVOR = API + "photo_favor";
    public static final String PHOTO_LIST = API + "photo_list";
    public static final String PHOTO_THUMB = API + "photo_thumb";
    public static final String PRAISE = API + "praise";
    public static final String QUIT_GROUP = API + "quit_group";
    public static final String REGISTER = API + "register";
    public static final String SEARCH_USER = API + "search_user";
    public static final String SEND_VCODE = API + "send_vcode";
    public static final String SEND_VERIFY_CODE = API + "send_verify_code";
    public static final String SIGN = API + "sign";
    public static final String SIGN_IN = API + "sign_in";
    public static final String SPLASH = API + "splash";
    public static final String SYNC_URL = API + "sync_url";
    public static final String THIRD_PARTY_LOGIN = API + "third_party_login";
    public static final String THUMB_USERS = API + "thumb_users";
    public static final String TYPE_IMAGES = API + "type_images";
    public static final String UNBIND_PHONE = API + "unbind_phone";
    public static final String UPDATE_MEMBER_INFO = API + "update_member_info";
    public static final String UPLOAD_WORKS_URL = API + "upload_works_url";
    public static final String USER_GROUPS = API + "user_groups";
    public static final String USER_IMAGES = API + "user_images";
    public static final String USER_INFO = API + "user_info";
    public static final String USER_LIST = API + "user_list";

    /**
     * Names of three SharedPreferences files, followed by the keys stored in them; these strings
     * are what the device saves, so renaming one makes values stored under the old name
     * unreachable.
     */
    public static final String PREFS_NAME = "login_info";
    public static final String USER_PREFS = "user_info";
    public static final String STATUS_PREFS = "status_info";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_CLIENT_ID = "client_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NICK = "user_nick";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";
    /**
     * KEY_IS_LOGIN and KEY_LOGGED_IN are different strings, so a value written under one is not
     * seen through the other.
     */
    public static final String KEY_IS_LOGIN = "is_login";
    public static final String KEY_LOGGED_IN = "logged_in";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_STATUS = "status";

    /**
     * A picture of the given folder (e.g. "Images"); an absolute address is returned as it is.
     */
    public static String getImageUrl(String img, String folder) {
        if (img == null || img.startsWith("http://") || img.startsWith("https://")) return img;
        // Example: img "a.jpg" with folder "Images" gives BASE_URL + "/Uploads/Images/a.jpg".
        return BASE_URL + "/Uploads/" + folder + "/" + img;
    }
}
