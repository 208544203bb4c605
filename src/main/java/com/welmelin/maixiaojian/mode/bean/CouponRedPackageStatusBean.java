/*
 * Wraps a single read-only int status that reads 0 when never filled and is printed bare by
 * toString.
 */
package com.welmelin.maixiaojian.mode.bean;

public class CouponRedPackageStatusBean {

    private int status;

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "CouponRedPackageStatusBean{" +
            "status=" + status +
            '}';
    }
}
