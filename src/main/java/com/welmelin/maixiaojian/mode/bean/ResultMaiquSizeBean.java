/*
 * Holds a success flag and an int result, both read-only; a new instance prints success=false,
 * result=0.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ResultMaiquSizeBean {

    private boolean success;
    private int result;

    public boolean isSuccess() {
        return success;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResultMaiquSizeBean{" +
            "success=" + success +
            ", result=" + result +
            '}';
    }
}
