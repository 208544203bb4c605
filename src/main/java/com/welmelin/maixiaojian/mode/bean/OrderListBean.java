/*
 * Holds an int total and a list of DataBean order entries, each with identifiers, names, a photo
 * string, an order number and time, an int status, a double amount and an int count. Only DataBean
 * implements Serializable, so a single entry can be written to an object stream while the outer
 * holder cannot. All access is through getters.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean {

    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "OrderListBean{" +
            "total=" + total +
            ", data=" + data +
            '}';
    }

    /**
     * Static nesting keeps DataBean free of a hidden reference to an OrderListBean, so serializing
     * one entry writes only its own ten fields, all strings or primitives.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String discriminator;
        private String businessName;
        private String couponsName;
        private String photo;
        private String orderNum;
        private String orderTime;
        private int orderStatus;
        private double money;
        private int count;

        public String getId() {
            return id;
        }

        public String getDiscriminator() {
            return discriminator;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getCouponsName() {
            return couponsName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public double getMoney() {
            return money;
        }

        public int getCount() {
            return count;
        }

        /**
         * money prints through double conversion, so 12 shows as money=12.0.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                "id='" + id + '\'' +
                ", discriminator='" + discriminator + '\'' +
                ", businessName='" + businessName + '\'' +
                ", couponsName='" + couponsName + '\'' +
                ", photo='" + photo + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", orderStatus=" + orderStatus +
                ", money=" + money +
                ", count=" + count +
                '}';
        }
    }
}
