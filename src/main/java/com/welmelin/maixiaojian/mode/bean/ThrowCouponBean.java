/*
 * Holds a success flag and a nested ErrorBean with a message string; getError returns null when no
 * error object was filled in, so a caller must null-check it before calling getMessage.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ThrowCouponBean {

    private boolean success;
    private ErrorBean error;

    public boolean isSuccess() {
        return success;
    }

    public ErrorBean getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ThrowCouponBean{" +
            "success=" + success +
            ", error=" + error +
            '}';
    }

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
