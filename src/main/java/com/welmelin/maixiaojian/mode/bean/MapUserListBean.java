/*
 * Wraps a result that holds a list of user photo strings.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class MapUserListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "MapUserListBean{" +
            "result=" + result +
            '}';
    }

    public static class ResultBean {

        private List<String> userPhoto;

        /**
         * Returns the list itself, or null if it was never assigned; an empty list and a missing
         * one are different cases for callers.
         */
        public List<String> getUserPhoto() {
            return userPhoto;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "userPhoto=" + userPhoto +
                '}';
        }
    }
}
