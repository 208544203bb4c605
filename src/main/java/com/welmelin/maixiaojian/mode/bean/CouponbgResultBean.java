/*
 * Has no fields, so every instance prints the same fixed text from toString.
 */
package com.welmelin.maixiaojian.mode.bean;

public class CouponbgResultBean {

    @Override
    public String toString() {
        return "CouponbgResultBean{}";
    }
}
