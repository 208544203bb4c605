/*
 * Gson target with a single androidUrl string, which is null when absent.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ChatBackgroundBean {

    private String androidUrl;

    public String getAndroidUrl() {
        return androidUrl;
    }

    @Override
    public String toString() {
        return "ChatBackgroundBean{" +
            "androidUrl='" + androidUrl + '\'' +
            '}';
    }
}
