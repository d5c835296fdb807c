/*
 * One type serves both comment rows and user rows: each list reads its own subset of fields, and
 * fields absent from its response stay null. Replies are CommentContent objects of the same shape,
 * kept in hui_list.
 */
package com.peldetia.www.top6000.beans;

import java.util.List;

/**
 * A comment or a user row of the old lists (fans, friends, thumbs): hui_list holds the replies,
 * is_focused "1" when followed, user2_id the other user.
 */
public class CommentContent {
    private String id;
    private String content;
    private String ctime;
    private String uploadtime;
    private String lastpic;
    /**
     * A string, so compare it with "1" rather than test it as a flag; setIs_focused updates the
     * row after a follow or unfollow without reloading.
     */
    private String is_focused;
    private String user2_id;
    private UserBean user;
    /**
     * Null when the response carries no replies, so check it before iterating.
     */
    private List<CommentContent> hui_list;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public String getLastpic() {
        return lastpic;
    }

    public String getIs_focused() {
        return is_focused;
    }

    public void setIs_focused(String is_focused) {
        this.is_focused = is_focused;
    }

    public String getUser2_id() {
        return user2_id;
    }

    public UserBean getUser() {
        return user;
    }

    public List<CommentContent> getHui_list() {
        return hui_list;
    }

    public static class UserBean {
        private String id;
        private String img;
        private String nick;
        private String fen;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getNick() {
            return nick;
        }

        public String getFen() {
            return fen;
        }
    }
}
