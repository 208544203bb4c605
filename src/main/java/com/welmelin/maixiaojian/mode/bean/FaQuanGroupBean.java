/*
 * Wraps one read-only string value that is null until filled and is printed in single quotes by
 * toString.
 */
package com.welmelin.maixiaojian.mode.bean;

public class FaQuanGroupBean {

    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "FaQuanGroupBean{" +
            "data='" + data + '\'' +
            '}';
    }
}
