/*
 * Has no fields, so any instance prints the same fixed text from toString.
 */
package com.welmelin.maixiaojian.mode.bean;

public class DeleteMaiquBean {

    @Override
    public String toString() {
        return "DeleteMaiquBean{}";
    }
}
