/*
 * Pairs a boolean code with a msg string; they read false and null when unset.
 */
package com.welmelin.maixiaojian.mode.bean;

public class YaoqingUserBean {

    private boolean code;
    private String msg;

    public boolean isCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "YaoqingUserBean{" +
            "code=" + code +
            ", msg='" + msg + '\'' +
            '}';
    }
}
