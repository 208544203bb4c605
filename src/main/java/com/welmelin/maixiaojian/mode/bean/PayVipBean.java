/*
 * Pairs a boolean code with a nested DataBean of six read-only strings; toString nests the inner
 * text, so a new instance prints PayVipBean{code=false, data=null}.
 */
package com.welmelin.maixiaojian.mode.bean;

public class PayVipBean {

    private boolean code;
    private DataBean data;

    public boolean isCode() {
        return code;
    }

    /**
     * Returns null until a DataBean is present, so chained calls such as getData().getSign() need
     * a null check first.
     */
    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PayVipBean{" +
            "code=" + code +
            ", data=" + data +
            '}';
    }

    /**
     * The same six string fields appear in PayResultBean.DataBean, but the two nested classes are
     * unrelated types and cannot be assigned to each other.
     */
    public static class DataBean {

        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String orderInfoToString;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderInfoToString() {
            return orderInfoToString;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", orderInfoToString='" + orderInfoToString + '\'' +
                '}';
        }
    }
}
