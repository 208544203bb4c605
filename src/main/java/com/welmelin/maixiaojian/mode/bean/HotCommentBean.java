/*
 * Holds a list of comments as read-only data: the outer object wraps a ResultBean whose list holds
 * ModelsBean entries, each with ids, author name and photo, text, time, like and dislike counts
 * and two flags. Getters return fields unchanged and there are no setters, so unset values stay
 * null, 0 or false. toString nests each level's text and prints the list through List.toString.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class HotCommentBean {

    /**
     * Fields in this file start with capital letters, unlike most beans in this package, while
     * getters keep the usual form, so getResult reads Result.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    @Override
    public String toString() {
        return "HotCommentBean{" +
            "Result=" + Result +
            '}';
    }

    public static class ResultBean {

        /**
         * getModels returns this same list object without copying it; it is null when absent, so
         * callers must check before iterating.
         */
        private List<ModelsBean> Models;

        public List<ModelsBean> getModels() {
            return Models;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "Models=" + Models +
                '}';
        }

        public static class ModelsBean {

            private String CommentId;
            private String UserId;
            private String NickName;
            private String Photo;
            private String Comment;
            private String CreationTime;
            /**
             * Counts are ints that default to 0, so a missing count shows as zero likes or
             * dislikes.
             */
            private int LikeCount;
            private int DisLikeCount;
            /**
             * The two flags are separate booleans, and nothing here prevents both being true;
             * their getters, isIsLike and isIsDisLike, double the prefix.
             */
            private boolean IsLike;
            private boolean IsDisLike;

            public String getCommentId() {
                return CommentId;
            }

            public String getUserId() {
                return UserId;
            }

            public String getNickName() {
                return NickName;
            }

            public String getPhoto() {
                return Photo;
            }

            public String getComment() {
                return Comment;
            }

            public String getCreationTime() {
                return CreationTime;
            }

            public int getLikeCount() {
                return LikeCount;
            }

            public int getDisLikeCount() {
                return DisLikeCount;
            }

            public boolean isIsLike() {
                return IsLike;
            }

            public boolean isIsDisLike() {
                return IsDisLike;
            }

            @Override
            public String toString() {
                return "ModelsBean{" +
                    "CommentId='" + CommentId + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", NickName='" + NickName + '\'' +
                    ", Photo='" + Photo + '\'' +
                    ", Comment='" + Comment + '\'' +
                    ", CreationTime='" + CreationTime + '\'' +
                    ", LikeCount=" + LikeCount +
                    ", DisLikeCount=" + DisLikeCount +
                    ", IsLike=" + IsLike +
                    ", IsDisLike=" + IsDisLike +
                    '}';
            }
        }
    }
}
