/*
 * Gson target for a capitalized response with a Success flag and a Result that holds an Id and a
 * UserId.
 */
package com.welmelin.maixiaojian.mode.bean;

public class CommentResultBean {

    /**
     * Success is false when the key is absent, and Result is then null unless the JSON supplies
     * it.
     */
    private boolean Success;
    private ResultBean Result;

    public boolean isSuccess() {
        return Success;
    }

    public ResultBean getResult() {
        return Result;
    }

    @Override
    public String toString() {
        return "CommentResultBean{" +
            "Success=" + Success +
            ", Result=" + Result +
            '}';
    }

    public static class ResultBean {

        private String Id;
        private String UserId;

        public String getId() {
            return Id;
        }

        public String getUserId() {
            return UserId;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "Id='" + Id + '\'' +
                ", UserId='" + UserId + '\'' +
                '}';
        }
    }
}
