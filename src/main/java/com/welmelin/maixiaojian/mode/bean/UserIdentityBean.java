/*
 * Wraps one boolean data flag, false unless it was filled in.
 */
package com.welmelin.maixiaojian.mode.bean;

public class UserIdentityBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "UserIdentityBean{" +
            "data=" + data +
            '}';
    }
}
