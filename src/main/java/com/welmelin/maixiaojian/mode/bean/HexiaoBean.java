/*
 * Wraps a DataBean holding a state flag and a message, read-only, so getData is null until filled
 * and state reads false until set.
 */
package com.welmelin.maixiaojian.mode.bean;

public class HexiaoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HexiaoBean{" +
            "data=" + data +
            '}';
    }

    /**
     * Mirrors the flag and message of HeXiaoInfoBean.DataBeanX, without the nested details.
     */
    public static class DataBean {

        private boolean state;
        private String msg;

        public boolean isState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                '}';
        }
    }
}
