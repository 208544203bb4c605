/*
 * Wraps a result object holding a list of ModelsBean entries, each with one content string.
 * Reaching an entry takes getResult().getModels().get(i).getContent(), and both result and models
 * can be null, so each step needs a check.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class UserMaiquImgBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "UserMaiquImgBean{" +
            "result=" + result +
            '}';
    }

    public static class ResultBean {

        private List<ModelsBean> models;

        public List<ModelsBean> getModels() {
            return models;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "models=" + models +
                '}';
        }

        /**
         * Each entry carries only content; toString prints content='null' when it is missing.
         */
        public static class ModelsBean {

            private String content;

            public String getContent() {
                return content;
            }

            @Override
            public String toString() {
                return "ModelsBean{" +
                    "content='" + content + '\'' +
                    '}';
            }
        }
    }
}
