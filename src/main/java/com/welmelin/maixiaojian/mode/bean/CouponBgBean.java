/*
 * Has no fields, so it accepts any JSON object and prints as an empty bean.
 */
package com.welmelin.maixiaojian.mode.bean;

public class CouponBgBean {

    @Override
    public String toString() {
        return "CouponBgBean{}";
    }
}
