/*
 * Describes one product as a four-level chain: ProductInfoBean holds a ResultBean, which holds a
 * DataBean of product fields, which holds a BusinessDetailBean of business contact fields. Every
 * level implements Serializable and every nested class is static, so a whole chain can be written
 * to an object stream as long as the album list is itself serializable. All members are read
 * through getters only; a missing level returns null from its getter, so callers walk the chain
 * with checks, getResult() first and then getData().
 */
package com.welmelin.maixiaojian.mode.bean;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ProductInfoBean{" +
            "result=" + result +
            '}';
    }

    /**
     * Serializable is needed at this level too, because serializing a ProductInfoBean also writes
     * this class's instance held in result.
     */
    public static class ResultBean implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "data=" + data +
                '}';
        }

        public static class DataBean implements Serializable {

            private String procuctName;
            private String star;
            private String details;
            /**
             * Its runtime list type decides whether serialization succeeds: an ArrayList of
             * strings works, while a list type that is not Serializable causes
             * NotSerializableException.
             */
            private List<String> album;
            /**
             * whereValue, discountValue and shareMakeMoney are doubles, so 5 prints as 5.0 in
             * toString.
             */
            private double whereValue;
            private double discountValue;
            private double shareMakeMoney;
            /**
             * The int fields default to 0 and isExemption to false when no value is set.
             */
            private int goldMoney;
            private boolean isExemption;
            private int sendType;
            private int buyLimit;
            private int revBatchNumber;
            private int productType;
            /**
             * Null until set, in which case toString prints businessDetail=null rather than
             * throwing.
             */
            private BusinessDetailBean businessDetail;

            public String getProcuctName() {
                return procuctName;
            }

            public String getStar() {
                return star;
            }

            public String getDetails() {
                return details;
            }

            public List<String> getAlbum() {
                return album;
            }

            public double getWhereValue() {
                return whereValue;
            }

            public double getDiscountValue() {
                return discountValue;
            }

            public double getShareMakeMoney() {
                return shareMakeMoney;
            }

            public int getGoldMoney() {
                return goldMoney;
            }

            public boolean isIsExemption() {
                return isExemption;
            }

            public int getSendType() {
                return sendType;
            }

            public int getBuyLimit() {
                return buyLimit;
            }

            public int getRevBatchNumber() {
                return revBatchNumber;
            }

            public int getProductType() {
                return productType;
            }

            public BusinessDetailBean getBusinessDetail() {
                return businessDetail;
            }

            /**
             * Prints all fourteen fields, embedding the album list's own text such as [a, b] and
             * the nested BusinessDetailBean text.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                    "procuctName='" + procuctName + '\'' +
                    ", star='" + star + '\'' +
                    ", details='" + details + '\'' +
                    ", album=" + album +
                    ", whereValue=" + whereValue +
                    ", discountValue=" + discountValue +
                    ", shareMakeMoney=" + shareMakeMoney +
                    ", goldMoney=" + goldMoney +
                    ", isExemption=" + isExemption +
                    ", sendType=" + sendType +
                    ", buyLimit=" + buyLimit +
                    ", revBatchNumber=" + revBatchNumber +
                    ", productType=" + productType +
                    ", businessDetail=" + businessDetail +
                    '}';
            }

            /**
             * Innermost level; its four strings are only read, and a new instance prints each as
             * 'null'.
             */
            public static class BusinessDetailBean implements Serializable {

                private String businessId;
                private String tel;
                private String name;
                private String addressDetail;

                public String getBusinessId() {
                    return businessId;
                }

                public String getTel() {
                    return tel;
                }

                public String getName() {
                    return name;
                }

                public String getAddressDetail() {
                    return addressDetail;
                }

                @Override
                public String toString() {
                    return "BusinessDetailBean{" +
                        "businessId='" + businessId + '\'' +
                        ", tel='" + tel + '\'' +
                        ", name='" + name + '\'' +
                        ", addressDetail='" + addressDetail + '\'' +
                        '}';
                }
            }
        }
    }
}
