/*
 * Pairs a success flag with a double value, data; a new instance reads false and 0.0.
 */
package com.welmelin.maixiaojian.mode.bean;

public class OpenRedpackageResultBean {

    private boolean success;
    private double data;

    public boolean isSuccess() {
        return success;
    }

    public double getData() {
        return data;
    }

    /**
     * A data of 1.5 prints as data=1.5.
     */
    @Override
    public String toString() {
        return "OpenRedpackageResultBean{" +
            "success=" + success +
            ", data=" + data +
            '}';
    }
}
