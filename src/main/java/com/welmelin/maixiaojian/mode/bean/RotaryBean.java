/*
 * Wraps one boolean, status, read through isStatus and false until set.
 */
package com.welmelin.maixiaojian.mode.bean;

public class RotaryBean {

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "RotaryBean{" +
            "status=" + status +
            '}';
    }
}
