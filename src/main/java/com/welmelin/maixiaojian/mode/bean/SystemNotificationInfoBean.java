/*
 * Holds a boolean flag and a string payload; with no setters or constructor, they read false and
 * null unless filled reflectively.
 */
package com.welmelin.maixiaojian.mode.bean;

public class SystemNotificationInfoBean {

    private boolean code;
    private String data;

    public boolean isCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SystemNotificationInfoBean{" +
            "code=" + code +
            ", data='" + data + '\'' +
            '}';
    }
}
