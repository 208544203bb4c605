/*
 * Carries one read-only message string, printed quoted, so an unset value shows as 'null'.
 */
package com.welmelin.maixiaojian.mode.bean;

public class SendVerificationBean {

    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SendVerificationBean{" +
            "message='" + message + '\'' +
            '}';
    }
}
