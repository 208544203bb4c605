/*
 * Declares empty nested types DataBean and ListBean with no fields or methods.
 */
package com.welmelin.maixiaojian.mode.bean;

public class WbCouponListBean {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
