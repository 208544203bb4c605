/*
 * Wraps a single string, data, which stays null and prints as data='null' when unset.
 */
package com.welmelin.maixiaojian.mode.bean;

public class UserDistanceBean {

    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UserDistanceBean{" +
            "data='" + data + '\'' +
            '}';
    }
}
