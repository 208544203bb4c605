/*
 * Carries a single read-only string field, data, which toString wraps in single quotes.
 */
package com.welmelin.maixiaojian.mode.bean;

public class NosBean {

    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NosBean{" +
            "data='" + data + '\'' +
            '}';
    }
}
