/*
 * Models an outcome with a success flag plus two nested parts: a ResultBean with three id strings
 * and an int type, and an ErrorBean with an int code, a message and details. Both parts are
 * independent fields, so nothing here stops both from being set or both from being null; the flag
 * is the only top-level marker of which applies.
 */
package com.welmelin.maixiaojian.mode.bean;

public class PickCouponResultBean {

    private boolean success;
    private ResultBean result;
    private ErrorBean error;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public ErrorBean getError() {
        return error;
    }

    /**
     * Printing calls each nested toString, giving result=null or error=null for parts that are
     * absent.
     */
    @Override
    public String toString() {
        return "PickCouponResultBean{" +
            "success=" + success +
            ", result=" + result +
            ", error=" + error +
            '}';
    }

    public static class ResultBean {

        private String userId;
        private String couponID;
        private String groupID;
        private int type;

        public String getUserId() {
            return userId;
        }

        public String getCouponID() {
            return couponID;
        }

        public String getGroupID() {
            return groupID;
        }

        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "userId='" + userId + '\'' +
                ", couponID='" + couponID + '\'' +
                ", groupID='" + groupID + '\'' +
                ", type=" + type +
                '}';
        }
    }

    public static class ErrorBean {

        private int code;
        private String message;
        private String details;

        /**
         * Returns 0, the int default, when no error code has been set.
         */
        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getDetails() {
            return details;
        }

        @Override
        public String toString() {
            return "ErrorBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", details='" + details + '\'' +
                '}';
        }
    }
}
