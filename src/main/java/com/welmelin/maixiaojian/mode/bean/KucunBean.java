/*
 * Wraps one int result, which reads as 0 when never assigned.
 */
package com.welmelin.maixiaojian.mode.bean;

public class KucunBean {

    private int result;

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "KucunBean{" +
            "result=" + result +
            '}';
    }
}
