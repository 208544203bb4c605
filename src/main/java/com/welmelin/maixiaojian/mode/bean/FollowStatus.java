/*
 * Wraps one read-only int code; an unset value reads 0 and cannot be told apart from a real 0.
 */
package com.welmelin.maixiaojian.mode.bean;

public class FollowStatus {

    private int data;

    public int getData() {
        return data;
    }

    @Override
    public String toString() {
        return "FollowStatus{" +
            "data=" + data +
            '}';
    }
}
