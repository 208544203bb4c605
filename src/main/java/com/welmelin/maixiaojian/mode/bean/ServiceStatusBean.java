/*
 * Pairs a boolean state with a contents string, both read-only; a new instance prints state=false,
 * contents='null'.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ServiceStatusBean {

    private boolean state;
    private String contents;

    public boolean isState() {
        return state;
    }

    public String getContents() {
        return contents;
    }

    @Override
    public String toString() {
        return "ServiceStatusBean{" +
            "state=" + state +
            ", contents='" + contents + '\'' +
            '}';
    }
}
