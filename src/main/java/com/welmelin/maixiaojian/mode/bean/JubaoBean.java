/*
 * Holds a single boolean named date, which stays false unless something outside the class sets it.
 */
package com.welmelin.maixiaojian.mode.bean;

public class JubaoBean {

    private boolean date;

    public boolean isDate() {
        return date;
    }

    @Override
    public String toString() {
        return "JubaoBean{" +
            "date=" + date +
            '}';
    }
}
