/*
 * Declares the reply-list shape of a comment thread: an outer object whose Result field holds a
 * list of ResultBean records, one per reply, each with author, text, time and like/dislike state.
 * Both classes only carry data. The outer class exposes the list through a getter and prints it
 * through toString, which defers to each record's own toString. Each record pairs getters with
 * setters for most fields.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class CommentListInfoBean {

    /**
     * No setter and no assignment exist in this class, so getResult returns null until the field
     * is filled from outside these methods; a caller must handle null as well as an empty list.
     */
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    @Override
    public String toString() {
        return "CommentListInfoBean{" +
            "Result=" + Result +
            '}';
    }

    /**
     * One reply. The Replay-prefixed fields hold the reply's text and the nickname it shows, while
     * UserId, NickName and Photo describe the author.
     */
    public static class ResultBean {

        private String CommentId;
        private String UserId;
        private String NickName;
        private String Photo;
        private String CreationTime;
        private String ReplayContent;
        private String ReplayNick;
        /**
         * IsLike and IsDisLike are independent flags: nothing here keeps them exclusive or ties
         * them to LikeCount and DisLikeCount, so a caller that changes one must update the others
         * itself.
         */
        private boolean IsLike;
        private boolean IsDisLike;
        private int LikeCount;
        private int DisLikeCount;

        public String getCommentId() {
            return CommentId;
        }

        public void setCommentId(String commentId) {
            CommentId = commentId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String creationTime) {
            CreationTime = creationTime;
        }

        public String getReplayContent() {
            return ReplayContent;
        }

        public void setReplayContent(String replayContent) {
            ReplayContent = replayContent;
        }

        /**
         * ReplayNick has a getter but no setter, so these methods can read it but never change it.
         */
        public String getReplayNick() {
            return ReplayNick;
        }

        /**
         * The getter keeps the field's own name after the "is" prefix, which gives "isIsLike"
         * rather than "isLike".
         */
        public boolean isIsLike() {
            return IsLike;
        }

        public void setIsLike(boolean isLike) {
            IsLike = isLike;
        }

        public boolean isIsDisLike() {
            return IsDisLike;
        }

        public void setIsDisLike(boolean isDisLike) {
            IsDisLike = isDisLike;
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

        @Override
        public String toString() {
            // Quotes each String field, so a null prints as 'null' in quotes while booleans and
            // counts print bare.
            return "ResultBean{" +
                "CommentId='" + CommentId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Photo='" + Photo + '\'' +
                ", CreationTime='" + CreationTime + '\'' +
                ", ReplayContent='" + ReplayContent + '\'' +
                ", ReplayNick='" + ReplayNick + '\'' +
                ", IsLike=" + IsLike +
                ", IsDisLike=" + IsDisLike +
                ", LikeCount=" + LikeCount +
                ", DisLikeCount=" + DisLikeCount +
                '}';
        }
    }
}
