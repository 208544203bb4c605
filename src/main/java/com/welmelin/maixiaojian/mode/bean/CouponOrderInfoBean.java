/*
 * Holds one coupon order's details as read-only data: the outer object wraps a DataBean with shop
 * contact, coupon, price, order, delivery, receiver and payment values. Getters return fields
 * unchanged, there are no setters or constructors, and unset fields stay null, 0 or false.
 * toString embeds DataBean's text inside the outer text.
 */
package com.welmelin.maixiaojian.mode.bean;

public class CouponOrderInfoBean {

    /**
     * getData returns null if this was never filled, so callers must check it before reading any
     * order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CouponOrderInfoBean{" +
            "data=" + data +
            '}';
    }

    public static class DataBean {

        private String id;
        private String discriminator;
        private String photo;
        private String businessName;
        private String businessTel;
        private String businessAddress;
        private String couponName;
        private String couponType;
        /**
         * Money values here are doubles, so arithmetic on them can show binary rounding (0.1 + 0.2
         * gives 0.30000000000000004) and results should be formatted before display.
         */
        private double couponDiscountValue;
        private String couponRoule;
        private double productPrice;
        /**
         * An int that defaults to 0, so a missing count and a real count of zero look the same.
         */
        private int count;
        private String orderNum;
        /**
         * Status, delivery and payment values are raw ints; this class defines no constants for
         * them and checks no ranges.
         */
        private int orderStatus;
        /**
         * The creation date is kept as a string and is not parsed or validated here.
         */
        private String orderCreatDate;
        private String writeOffNum;
        private int giveWay;
        private String logisticsNumber;
        private String receivingAddress;
        private String receivingName;
        private String receivingTel;
        private int payWay;
        /**
         * assets, reallyPayMoney and postageMoney are separate doubles; nothing in this class
         * relates them to productPrice or count.
         */
        private double assets;
        private double reallyPayMoney;
        private String remark;
        private double postageMoney;

        public String getId() {
            return id;
        }

        public String getDiscriminator() {
            return discriminator;
        }

        public String getPhoto() {
            return photo;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getBusinessTel() {
            return businessTel;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        public double getCouponDiscountValue() {
            return couponDiscountValue;
        }

        public String getCouponRoule() {
            return couponRoule;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public int getCount() {
            return count;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderCreatDate() {
            return orderCreatDate;
        }

        public String getWriteOffNum() {
            return writeOffNum;
        }

        public int getGiveWay() {
            return giveWay;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public String getReceivingAddress() {
            return receivingAddress;
        }

        public String getReceivingName() {
            return receivingName;
        }

        public String getReceivingTel() {
            return receivingTel;
        }

        public int getPayWay() {
            return payWay;
        }

        public double getAssets() {
            return assets;
        }

        public double getReallyPayMoney() {
            return reallyPayMoney;
        }

        public String getRemark() {
            return remark;
        }

        public double getPostageMoney() {
            return postageMoney;
        }

        @Override
        public String toString() {
            // Doubles print in Java's default form, so 5 shows as "5.0", and strings appear in
            // single quotes, with null as 'null'.
            return "DataBean{" +
                "id='" + id + '\'' +
                ", discriminator='" + discriminator + '\'' +
                ", photo='" + photo + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessTel='" + businessTel + '\'' +
                ", businessAddress='" + businessAddress + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponType='" + couponType + '\'' +
                ", couponDiscountValue=" + couponDiscountValue +
                ", couponRoule='" + couponRoule + '\'' +
                ", productPrice=" + productPrice +
                ", count=" + count +
                ", orderNum='" + orderNum + '\'' +
                ", orderStatus=" + orderStatus +
                ", orderCreatDate='" + orderCreatDate + '\'' +
                ", writeOffNum='" + writeOffNum + '\'' +
                ", giveWay=" + giveWay +
                ", logisticsNumber='" + logisticsNumber + '\'' +
                ", receivingAddress='" + receivingAddress + '\'' +
                ", receivingName='" + receivingName + '\'' +
                ", receivingTel='" + receivingTel + '\'' +
                ", payWay=" + payWay +
                ", assets=" + assets +
                ", reallyPayMoney=" + reallyPayMoney +
                ", remark='" + remark + '\'' +
                ", postageMoney=" + postageMoney +
                '}';
        }
    }
}
