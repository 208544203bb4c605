/*
 * Pairs a string, data, with an int type; both are read-only, and a new instance reads null and 0.
 */
package com.welmelin.maixiaojian.mode.bean;

public class QrcodeBean {

    private String data;
    private int type;

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "QrcodeBean{" +
            "data='" + data + '\'' +
            ", type=" + type +
            '}';
    }
}
