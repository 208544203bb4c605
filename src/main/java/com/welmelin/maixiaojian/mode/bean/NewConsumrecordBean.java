/*
 * Read-only holder for a count plus a list of ItemsBean records, each with a name, an integer
 * amount, a text amount and a creation date string. Nothing in either class assigns the fields, so
 * they keep Java defaults unless set by other means. The outer toString nests each item's text
 * inside its own.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class NewConsumrecordBean {

    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A new instance prints NewConsumrecordBean{total=0, items=null}.
     */
    @Override
    public String toString() {
        return "NewConsumrecordBean{" +
            "total=" + total +
            ", items=" + items +
            '}';
    }

    public static class ItemsBean {

        private String businessName;
        private int goldMoney;
        private String money;
        private String createdDate;

        public String getBusinessName() {
            return businessName;
        }

        public int getGoldMoney() {
            return goldMoney;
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
                "businessName='" + businessName + '\'' +
                ", goldMoney=" + goldMoney +
                ", money='" + money + '\'' +
                ", createdDate='" + createdDate + '\'' +
                '}';
        }
    }
}
