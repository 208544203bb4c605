/*
 * Holds a list of ResultBean entries, each pairing an id string with a name string; all access is
 * through getters.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class StoreListNameBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * An empty list prints as result=[], an unset one as result=null.
     */
    @Override
    public String toString() {
        return "StoreListNameBean{" +
            "result=" + result +
            '}';
    }

    public static class ResultBean {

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
            return "ResultBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
        }
    }
}
