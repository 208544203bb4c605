/*
 * Wraps one boolean, data, read through isData and false until set.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ShouhuoBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "ShouhuoBean{" +
            "data=" + data +
            '}';
    }
}
