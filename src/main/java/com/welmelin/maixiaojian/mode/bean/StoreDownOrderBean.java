/*
 * Pairs a boolean code and a message string with a nested DataBean holding an order number and a
 * double cashMoney; the outer toString embeds the inner text.
 */
package com.welmelin.maixiaojian.mode.bean;

public class StoreDownOrderBean {

    private boolean code;
    private String msg;
    private DataBean data;

    public boolean isCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null until a DataBean is set, so getData().getCashMoney() needs a check first.
     */
    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "StoreDownOrderBean{" +
            "code=" + code +
            ", msg='" + msg + '\'' +
            ", data=" + data +
            '}';
    }

    public static class DataBean {

        private String orderNum;
        private double cashMoney;

        public String getOrderNum() {
            return orderNum;
        }

        /**
         * A value of 20 reads back as 20.0.
         */
        public double getCashMoney() {
            return cashMoney;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "orderNum='" + orderNum + '\'' +
                ", cashMoney=" + cashMoney +
                '}';
        }
    }
}
