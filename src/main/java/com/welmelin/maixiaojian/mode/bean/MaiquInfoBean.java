/*
 * Describes one item's detail result: author fields, cover and high-definition strings, anonymous
 * and selection flags, friend status as an int, comment, like and dislike counts and flags, one
 * attached comment's fields, and a list of typed content parts. Only the friend status, the like
 * and dislike counts and the like and dislike flags have setters, so these are the only fields a
 * holder can change after the result is filled; everything else is read-only.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class MaiquInfoBean {

    /**
     * Null when no result was assigned.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    @Override
    public String toString() {
        return "MaiquInfoBean{" +
            "Result=" + Result +
            '}';
    }

    public static class ResultBean {

        private String HappyWheatId;
        private String UserId;
        private String NickName;
        private String Photo;
        private String CreationTime;
        private String Cover;
        private String HighDefinition;
        private boolean IsAnonymous;
        private boolean IsSelect;
        /**
         * An int rather than a boolean, so it can hold more than two states, and setIsFriend
         * accepts any value without a range check.
         */
        private int IsFriend;
        private int CommentCount;
        /**
         * LikeCount and Like are changed by separate setters that do not touch each other, so a
         * caller that flips Like must also update LikeCount. For example, when Like goes from
         * false to true, LikeCount 4 becomes 5 only if setLikeCount(5) is called as well. DisLike
         * and DisLikeCount follow the same rule.
         */
        private int LikeCount;
        private int DisLikeCount;
        private boolean Like;
        private boolean DisLike;
        /**
         * The fields from CommentId to CommentDisLike describe a single attached comment flattened
         * into this result, not a list. They are all read-only here and stay null, 0 or false when
         * no comment was supplied.
         */
        private String CommentId;
        private String CommentUserId;
        private String CommentUserNick;
        private String CommentUserPhoto;
        private String CommentDetail;
        private String CommentTime;
        private int CommentLikeCount;
        private int CommentDisLikeCount;
        private boolean CommentIsLike;
        private boolean CommentDisLike;
        /**
         * Ordered list of content parts; it is null if none was assigned, so null-check it before
         * iterating.
         */
        private List<ContentBean> Content;

        public String getHappyWheatId() {
            return HappyWheatId;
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

        public String getCover() {
            return Cover;
        }

        public String getHighDefinition() {
            return HighDefinition;
        }

        public boolean isIsAnonymous() {
            return IsAnonymous;
        }

        public boolean isIsSelect() {
            return IsSelect;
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

        public String getCommentUserId() {
            return CommentUserId;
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

        public String getCommentTime() {
            return CommentTime;
        }

        public int getCommentLikeCount() {
            return CommentLikeCount;
        }

        public int getCommentDisLikeCount() {
            return CommentDisLikeCount;
        }

        public boolean isCommentIsLike() {
            return CommentIsLike;
        }

        public boolean isCommentDisLike() {
            return CommentDisLike;
        }

        public List<ContentBean> getContent() {
            return Content;
        }

        /**
         * Prints every field including each content part, so the output grows with the length of
         * the content list.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                "HappyWheatId='" + HappyWheatId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Photo='" + Photo + '\'' +
                ", CreationTime='" + CreationTime + '\'' +
                ", Cover='" + Cover + '\'' +
                ", HighDefinition='" + HighDefinition + '\'' +
                ", IsAnonymous=" + IsAnonymous +
                ", IsSelect=" + IsSelect +
                ", IsFriend=" + IsFriend +
                ", CommentCount=" + CommentCount +
                ", LikeCount=" + LikeCount +
                ", DisLikeCount=" + DisLikeCount +
                ", Like=" + Like +
                ", DisLike=" + DisLike +
                ", CommentId='" + CommentId + '\'' +
                ", CommentUserId='" + CommentUserId + '\'' +
                ", CommentUserNick='" + CommentUserNick + '\'' +
                ", CommentUserPhoto='" + CommentUserPhoto + '\'' +
                ", CommentDetail='" + CommentDetail + '\'' +
                ", CommentTime='" + CommentTime + '\'' +
                ", CommentLikeCount=" + CommentLikeCount +
                ", CommentDisLikeCount=" + CommentDisLikeCount +
                ", CommentIsLike=" + CommentIsLike +
                ", CommentDisLike=" + CommentDisLike +
                ", Content=" + Content +
                '}';
        }

        /**
         * One content part: an int type code and a contents string. This class gives the type
         * values no meaning, so whoever consumes the part must read the contents string according
         * to its type.
         */
        public static class ContentBean {

            private int HwContentType;
            private String Contents;

            public int getHwContentType() {
                return HwContentType;
            }

            public String getContents() {
                return Contents;
            }

            @Override
            public String toString() {
                return "ContentBean{" +
                    "HwContentType=" + HwContentType +
                    ", Contents='" + Contents + '\'' +
                    '}';
            }
        }
    }
}
