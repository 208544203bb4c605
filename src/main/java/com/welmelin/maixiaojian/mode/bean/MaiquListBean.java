/*
 * Models a paged list of items: a result with a total and a list of models. Each model holds
 * author data, a creation time, three content strings for text, image and video, cover and
 * high-definition strings, friend status, comment, like and dislike counts and flags, and the
 * fields of one comment. Only the friend status, the like and dislike counts and the like and
 * dislike flags can be changed through setters; all other fields are read-only once filled.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class MaiquListBean {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    @Override
    public String toString() {
        return "MaiquListBean{" +
            "Result=" + Result +
            '}';
    }

    public static class ResultBean {

        /**
         * Total is held apart from Models and is not derived from it, so Total may differ from
         * Models.size(), for example 50 against 20.
         */
        private int Total;
        private List<ModelsBean> Models;

        public int getTotal() {
            return Total;
        }

        /**
         * Returns the list reference directly, so setters called on its models change the very
         * objects held by this result.
         */
        public List<ModelsBean> getModels() {
            return Models;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "Total=" + Total +
                ", Models=" + Models +
                '}';
        }

        public static class ModelsBean {

            private String Id;
            private String UserId;
            private String NickName;
            private String Photo;
            private String CreationTime;
            /**
             * HwContentsForFont, HwContentsForImg and HwContentsForVideo are separate strings; any
             * of them may be null when that kind of content was not supplied.
             */
            private String HwContentsForFont;
            private String HwContentsForImg;
            private String HwContentsForVideo;
            private String Cover;
            private String HighDefinition;
            private boolean IsAnonymous;
            /**
             * An int, not a boolean, so setIsFriend accepts any value without a range check.
             */
            private int IsFriend;
            private int CommentCount;
            /**
             * setLikeCount and setLike do not affect each other, so when Like changes a holder
             * must call both. For example, Like going from false to true should take LikeCount
             * from 7 to 8, or the flag and the count disagree. DisLike and DisLikeCount follow the
             * same rule.
             */
            private int LikeCount;
            private int DisLikeCount;
            private boolean Like;
            private boolean DisLike;
            /**
             * The comment fields describe at most one comment per model, flattened into it; with
             * no comment they stay null.
             */
            private String CommentId;
            private String CommentUserNick;
            private String CommentUserPhoto;
            private String CommentDetail;

            public String getId() {
                return Id;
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

            public String getCreationTime() {
                return CreationTime;
            }

            public String getHwContentsForFont() {
                return HwContentsForFont;
            }

            public String getHwContentsForImg() {
                return HwContentsForImg;
            }

            public String getHwContentsForVideo() {
                return HwContentsForVideo;
            }

            public String getCover() {
                return Cover;
            }

            public String getHighDefinition() {
                return HighDefinition;
            }

            public boolean isIsAnonymous() {
                return IsAnonymous;
            }

            public int getIsFriend() {
                return IsFriend;
            }

            public void setIsFriend(int isFriend) {
                IsFriend = isFriend;
            }

            public int getCommentCount() {
                return CommentCount;
            }

            public int getLikeCount() {
                return LikeCount;
            }

            public void setLikeCount(int likeCount) {
                LikeCount = likeCount;
            }

            public int getDisLikeCount() {
                return DisLikeCount;
            }

            public void setDisLikeCount(int disLikeCount) {
                DisLikeCount = disLikeCount;
            }

            public boolean isLike() {
                return Like;
            }

            public void setLike(boolean like) {
                Like = like;
            }

            public boolean isDisLike() {
                return DisLike;
            }

            public void setDisLike(boolean disLike) {
                DisLike = disLike;
            }

            public String getCommentId() {
                return CommentId;
            }

            public String getCommentUserNick() {
                return CommentUserNick;
            }

            public String getCommentUserPhoto() {
                return CommentUserPhoto;
            }

            public String getCommentDetail() {
                return CommentDetail;
            }

            /**
             * Prints all 21 fields in declaration order; string fields are quoted, so a missing
             * one shows as 'null'.
             */
            @Override
            public String toString() {
                return "ModelsBean{" +
                    "Id='" + Id + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", NickName='" + NickName + '\'' +
                    ", Photo='" + Photo + '\'' +
                    ", CreationTime='" + CreationTime + '\'' +
                    ", HwContentsForFont='" + HwContentsForFont + '\'' +
                    ", HwContentsForImg='" + HwContentsForImg + '\'' +
                    ", HwContentsForVideo='" + HwContentsForVideo + '\'' +
                    ", Cover='" + Cover + '\'' +
                    ", HighDefinition='" + HighDefinition + '\'' +
                    ", IsAnonymous=" + IsAnonymous +
                    ", IsFriend=" + IsFriend +
                    ", CommentCount=" + CommentCount +
                    ", LikeCount=" + LikeCount +
                    ", DisLikeCount=" + DisLikeCount +
                    ", Like=" + Like +
                    ", DisLike=" + DisLike +
                    ", CommentId='" + CommentId + '\'' +
                    ", CommentUserNick='" + CommentUserNick + '\'' +
                    ", CommentUserPhoto='" + CommentUserPhoto + '\'' +
                    ", CommentDetail='" + CommentDetail + '\'' +
                    '}';
            }
        }
    }
}
