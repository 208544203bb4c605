/*
 * Holds a success flag plus two nested objects: ResultBean with a message and userId, and
 * ErrorBean with a message. Either may be null, so callers must null-check whichever one they
 * read; an absent one prints as null inside toString.
 */
package com.welmelin.maixiaojian.mode.bean;

public class TouCouponResultBean {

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

    @Override
    public String toString() {
        return "TouCouponResultBean{" +
            "success=" + success +
            ", result=" + result +
            ", error=" + error +
            '}';
    }

    /**
     * Carries the message and userId fields; each reads null when absent.
     */
    public static class ResultBean {

        private String message;
        private String userId;

        public String getMessage() {
            return message;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "message='" + message + '\'' +
                ", userId='" + userId + '\'' +
                '}';
        }
    }

    /**
     * Same shape as ThrowCouponBean.ErrorBean but a separate type, so an instance of one cannot be
     * assigned to the other.
     */
    public static class ErrorBean {

        private String message;

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "ErrorBean{" +
                "message='" + message + '\'' +
                '}';
        }
    }
}
