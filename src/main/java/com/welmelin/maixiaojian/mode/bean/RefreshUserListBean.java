/*
 * Holds an int total and a list of ItemsBean user entries, each with a nickname, phone number,
 * photo and creation date string plus an isSurprise flag. Only getters exist, and the outer
 * toString embeds each item's text through the list's own formatting.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class RefreshUserListBean {

    /**
     * total is stored apart from items, so it need not match the list size.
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
        return "RefreshUserListBean{" +
            "total=" + total +
            ", items=" + items +
            '}';
    }

    public static class ItemsBean {

        private String nickName;
        private String phoneNo;
        private String photo;
        private String createdDate;
        private boolean isSurprise;

        public String getNickName() {
            return nickName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        /**
         * Returns false for a new item, the boolean default.
         */
        public boolean isIsSurprise() {
            return isSurprise;
        }

        @Override
        public String toString() {
            return "ItemsBean{" +
                "nickName='" + nickName + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", photo='" + photo + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", isSurprise=" + isSurprise +
                '}';
        }
    }
}
