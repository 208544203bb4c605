/*
 * A named address node whose toString returns its name. AddressPicker uses that name as the label
 * on a wheel.
 */
package com.welmelin.maixiaojian.mode.wheelpicker.entity;

public class Area {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
