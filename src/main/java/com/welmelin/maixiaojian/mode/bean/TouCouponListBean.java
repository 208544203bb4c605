/*
 * Models a three-level response: a success flag, then a ResultBean with an int total and a list of
 * ModelsBean entries, then each entry's coupon fields. The total is stored separately from the
 * list and is never checked against models.size(), so the two can differ. toString nests the inner
 * toString calls, printing the whole tree in one string.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class TouCouponListBean {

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
        return "TouCouponListBean{" +
            "success=" + success +
            ", result=" + result +
            '}';
    }

    /**
     * Static nested type, so it can be created without an outer TouCouponListBean; getModels
     * returns null, not an empty list, when no entries were set.
     */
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
         * One list entry; every field except the int type is kept as a String, exactly as stored.
         */
        public static class ModelsBean {

            private String couponId;
            /**
             * type is an int code the bean does not interpret; it reads 0 when unset.
             */
            private int type;
            /**
             * price is kept as text, so arithmetic needs explicit parsing, e.g.
             * Double.parseDouble("9.90") gives 9.9, while a non-numeric value throws
             * NumberFormatException.
             */
            private String price;
            private String title;
            private String subtitle;
            /**
             * startTime and endTime are unparsed strings; comparing them as strings matches time
             * order only when both use the same fixed-width format.
             */
            private String startTime;
            private String endTime;
            private String backGroundPicture;

            public String getCouponId() {
                return couponId;
            }

            public int getType() {
                return type;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getBackGroundPicture() {
                return backGroundPicture;
            }

            @Override
            public String toString() {
                return "ModelsBean{" +
                    "couponId='" + couponId + '\'' +
                    ", type=" + type +
                    ", price='" + price + '\'' +
                    ", title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", backGroundPicture='" + backGroundPicture + '\'' +
                    '}';
            }
        }
    }
}
