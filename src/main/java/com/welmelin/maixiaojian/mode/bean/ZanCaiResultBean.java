/*
 * Holds a success flag, a ResultBean with an int count, an operat string and a userId, and an
 * ErrorBean with a message. Either nested object may be null, so read the one that matches the
 * flag after a null check.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ZanCaiResultBean {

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
        return "ZanCaiResultBean{" +
            "success=" + success +
            ", result=" + result +
            ", error=" + error +
            '}';
    }

    /**
     * count is an int that reads 0 when unset; operat and userId stay raw strings.
     */
    public static class ResultBean {

        private int count;
        private String operat;
        private String userId;

        public int getCount() {
            return count;
        }

        public String getOperat() {
            return operat;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "count=" + count +
                ", operat='" + operat + '\'' +
                ", userId='" + userId + '\'' +
                '}';
        }
    }

    /**
     * A separate type from the other ErrorBean classes here, though it has the same single message
     * field.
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
