/*
 * Carries a boolean code and a list of id and name pairs, all read through getters.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class MapTradeListBean {

    /**
     * The status here is a boolean named code rather than a number, so only true and false are
     * possible.
     */
    private boolean code;
    private List<DataBean> data;

    public boolean isCode() {
        return code;
    }

    /**
     * Null when no list was assigned.
     */
    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MapTradeListBean{" +
            "code=" + code +
            ", data=" + data +
            '}';
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
        }
    }
}
