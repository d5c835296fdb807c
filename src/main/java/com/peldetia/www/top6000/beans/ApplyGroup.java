/*
 * Carries the requester (user), the target group and the requester's note (message). It is
 * read-only after parse() fills it, since it has getters only and no setters.
 */
package com.peldetia.www.top6000.beans;

import com.google.gson.Gson;

/**
 * A request to join a chat group, carried as JSON in a system message.
 */
public class ApplyGroup {
    private UserBean user;
    private GroupBean group;
    private String message;

    /**
     * The JSON keys must match the field names: user, group and message, with id, img and
     * user_name inside user and id and name inside group. Malformed JSON makes Gson throw.
     */
    public static ApplyGroup parse(Gson gson, String json) {
        return gson.fromJson(json, ApplyGroup.class);
    }

    public UserBean getUser() {
        return user;
    }

    public GroupBean getGroup() {
        return group;
    }

    public String getMessage() {
        return message;
    }

    public static class UserBean {
        private String id;
        private String img;
        private String user_name;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getUser_name() {
            return user_name;
        }
    }

    public static class GroupBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
