/*
 * Holds one string, data, exposed only by a getter and printed in quotes.
 */
package com.welmelin.maixiaojian.mode.bean;

public class NimTokenBean {

    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NimTokenBean{" +
            "data='" + data + '\'' +
            '}';
    }
}
