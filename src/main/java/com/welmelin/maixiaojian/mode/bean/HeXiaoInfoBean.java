/*
 * Carries a read-only result nested three levels deep: DataBeanX holds a state flag and message
 * plus a DataBean with business, coupon, order and payment values, which in turn holds a
 * UserInfoBean with a name and phone number. Each level is reached only through the getter of the
 * one above it, so a call such as getData().getData().getUserInfo() throws NullPointerException if
 * any step along the way is null. toString prints the whole chain.
 */
package com.welmelin.maixiaojian.mode.bean;

public class HeXiaoInfoBean {

    /**
     * Null when unset, in which case the chained getter call above already fails at its first
     * step.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HeXiaoInfoBean{" +
            "data=" + data +
            '}';
    }

    public static class DataBeanX {

        /**
         * Reads false when never set, so a missing flag and an explicit false look the same; msg
         * stays null in that case.
         */
        private boolean state;
        private String msg;
        private DataBean data;

        public boolean isState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        @Override
        public String toString() {
            return "DataBeanX{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
        }

        /**
         * Shares its simple name with HexiaoBean.DataBean but is a separate type nested in
         * DataBeanX, so references must spell out the full nesting.
         */
        public static class DataBean {

            private String businessName;
            private String couponType;
            private String couponsName;
            private String orderTime;
            /**
             * A raw int code with no constants or checks here; it reads 0 when unset.
             */
            private int payType;
            private String orderNum;
            /**
             * A double, so sums of amounts may show binary rounding and should be formatted before
             * display.
             */
            private double reallyMoney;
            private String writeOffNum;
            private UserInfoBean userInfo;

            public String getBusinessName() {
                return businessName;
            }

            public String getCouponType() {
                return couponType;
            }

            public String getCouponsName() {
                return couponsName;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public int getPayType() {
                return payType;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public double getReallyMoney() {
                return reallyMoney;
            }

            public String getWriteOffNum() {
                return writeOffNum;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            @Override
            public String toString() {
                return "DataBean{" +
                    "businessName='" + businessName + '\'' +
                    ", couponType='" + couponType + '\'' +
                    ", couponsName='" + couponsName + '\'' +
                    ", orderTime='" + orderTime + '\'' +
                    ", payType=" + payType +
                    ", orderNum='" + orderNum + '\'' +
                    ", reallyMoney=" + reallyMoney +
                    ", writeOffNum='" + writeOffNum + '\'' +
                    ", userInfo=" + userInfo +
                    '}';
            }

            /**
             * Deepest level of the chain; the phone number is a string, so any leading zero or
             * plus sign is kept exactly as given.
             */
            public static class UserInfoBean {

                private String userName;
                private String phoneNumber;

                public String getUserName() {
                    return userName;
                }

                public String getPhoneNumber() {
                    return phoneNumber;
                }

                @Override
                public String toString() {
                    return "UserInfoBean{" +
                        "userName='" + userName + '\'' +
                        ", phoneNumber='" + phoneNumber + '\'' +
                        '}';
                }
            }
        }
    }
}
