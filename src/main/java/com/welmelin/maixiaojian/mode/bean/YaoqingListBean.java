/*
 * Holds an int total and a list of ItemsBean entries, each with a nickname, phoneNo, photo and
 * time string. toString on the outer object prints every entry in full, phoneNo included.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class YaoqingListBean {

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
        return "YaoqingListBean{" +
            "total=" + total +
            ", items=" + items +
            '}';
    }

    /**
     * phoneNo is a String, so leading zeros and a leading plus sign are kept, which an int or long
     * would drop.
     */
    public static class ItemsBean {

        private String nickName;
        private String phoneNo;
        private String photo;
        private String time;

        public String getNickName() {
            return nickName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTime() {
            return time;
        }

        @Override
        public String toString() {
            return "ItemsBean{" +
                "nickName='" + nickName + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", photo='" + photo + '\'' +
                ", time='" + time + '\'' +
                '}';
        }
    }
}
