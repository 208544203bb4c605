/*
 * Carries only a boolean success flag, false in a new instance, with no setter.
 */
package com.welmelin.maixiaojian.mode.bean;

public class RedPackageXianjinPayResultBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "RedPackageXianjinPayResultBean{" +
            "success=" + success +
            '}';
    }
}
