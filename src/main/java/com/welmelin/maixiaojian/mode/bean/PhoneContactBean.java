/*
 * Holds a list of DataBean contacts, each with an id, a nickname, a portrait string and an
 * isFriend flag. isFriend is the only field with a setter, so it is the one value that can change
 * after an entry exists.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class PhoneContactBean {

    private List<DataBean> data;

    /**
     * Returns the stored list itself, so flipping isFriend on an element changes this bean's own
     * data.
     */
    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PhoneContactBean{" +
            "data=" + data +
            '}';
    }

    public static class DataBean {

        private String id;
        private String nickName;
        private String headPortrait;
        private boolean isFriend;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public boolean isIsFriend() {
            return isFriend;
        }

        public void setIsFriend(boolean isFriend) {
            this.isFriend = isFriend;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "id='" + id + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", isFriend=" + isFriend +
                '}';
        }
    }
}
