/*
 * Carries a boolean result, an int code and a message string, all read-only; unset values read
 * false, 0 and null, and toString prints all three.
 */
package com.welmelin.maixiaojian.mode.bean;

public class FollowUserBean {

    private boolean data;
    private int code;
    private String message;

    public boolean isData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FollowUserBean{" +
            "data=" + data +
            ", code=" + code +
            ", message='" + message + '\'' +
            '}';
    }
}
