/*
 * Holds a list of ItemBean search results, each with an id, a nickname, a portrait string and an
 * isFollow flag. isFollow alone has a setter, so it is the only value that can change after an
 * item exists.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class SearchFriendBean {

    private List<ItemBean> item;

    /**
     * Returns the stored list itself, so calling setIsFollow on an element updates this bean's
     * data in place.
     */
    public List<ItemBean> getItem() {
        return item;
    }

    @Override
    public String toString() {
        return "SearchFriendBean{" +
            "item=" + item +
            '}';
    }

    public static class ItemBean {

        private String id;
        private String nickName;
        private String headPortrait;
        private boolean isFollow;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                "id='" + id + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", isFollow=" + isFollow +
                '}';
        }
    }
}
