/*
 * Gson target whose data field is a boolean result; a missing field reads as false.
 */
package com.welmelin.maixiaojian.mode.bean;

public class AddAddressBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "AddAddressBean{" +
            "data=" + data +
            '}';
    }
}
