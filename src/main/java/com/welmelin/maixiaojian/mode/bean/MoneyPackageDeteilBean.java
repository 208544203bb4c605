/*
 * Holds a total count and a list of entries, each with a reamrk string, a money string and a
 * created-date string.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class MoneyPackageDeteilBean {

    /**
     * total is stored separately from items, so it need not equal items.size().
     */
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "MoneyPackageDeteilBean{" +
            "total=" + total +
            ", items=" + items +
            '}';
    }

    public static class ItemsBean {

        private String reamrk;
        /**
         * money is a String, not a number, so the caller must parse it before any sum or
         * comparison.
         */
        private String money;
        private String createdDate;

        public String getReamrk() {
            return reamrk;
        }

        public String getMoney() {
            return money;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        @Override
        public String toString() {
            return "ItemsBean{" +
                "reamrk='" + reamrk + '\'' +
                ", money='" + money + '\'' +
                ", createdDate='" + createdDate + '\'' +
                '}';
        }
    }
}
