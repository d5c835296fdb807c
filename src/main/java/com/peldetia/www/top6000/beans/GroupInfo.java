/*
 * Getters only; is_join must be compared with the string "1", and id is kept as a string.
 */
package com.peldetia.www.top6000.beans;

/**
 * A chat group of the old version; is_join "1" when the user is a member.
 */
public class GroupInfo {
    private String id;
    private String name;
    private String img;
    private String is_join;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getIs_join() {
        return is_join;
    }
}
