/*
 * Gson target carrying only a message string from the server, which is null when the field is
 * absent.
 */
package com.welmelin.maixiaojian.mode.bean;

public class AddBlackBean {

    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AddBlackBean{" +
            "message='" + message + '\'' +
            '}';
    }
}
