/*
 * Holds a page of records: a double totalMoney, an int total and a list of ItemsBean rows, each
 * with an order id, two int codes, a way string, a double amount and a creation date string. Only
 * the row type implements Serializable, so a single row can be serialized, while serializing the
 * outer wrapper throws NotSerializableException.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.io.Serializable;
import java.util.List;

public class TixianRecordBean {

    private double totalMoney;
    private int total;
    private List<ItemsBean> items;

    public double getTotalMoney() {
        return totalMoney;
    }

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "TixianRecordBean{" +
            "totalMoney=" + totalMoney +
            ", total=" + total +
            ", items=" + items +
            '}';
    }

    /**
     * Serializable on its own, so one row can be handed on without its wrapper; its fields are all
     * Strings or primitives, so they serialize without extra work.
     */
    public static class ItemsBean implements Serializable {

        private String orderId;
        /**
         * isRepulse and orderStatus are plain int codes; the bean attaches no meaning to them, and
         * unset values read as 0.
         */
        private int isRepulse;
        private int orderStatus;
        private String way;
        private double money;
        private String createdDate;

        public String getOrderId() {
            return orderId;
        }

        public int getIsRepulse() {
            return isRepulse;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getWay() {
            return way;
        }

        public double getMoney() {
            return money;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        @Override
        public String toString() {
            return "ItemsBean{" +
                "orderId='" + orderId + '\'' +
                ", isRepulse=" + isRepulse +
                ", orderStatus=" + orderStatus +
                ", way='" + way + '\'' +
                ", money=" + money +
                ", createdDate='" + createdDate + '\'' +
                '}';
        }
    }
}
