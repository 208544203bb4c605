/*
 * Wraps one read-only int value, which reads 0 when it was never filled.
 */
package com.welmelin.maixiaojian.mode.bean;

public class FaquanshuBean {

    private int data;

    public int getData() {
        return data;
    }

    @Override
    public String toString() {
        return "FaquanshuBean{" +
            "data=" + data +
            '}';
    }
}
