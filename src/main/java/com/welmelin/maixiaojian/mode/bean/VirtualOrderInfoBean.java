/*
 * Wraps the detail of one order in a nested DataBean held in data, in the same outer shape as
 * OrderInfoBean but with its own DataBean type. The outer toString delegates to the nested one and
 * prints data=null when nothing was set. DataBean is a mutable record with a getter and setter per
 * field, no constructor and no checks, so each field starts as null, 0 or 0.0.
 */
package com.welmelin.maixiaojian.mode.bean;

public class VirtualOrderInfoBean {

    /**
     * Stays null until setData is called, so chained reads such as getData().getCouponId() throw
     * NullPointerException until data has been set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VirtualOrderInfoBean{" +
            "data=" + data +
            '}';
    }

    /**
     * A separate static type from OrderInfoBean.DataBean. It lacks the product, logistics,
     * receiver and count fields and adds business address, phone and coupon rule fields, so an
     * instance of one cannot be passed where the other is expected.
     */
    public static class DataBean {

        private String photo;
        private String businessName;
        private String couponName;
        /**
         * couponDiscountValue and couponWhereValue are doubles while couponType is a string. No
         * method here relates the two values or checks their ranges, so negative or zero values
         * are kept as given.
         */
        private double couponDiscountValue;
        /**
         * Business contact fields are free text with no format validation.
         */
        private String businessAddress;
        private String businessTel;
        private String couponType;
        private double couponWhereValue;
        private String couponRoule;
        /**
         * Order identifiers and status are strings, so a value such as 3 in orderStatus is stored
         * and returned as the text 3, not as a number.
         */
        private String orderNum;
        private String writeOffNum;
        private String orderStatus;
        private String orderCreatDate;
        private String couponId;
        private String remark;
        /**
         * postageMoney is kept even though this record has no logistics fields, and like the other
         * amounts it starts at 0.0.
         */
        private double postageMoney;
        /**
         * payWay is an int whose meaning is not set out anywhere in this class.
         */
        private int payWay;
        /**
         * The three closing amounts are stored, not computed, so setting assets leaves
         * reallyPayMoney unchanged. As doubles they can carry rounding error; for example 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double maiXiaoJianReduction;
        private double assets;
        private double reallyPayMoney;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getPostageMoney() {
            return postageMoney;
        }

        public void setPostageMoney(double postageMoney) {
            this.postageMoney = postageMoney;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getWriteOffNum() {
            return writeOffNum;
        }

        public void setWriteOffNum(String writeOffNum) {
            this.writeOffNum = writeOffNum;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public double getCouponDiscountValue() {
            return couponDiscountValue;
        }

        public void setCouponDiscountValue(double couponDiscountValue) {
            this.couponDiscountValue = couponDiscountValue;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public void setBusinessAddress(String businessAddress) {
            this.businessAddress = businessAddress;
        }

        public String getBusinessTel() {
            return businessTel;
        }

        public void setBusinessTel(String businessTel) {
            this.businessTel = businessTel;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public double getCouponWhereValue() {
            return couponWhereValue;
        }

        public void setCouponWhereValue(double couponWhereValue) {
            this.couponWhereValue = couponWhereValue;
        }

        public String getCouponRoule() {
            return couponRoule;
        }

        public void setCouponRoule(String couponRoule) {
            this.couponRoule = couponRoule;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderCreatDate() {
            return orderCreatDate;
        }

        public void setOrderCreatDate(String orderCreatDate) {
            this.orderCreatDate = orderCreatDate;
        }

        public int getPayWay() {
            return payWay;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        public double getMaiXiaoJianReduction() {
            return maiXiaoJianReduction;
        }

        public void setMaiXiaoJianReduction(double maiXiaoJianReduction) {
            this.maiXiaoJianReduction = maiXiaoJianReduction;
        }

        public double getAssets() {
            return assets;
        }

        public void setAssets(double assets) {
            this.assets = assets;
        }

        public double getReallyPayMoney() {
            return reallyPayMoney;
        }

        public void setReallyPayMoney(double reallyPayMoney) {
            this.reallyPayMoney = reallyPayMoney;
        }

        /**
         * Prints all twenty fields in declaration order with string values in quotes. An empty
         * bean therefore shows photo='null' for its strings, 0.0 for its doubles and payWay=0.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                "photo='" + photo + '\'' +
                ", businessName='" + businessName + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponDiscountValue=" + couponDiscountValue +
                ", businessAddress='" + businessAddress + '\'' +
                ", businessTel='" + businessTel + '\'' +
                ", couponType='" + couponType + '\'' +
                ", couponWhereValue=" + couponWhereValue +
                ", couponRoule='" + couponRoule + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", writeOffNum='" + writeOffNum + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderCreatDate='" + orderCreatDate + '\'' +
                ", couponId='" + couponId + '\'' +
                ", remark='" + remark + '\'' +
                ", postageMoney=" + postageMoney +
                ", payWay=" + payWay +
                ", maiXiaoJianReduction=" + maiXiaoJianReduction +
                ", assets=" + assets +
                ", reallyPayMoney=" + reallyPayMoney +
                '}';
        }
    }
}
