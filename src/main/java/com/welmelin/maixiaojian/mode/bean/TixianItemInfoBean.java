/*
 * Holds a boolean code and a nested DataBean record with a money amount and string fields for
 * status, way, two dates, order number and remark. All of these come back exactly as stored: dates
 * and status are plain strings, not parsed, so any formatting or comparison is left to the caller.
 */
package com.welmelin.maixiaojian.mode.bean;

public class TixianItemInfoBean {

    private boolean code;
    private DataBean data;

    public boolean isCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TixianItemInfoBean{" +
            "code=" + code +
            ", data=" + data +
            '}';
    }

    /**
     * Static nested type, so it can be created without an enclosing TixianItemInfoBean; getData
     * returns null when no record was set.
     */
    public static class DataBean {

        /**
         * Stored as a double, so decimal amounts are binary approximations, and toString prints
         * through Double.toString, e.g. an amount of 10 prints as money=10.0.
         */
        private double money;
        private String orderStatus;
        private String way;
        private String createdDate;
        private String updatedDate;
        private String orderNum;
        private String remark;

        public double getMoney() {
            return money;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getWay() {
            return way;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getUpdatedDate() {
            return updatedDate;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getRemark() {
            return remark;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "money=" + money +
                ", orderStatus='" + orderStatus + '\'' +
                ", way='" + way + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", remark='" + remark + '\'' +
                '}';
        }
    }
}
