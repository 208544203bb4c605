/*
 * Wraps a response with a boolean code, a message string, an int payrusult and a nested DataBean.
 * DataBean holds an order number, a double cashMoney and six further strings, all read-only. The
 * outer toString calls the nested one, so printing a PayResultBean prints every field of both.
 */
package com.welmelin.maixiaojian.mode.bean;

public class PayResultBean {

    private boolean code;
    private String msg;
    private int payrusult;
    private DataBean data;

    public boolean isCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns an int, not a boolean, so callers must compare its value rather than test it.
     */
    public int isPayrusult() {
        return payrusult;
    }

    /**
     * A new instance returns null here, so the nested fields need a null check before use.
     */
    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PayResultBean{" +
            "code=" + code +
            ", msg='" + msg + '\'' +
            ", payrusult=" + payrusult +
            ", data=" + data +
            '}';
    }

    public static class DataBean {

        private String orderNum;
        private double cashMoney;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String orderInfoToString;

        public String getOrderNum() {
            return orderNum;
        }

        public double getCashMoney() {
            return cashMoney;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderInfoToString() {
            return orderInfoToString;
        }

        /**
         * A cashMoney of 9.9 prints as cashMoney=9.9, while the strings keep single quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                "orderNum='" + orderNum + '\'' +
                ", cashMoney=" + cashMoney +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", orderInfoToString='" + orderInfoToString + '\'' +
                '}';
        }
    }
}
