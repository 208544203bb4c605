/*
 * Wraps a list of entries, each carrying an int, a text string and an image string, all exposed
 * only through getters for reading.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class ImgTextBean {

    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ImgTextBean{" +
            "data=" + data +
            '}';
    }

    /**
     * Nothing in this class assigns its fields, so an entry that was never filled reports twice as
     * 0 and both strings as null.
     */
    public static class ListBean {

        private int twice;
        private String text;
        private String image;

        public int getTwice() {
            return twice;
        }

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                "twice=" + twice +
                ", text='" + text + '\'' +
                ", image='" + image + '\'' +
                '}';
        }
    }
}
