/*
 * Holds one coupon product's details as read-only data: the outer object only wraps a ResultBean,
 * which carries business contact, text, timing, pricing, reward and delivery values. Each getter
 * returns its field unchanged, and neither class has setters or constructors, so fields keep Java
 * defaults (null, 0, false) unless something writes them by reflection. toString embeds
 * ResultBean's own text inside the outer text.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.io.Serializable;

public class CouponInfoResultBean {

    /**
     * Null until filled; getResult then returns null, so callers must check it before reading any
     * product field, and toString prints "result=null".
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CouponInfoResultBean{" +
            "result=" + result +
            '}';
    }

    /**
     * Static nested, so it holds no reference to the wrapper; implementing Serializable lets it go
     * through Java serialization on its own even though the wrapper class does not.
     */
    public static class ResultBean implements Serializable {

        private String productId;
        private String businessId;
        private String businessName;
        private String name;
        private String subtitle;
        private String phone;
        private String address;
        private String content;
        private String materials;
        /**
         * Start and end times are plain strings; nothing here parses them, checks their format or
         * checks that start comes before end.
         */
        private String startTime;
        private String endTime;
        /**
         * Type, send and task values are raw ints with no constants or range checks in this class,
         * and each reads 0 when never filled.
         */
        private int productType;
        private int sendType;
        private int taskNum;
        private boolean vipUse;
        /**
         * Discount and threshold values are strings, so callers must parse them before any
         * arithmetic and handle null or non-numeric text themselves.
         */
        private String discountValue;
        private String vipDiscountValue;
        private String whereValue;
        private int goldMoney;
        /**
         * Only this amount is a double; goldMoney and postageMoney are ints, so they cannot hold
         * fractions such as 1.5.
         */
        private double shareMakeMoney;
        /**
         * Its getter is isIsExemption, with the prefix doubled, because the field name itself
         * already starts with "is".
         */
        private boolean isExemption;
        private int packageMailNumber;
        private int postageMoney;
        private int revBatchNumber;
        private int buyLimit;

        public String getProductId() {
            return productId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getName() {
            return name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getMaterials() {
            return materials;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getProductType() {
            return productType;
        }

        public int getSendType() {
            return sendType;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public boolean isVipUse() {
            return vipUse;
        }

        public String getDiscountValue() {
            return discountValue;
        }

        public String getVipDiscountValue() {
            return vipDiscountValue;
        }

        public String getWhereValue() {
            return whereValue;
        }

        public int getGoldMoney() {
            return goldMoney;
        }

        public double getShareMakeMoney() {
            return shareMakeMoney;
        }

        public boolean isIsExemption() {
            return isExemption;
        }

        public int getPackageMailNumber() {
            return packageMailNumber;
        }

        public int getPostageMoney() {
            return postageMoney;
        }

        public int getRevBatchNumber() {
            return revBatchNumber;
        }

        public int getBuyLimit() {
            return buyLimit;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null prints as 'null' and cannot be
            // told apart from the text "null"; numbers and booleans print bare.
            return "ResultBean{" +
                "productId='" + productId + '\'' +
                ", businessId='" + businessId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", name='" + name + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", content='" + content + '\'' +
                ", materials='" + materials + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", productType=" + productType +
                ", sendType=" + sendType +
                ", taskNum=" + taskNum +
                ", vipUse=" + vipUse +
                ", discountValue='" + discountValue + '\'' +
                ", vipDiscountValue='" + vipDiscountValue + '\'' +
                ", whereValue='" + whereValue + '\'' +
                ", goldMoney=" + goldMoney +
                ", shareMakeMoney=" + shareMakeMoney +
                ", isExemption=" + isExemption +
                ", packageMailNumber=" + packageMailNumber +
                ", postageMoney=" + postageMoney +
                ", revBatchNumber=" + revBatchNumber +
                ", buyLimit=" + buyLimit +
                '}';
        }
    }
}
