/*
 * Group member list as the group-members response gives it: count arrives as a string, and user
 * holds the members in server order with the owner first.
 */
package com.peldetia.www.top6000.beans;

import java.util.List;

/**
 * Members of a chat group; the first one is the owner.
 */
public class CMemberListBean {
    private String count;
    private List<UserEntity> user;

    public String getCount() {
        return count;
    }

    public List<UserEntity> getUser() {
        return user;
    }

    public static class UserEntity {
        private String user_id;
        private String nick;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        /**
         * user_id is the only member field with a setter, so an entry's id can be changed in
         * place.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
