/*
 * Reports whether an operation succeeded and, in the nested error object, a message string.
 */
package com.welmelin.maixiaojian.mode.bean;

public class MaiquResultBean {

    private boolean Success;
    private ErrorBean Error;

    public boolean isSuccess() {
        return Success;
    }

    /**
     * Null when no error object was assigned, so check it before calling getMessage, even when
     * Success is false.
     */
    public ErrorBean getError() {
        return Error;
    }

    @Override
    public String toString() {
        return "MaiquResultBean{" +
            "Success=" + Success +
            ", Error=" + Error +
            '}';
    }

    public static class ErrorBean {

        private String Message;

        public String getMessage() {
            return Message;
        }

        @Override
        public String toString() {
            return "ErrorBean{" +
                "Message='" + Message + '\'' +
                '}';
        }
    }
}
