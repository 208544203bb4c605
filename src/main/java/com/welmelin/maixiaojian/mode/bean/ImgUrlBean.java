/*
 * Carries a success flag plus a nested object holding two URL strings, all readable only through
 * getters.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ImgUrlBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns null if no data object was assigned; null-check before calling its getters, because
     * nothing in this class ties the success flag to data being present.
     */
    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ImgUrlBean{" +
            "success=" + success +
            ", data=" + data +
            '}';
    }

    public static class DataBean {

        private String adPromotersProfitUrl;
        private String taskCompletionRuleUrl;

        public String getAdPromotersProfitUrl() {
            return adPromotersProfitUrl;
        }

        public String getTaskCompletionRuleUrl() {
            return taskCompletionRuleUrl;
        }

        @Override
        public String toString() {
            // Quotes both URLs, so a missing one prints as 'null' inside the quotes.
            return "DataBean{" +
                "adPromotersProfitUrl='" + adPromotersProfitUrl + '\'' +
                ", taskCompletionRuleUrl='" + taskCompletionRuleUrl + '\'' +
                '}';
        }
    }
}
