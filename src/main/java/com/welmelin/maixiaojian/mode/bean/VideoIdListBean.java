/*
 * Holds a success flag and a ResultBean with an int total and a list of ModelsBean entries that
 * each carry only an id string. The total is a separate field and is never checked against
 * models.size(); getModels returns null, not an empty list, when nothing was set.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class VideoIdListBean {

    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "VideoIdListBean{" +
            "success=" + success +
            ", result=" + result +
            '}';
    }

    public static class ResultBean {

        private int total;
        private List<ModelsBean> models;

        public int getTotal() {
            return total;
        }

        public List<ModelsBean> getModels() {
            return models;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "total=" + total +
                ", models=" + models +
                '}';
        }

        /**
         * Only the id is kept per entry, so collecting ids means iterating models and calling
         * getId on each.
         */
        public static class ModelsBean {

            private String id;

            public String getId() {
                return id;
            }

            @Override
            public String toString() {
                return "ModelsBean{" +
                    "id='" + id + '\'' +
                    '}';
            }
        }
    }
}
