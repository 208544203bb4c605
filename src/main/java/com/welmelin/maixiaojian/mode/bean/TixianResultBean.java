/*
 * Pairs a boolean data flag with a msg string; isData reads false and getMsg null when those
 * values were never set.
 */
package com.welmelin.maixiaojian.mode.bean;

public class TixianResultBean {

    private boolean data;
    private String msg;

    public boolean isData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "TixianResultBean{" +
            "data=" + data +
            ", msg='" + msg + '\'' +
            '}';
    }
}
