/*
 * Wraps a single int total, which reads 0 when never set.
 */
package com.welmelin.maixiaojian.mode.bean;

public class TixianCount {

    private int total;

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "TixianCount{" +
            "total=" + total +
            '}';
    }
}
