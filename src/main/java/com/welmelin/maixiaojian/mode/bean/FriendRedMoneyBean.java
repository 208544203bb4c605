/*
 * Wraps one amount under data; because the field is a primitive double, a missing value reads as
 * 0.0.
 */
package com.welmelin.maixiaojian.mode.bean;

public class FriendRedMoneyBean {

    private double data;

    public double getData() {
        return data;
    }

    @Override
    public String toString() {
        return "FriendRedMoneyBean{" +
            "data=" + data +
            '}';
    }
}
