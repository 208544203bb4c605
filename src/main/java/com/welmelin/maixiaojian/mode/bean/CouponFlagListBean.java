/*
 * Gson target whose data is a list of entries, each carrying only a name string.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class CouponFlagListBean {

    /**
     * Null if data is absent; an entry whose name is missing keeps a null name.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CouponFlagListBean{" +
            "data=" + data +
            '}';
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "name='" + name + '\'' +
                '}';
        }
    }
}
