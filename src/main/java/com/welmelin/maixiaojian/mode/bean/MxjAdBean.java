/*
 * Holds no data; toString always returns the fixed text MxjAdBean{}.
 */
package com.welmelin.maixiaojian.mode.bean;

public class MxjAdBean {

    @Override
    public String toString() {
        return "MxjAdBean{}";
    }
}
