/*
 * Holds an int code and a nested DataBean with an order number, a double money amount and a type
 * string. Unlike the boolean code fields in other beans here, code is an int, so a check must
 * compare it against a number.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.io.Serializable;

public class VipOrderBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "VipOrderBean{" +
            "code=" + code +
            ", data=" + data +
            '}';
    }

    /**
     * Only this inner record is Serializable, so it can be serialized alone; serializing a
     * VipOrderBean itself throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String orderNum;
        private double money;
        private String type;

        public String getOrderNum() {
            return orderNum;
        }

        public double getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "orderNum='" + orderNum + '\'' +
                ", money=" + money +
                ", type='" + type + '\'' +
                '}';
        }
    }
}
