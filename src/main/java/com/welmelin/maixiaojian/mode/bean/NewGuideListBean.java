/*
 * Wraps a list of DataBean entries, each pairing a title string with a contents string; only
 * getters exist, so the values are read but never changed through this class.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class NewGuideListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Prints data=null when no list has been set.
     */
    @Override
    public String toString() {
        return "NewGuideListBean{" +
            "data=" + data +
            '}';
    }

    public static class DataBean {

        private String title;
        private String contents;

        public String getTitle() {
            return title;
        }

        public String getContents() {
            return contents;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "title='" + title + '\'' +
                ", contents='" + contents + '\'' +
                '}';
        }
    }
}
