/*
 * Wraps the detail of one order in a nested DataBean held in the data field, which callers reach
 * through getData(). The outer class adds only the wrapper and a toString that delegates to
 * DataBean's, so an unset detail prints as data=null. DataBean is a plain mutable record: every
 * field has a getter and setter, no value is checked, and with no constructor declared each field
 * starts as null, 0 or 0.0.
 */
package com.welmelin.maixiaojian.mode.bean;

public class OrderInfoBean {

    /**
     * Null until setData is called, so getData().getOrderNum() throws NullPointerException on an
     * instance whose data was never set.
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
        // String concatenation calls data's toString, or writes null when data is null, so
        // printing an empty wrapper does not throw.
        return "OrderInfoBean{" +
            "data=" + data +
            '}';
    }

    /**
     * As a static nested class it can be created on its own as new OrderInfoBean.DataBean() and
     * keeps no link to an outer instance. It is a different type from
     * VirtualOrderInfoBean.DataBean even though both share the simple name DataBean, so code that
     * uses both must qualify at least one.
     */
    public static class DataBean {

        /**
         * Name, photo and coupon values are strings, while the price values further down are
         * doubles.
         */
        private String businessName;
        private String photo;
        private String couponName;
        private String writeOffNum;
        /**
         * Prices are binary doubles, so arithmetic on them can pick up rounding error; for example
         * 0.1 + 0.2 yields 0.30000000000000004, which matters wherever these amounts are added
         * together.
         */
        private double presentPrice;
        private double linePrice;
        private String productName;
        private double productPrice;
        /**
         * giveWay and payWay are ints whose values are not interpreted anywhere in this class.
         */
        private int giveWay;
        /**
         * Shipping and receiver details are kept as strings with no format check.
         */
        private String logisticsName;
        private String logisticsNumber;
        private String receivingAddress;
        private String receivingName;
        private String receivingTel;
        /**
         * Order number, status and creation date are all strings, so each keeps whatever text is
         * set and none is parsed here.
         */
        private String orderNum;
        private String orderStatus;
        private String orderCreatDate;
        private String couponId;
        private int payWay;
        /**
         * count is an int, so it holds whole numbers only and reads 0 when not set.
         */
        private int count;
        /**
         * These three amounts are independent fields: nothing here derives reallyPayMoney from the
         * others, so each must be set on its own.
         */
        private double maiXiaoJianReduction;
        private double assets;
        private double reallyPayMoney;
        private String remark;
        private double postageMoney;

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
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

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public double getPresentPrice() {
            return presentPrice;
        }

        public void setPresentPrice(double presentPrice) {
            this.presentPrice = presentPrice;
        }

        public double getLinePrice() {
            return linePrice;
        }

        public void setLinePrice(double linePrice) {
            this.linePrice = linePrice;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public int getGiveWay() {
            return giveWay;
        }

        public void setGiveWay(int giveWay) {
            this.giveWay = giveWay;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public void setLogisticsNumber(String logisticsNumber) {
            this.logisticsNumber = logisticsNumber;
        }

        public String getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(String receivingAddress) {
            this.receivingAddress = receivingAddress;
        }

        public String getReceivingName() {
            return receivingName;
        }

        public void setReceivingName(String receivingName) {
            this.receivingName = receivingName;
        }

        public String getReceivingTel() {
            return receivingTel;
        }

        public void setReceivingTel(String receivingTel) {
            this.receivingTel = receivingTel;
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
         * Prints every field in declaration order, with string values wrapped in quotes. A bean
         * with only orderNum set to A1 prints orderNum='A1' but businessName='null', and its unset
         * doubles print as 0.0.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                "businessName='" + businessName + '\'' +
                ", photo='" + photo + '\'' +
                ", couponName='" + couponName + '\'' +
                ", writeOffNum='" + writeOffNum + '\'' +
                ", presentPrice=" + presentPrice +
                ", linePrice=" + linePrice +
                ", productName='" + productName + '\'' +
                ", productPrice=" + productPrice +
                ", giveWay=" + giveWay +
                ", logisticsName='" + logisticsName + '\'' +
                ", logisticsNumber='" + logisticsNumber + '\'' +
                ", receivingAddress='" + receivingAddress + '\'' +
                ", receivingName='" + receivingName + '\'' +
                ", receivingTel='" + receivingTel + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderCreatDate='" + orderCreatDate + '\'' +
                ", couponId='" + couponId + '\'' +
                ", payWay=" + payWay +
                ", count=" + count +
                ", maiXiaoJianReduction=" + maiXiaoJianReduction +
                ", assets=" + assets +
                ", reallyPayMoney=" + reallyPayMoney +
                ", remark='" + remark + '\'' +
                ", postageMoney=" + postageMoney +
                '}';
        }
    }
}
