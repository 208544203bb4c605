/*
 * Wraps one boolean data flag; an unset value reads as false.
 */
package com.welmelin.maixiaojian.mode.bean;

public class UpdateAddressBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "UpdateAddressBean{" +
            "data=" + data +
            '}';
    }
}
