/*
 * Wraps one nested DataBean holding three read-only strings, userId, nickName and userName; the
 * outer toString embeds the inner one's text.
 */
package com.welmelin.maixiaojian.mode.bean;

public class PhoneQueryUserBean {

    private DataBean data;

    /**
     * A new instance returns null, so reading getData().getUserId() without a check throws
     * NullPointerException.
     */
    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PhoneQueryUserBean{" +
            "data=" + data +
            '}';
    }

    /**
     * Static, so it can be created without an enclosing PhoneQueryUserBean instance.
     */
    public static class DataBean {

        private String userId;
        private String nickName;
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserName() {
            return userName;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                '}';
        }
    }
}
