/*
 * Gson target with one integer data value, which reads as 0 when the field is missing.
 */
package com.welmelin.maixiaojian.mode.bean;

public class CountBean {

    private int data;

    public int getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CountBean{" +
            "data=" + data +
            '}';
    }
}
