/*
 * Pairs a boolean code with a data string; the string is null and code is false when nothing was
 * assigned.
 */
package com.welmelin.maixiaojian.mode.bean;

public class MiniBean {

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
        return "MiniBean{" +
            "code=" + code +
            ", data='" + data + '\'' +
            '}';
    }
}
