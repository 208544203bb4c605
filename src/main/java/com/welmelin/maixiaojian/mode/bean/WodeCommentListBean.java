/*
 * Models a paged comment response: a success flag, then a ResultBean with an int total and a list
 * of ModelsBean comments. Each comment holds the ids happyWheatId, userId and commentUserId, a
 * nickname and photo, the comment text, a creation time, three hwFor strings and a cover. Nothing
 * here validates or links these values, and every field reads null or default when absent.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class WodeCommentListBean {

    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "WodeCommentListBean{" +
            "success=" + success +
            ", result=" + result +
            '}';
    }

    /**
     * total is stored apart from models and may differ from models.size(); index the list by its
     * own size.
     */
    public static class ResultBean {

        private int total;
        private List<ModelsBean> models;

        public int getTotal() {
            return total;
        }

        public List<ModelsBean> getModels() {
            return models;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "total=" + total +
                ", models=" + models +
                '}';
        }

        /**
         * Every field is a String, so creationTime is not parsed and cover and the hwFor fields
         * are plain text here; an unset field reads null.
         */
        public static class ModelsBean {

            /**
             * The three ids are Strings, so compare them with equals, not ==.
             */
            private String happyWheatId;
            private String userId;
            private String commentUserId;
            private String nickName;
            private String photo;
            private String comment;
            private String creationTime;
            /**
             * hwForImg, hwForVideo and hwForFont are independent strings; the bean does not
             * require that only one of them is set.
             */
            private String hwForImg;
            private String hwForVideo;
            private String hwForFont;
            private String cover;

            public String getHappyWheatId() {
                return happyWheatId;
            }

            public String getUserId() {
                return userId;
            }

            public String getCommentUserId() {
                return commentUserId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPhoto() {
                return photo;
            }

            public String getComment() {
                return comment;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getHwForImg() {
                return hwForImg;
            }

            public String getHwForVideo() {
                return hwForVideo;
            }

            public String getHwForFont() {
                return hwForFont;
            }

            public String getCover() {
                return cover;
            }

            @Override
            public String toString() {
                return "ModelsBean{" +
                    "happyWheatId='" + happyWheatId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", commentUserId='" + commentUserId + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", photo='" + photo + '\'' +
                    ", comment='" + comment + '\'' +
                    ", creationTime='" + creationTime + '\'' +
                    ", hwForImg='" + hwForImg + '\'' +
                    ", hwForVideo='" + hwForVideo + '\'' +
                    ", hwForFont='" + hwForFont + '\'' +
                    ", cover='" + cover + '\'' +
                    '}';
            }
        }
    }
}
