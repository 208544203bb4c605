/*
 * Gson target for a boolean data result, which defaults to false if the key is absent.
 */
package com.welmelin.maixiaojian.mode.bean;

public class CancelOrderBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "CancelOrderBean{" +
            "data=" + data +
            '}';
    }
}
