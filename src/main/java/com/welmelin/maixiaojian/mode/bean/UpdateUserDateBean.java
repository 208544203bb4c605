/*
 * Wraps a single boolean data flag that reads false until populated.
 */
package com.welmelin.maixiaojian.mode.bean;

public class UpdateUserDateBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "UpdateUserDateBean{" +
            "data=" + data +
            '}';
    }
}
