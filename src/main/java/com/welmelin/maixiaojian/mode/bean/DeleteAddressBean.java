/*
 * Wraps one read-only boolean, which reads false when never set, the same as an explicit false.
 */
package com.welmelin.maixiaojian.mode.bean;

public class DeleteAddressBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "DeleteAddressBean{" +
            "data=" + data +
            '}';
    }
}
