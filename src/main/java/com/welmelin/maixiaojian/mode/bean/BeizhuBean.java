/*
 * Gson target whose only value is the boolean data field; it reads as false when the key is
 * missing.
 */
package com.welmelin.maixiaojian.mode.bean;

public class BeizhuBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "BeizhuBean{" +
            "data=" + data +
            '}';
    }
}
