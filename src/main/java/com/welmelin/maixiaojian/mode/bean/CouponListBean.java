/*
 * Carries a page of coupons: a success flag and a ResultBean holding a total and a list of
 * ModelsBean entries, each with a coupon's ids, display text, price, time and flag values. All
 * three classes are read-only, with getters that return fields as stored and no setters or
 * constructors, so values stay at their defaults unless filled by reflection. toString chains down
 * the levels and prints the list through List.toString.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class CouponListBean {

    /**
     * Defaults to false when never set, so an absent flag reads the same as an explicit failure.
     */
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
        return "CouponListBean{" +
            "success=" + success +
            ", result=" + result +
            '}';
    }

    public static class ResultBean {

        /**
         * Kept apart from models; nothing here keeps it equal to models.size(), so a total of 40
         * alongside a list of 10 entries is held as is.
         */
        private int total;
        /**
         * getModels hands back this same list object, so changes made through it change this bean;
         * it is null when absent, so callers must check before iterating.
         */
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

        public static class ModelsBean {

            private String couponId;
            private String groupId;
            private String productId;
            private int type;
            private String title;
            private String subtitle;
            private String theme;
            /**
             * Price and VIP discount are strings, which callers must parse, allowing for null,
             * before doing any arithmetic.
             */
            private String price;
            private String vipDiscountValue;
            private String startTime;
            /**
             * The four time values are plain strings, with no parsing or ordering check anywhere
             * in this class.
             */
            private String endTime;
            private String pickUpTime;
            private String safeTime;
            private String backGroundPicture;
            private String describe;
            private String sex;
            private boolean moldbaby;
            private boolean redBag;
            /**
             * Its getter is isIsAnonymous, with the prefix doubled, because the field name already
             * begins with "is".
             */
            private boolean isAnonymous;

            public String getCouponId() {
                return couponId;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getProductId() {
                return productId;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTheme() {
                return theme;
            }

            public String getPrice() {
                return price;
            }

            public String getVipDiscountValue() {
                return vipDiscountValue;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPickUpTime() {
                return pickUpTime;
            }

            public String getSafeTime() {
                return safeTime;
            }

            public String getBackGroundPicture() {
                return backGroundPicture;
            }

            public String getDescribe() {
                return describe;
            }

            public String getSex() {
                return sex;
            }

            public boolean isMoldbaby() {
                return moldbaby;
            }

            public boolean isRedBag() {
                return redBag;
            }

            public boolean isIsAnonymous() {
                return isAnonymous;
            }

            @Override
            public String toString() {
                // Strings print inside single quotes, so a null value shows as 'null'; booleans
                // and the type code print bare.
                return "ModelsBean{" +
                    "couponId='" + couponId + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", productId='" + productId + '\'' +
                    ", type=" + type +
                    ", title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", theme='" + theme + '\'' +
                    ", price='" + price + '\'' +
                    ", vipDiscountValue='" + vipDiscountValue + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", pickUpTime='" + pickUpTime + '\'' +
                    ", safeTime='" + safeTime + '\'' +
                    ", backGroundPicture='" + backGroundPicture + '\'' +
                    ", describe='" + describe + '\'' +
                    ", sex='" + sex + '\'' +
                    ", moldbaby=" + moldbaby +
                    ", redBag=" + redBag +
                    ", isAnonymous=" + isAnonymous +
                    '}';
            }
        }
    }
}
