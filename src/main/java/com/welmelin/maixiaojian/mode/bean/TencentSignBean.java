/*
 * Wraps one string, signs; getSigns returns null and toString prints signs='null' when it was
 * never set.
 */
package com.welmelin.maixiaojian.mode.bean;

public class TencentSignBean {

    private String signs;

    public String getSigns() {
        return signs;
    }

    @Override
    public String toString() {
        return "TencentSignBean{" +
            "signs='" + signs + '\'' +
            '}';
    }
}
