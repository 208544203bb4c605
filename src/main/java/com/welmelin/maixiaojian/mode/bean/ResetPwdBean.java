/*
 * Pairs a boolean, data, with a message string; both are read-only, and a new instance prints
 * data=false, message='null'.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ResetPwdBean {

    private boolean data;
    private String message;

    public boolean isData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ResetPwdBean{" +
            "data=" + data +
            ", message='" + message + '\'' +
            '}';
    }
}
