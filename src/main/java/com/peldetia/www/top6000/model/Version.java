/*
 * Plain holder of the server's update answer. Because version is text, it must be parsed before it
 * can be compared with an int versionCode.
 */
package com.peldetia.www.top6000.model;

/**
 * The newest app version (its versionCode as text) and the address of its package.
 */
public class Version {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
