/*
 * Wraps a single success flag, which reads false when never set.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ThrowUserCouponBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "ThrowUserCouponBean{" +
            "success=" + success +
            '}';
    }
}
