/*
 * Wraps a single boolean data flag; it reads false when not set.
 */
package com.welmelin.maixiaojian.mode.bean;

public class VerificationPhoneBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "VerificationPhoneBean{" +
            "data=" + data +
            '}';
    }
}
