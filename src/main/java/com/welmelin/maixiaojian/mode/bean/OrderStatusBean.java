/*
 * Holds a boolean, strtrue, and a string, meg, both read-only; toString quotes meg but not the
 * flag.
 */
package com.welmelin.maixiaojian.mode.bean;

public class OrderStatusBean {

    private boolean strtrue;
    private String meg;

    public boolean isStrtrue() {
        return strtrue;
    }

    public String getMeg() {
        return meg;
    }

    @Override
    public String toString() {
        return "OrderStatusBean{" +
            "strtrue=" + strtrue +
            ", meg='" + meg + '\'' +
            '}';
    }
}
