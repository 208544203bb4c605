/*
 * Carries an ok flag, a message, an int amount and a second boolean under field names with leading
 * capitals; the getter isIsOk keeps the field name IsOk after the is prefix, and unset values read
 * false, null or 0.
 */
package com.welmelin.maixiaojian.mode.bean;

public class UploadTaskBean {

    private boolean IsOk;
    private String Msg;
    private int Money;
    private boolean Unit;

    public boolean isIsOk() {
        return IsOk;
    }

    public String getMsg() {
        return Msg;
    }

    public int getMoney() {
        return Money;
    }

    public boolean isUnit() {
        return Unit;
    }

    @Override
    public String toString() {
        return "UploadTaskBean{" +
            "IsOk=" + IsOk +
            ", Msg='" + Msg + '\'' +
            ", Money=" + Money +
            ", Unit=" + Unit +
            '}';
    }
}
