/*
 * Gson target for a contact list nested as data.list, where each entry gives id, userName,
 * nickName and headPortrait strings. An entry is reached through getData().getList(), and either
 * level can be null when its key is absent.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class ContactListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ContactListBean{" +
            "data=" + data +
            '}';
    }

    public static class DataBean {

        /**
         * An empty JSON array yields an empty list rather than null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "list=" + list +
                '}';
        }

        /**
         * One contact; all four fields are strings, and userName is kept separate from nickName.
         */
        public static class ListBean {

            private String id;
            private String userName;
            private String nickName;
            private String headPortrait;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            @Override
            public String toString() {
                return "ListBean{" +
                    "id='" + id + '\'' +
                    ", userName='" + userName + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", headPortrait='" + headPortrait + '\'' +
                    '}';
            }
        }
    }
}
