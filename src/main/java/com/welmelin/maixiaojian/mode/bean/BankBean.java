/*
 * Gson target holding one redirectUrl string, which is null when the response lacks it.
 */
package com.welmelin.maixiaojian.mode.bean;

public class BankBean {

    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    @Override
    public String toString() {
        return "BankBean{" +
            "redirectUrl='" + redirectUrl + '\'' +
            '}';
    }
}
