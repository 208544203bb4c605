/*
 * Holds one url string, which is null until something outside the class assigns it.
 */
package com.welmelin.maixiaojian.mode.bean;

public class MerchantImgBean {

    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "MerchantImgBean{" +
            "url='" + url + '\'' +
            '}';
    }
}
