/*
 * Wraps a ResultBean holding an int total and a list of ItemsBean products, each with an id, a
 * name, a banner string, an int goldMoney, two doubles, an int inventory and an isAdverted flag.
 * The three classes chain through getters only, so getResult().getItems() yields the list and a
 * null at either level stops the walk.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class ProductListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ProductListBean{" +
            "result=" + result +
            '}';
    }

    public static class ResultBean {

        /**
         * total is a separate int from the list, so it can differ from items.size(); nothing here
         * keeps them in step.
         */
        private int total;
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "total=" + total +
                ", items=" + items +
                '}';
        }

        public static class ItemsBean {

            private String id;
            private String name;
            private String productBanner;
            private int goldMoney;
            private double discountValue;
            private double shareMakeMoney;
            /**
             * inventory is an int, so a new item reads 0 rather than null.
             */
            private int inventory;
            private boolean isAdverted;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProductBanner() {
                return productBanner;
            }

            public int getGoldMoney() {
                return goldMoney;
            }

            public double getDiscountValue() {
                return discountValue;
            }

            public double getShareMakeMoney() {
                return shareMakeMoney;
            }

            public int getInventory() {
                return inventory;
            }

            public boolean isIsAdverted() {
                return isAdverted;
            }

            /**
             * With discountValue 2.5 and inventory 3 the text contains discountValue=2.5,
             * inventory=3.
             */
            @Override
            public String toString() {
                return "ItemsBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", productBanner='" + productBanner + '\'' +
                    ", goldMoney=" + goldMoney +
                    ", discountValue=" + discountValue +
                    ", shareMakeMoney=" + shareMakeMoney +
                    ", inventory=" + inventory +
                    ", isAdverted=" + isAdverted +
                    '}';
            }
        }
    }
}
