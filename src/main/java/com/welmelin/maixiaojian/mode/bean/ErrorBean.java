/*
 * Wraps one read-only error message string that is null until filled, which toString then prints
 * as 'null'.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ErrorBean {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ErrorBean{" +
            "errorMessage='" + errorMessage + '\'' +
            '}';
    }
}
