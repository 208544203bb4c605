/*
 * Pairs a msg string with a nested DataBean holding nickName and userName; getData returns null
 * when no data object was set, so check it before reading the names.
 */
package com.welmelin.maixiaojian.mode.bean;

public class YaoqingStatusBean {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "YaoqingStatusBean{" +
            "msg='" + msg + '\'' +
            ", data=" + data +
            '}';
    }

    /**
     * Static nested type with two strings; toString prints null names as 'null'.
     */
    public static class DataBean {

        private String nickName;
        private String userName;

        public String getNickName() {
            return nickName;
        }

        public String getUserName() {
            return userName;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                '}';
        }
    }
}
