/*
 * Declares a paged comment list. Result wraps a Total count and a Models list of ModelsBean
 * comments, and each comment carries its own list of CommentRepliesBean replies. Data flows only
 * downward through the getters, so a reader walks Result, then Models, then CommentReplies. Only
 * the two inner record types implement Serializable, so a single comment with its replies can be
 * serialized but the page wrapper cannot.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.io.Serializable;
import java.util.List;

public class MaiqiCommentListBean {

    /**
     * No setter and no assignment exist here, so getResult returns null unless the field is filled
     * from outside these methods.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    @Override
    public String toString() {
        return "MaiqiCommentListBean{" +
            "Result=" + Result +
            '}';
    }

    /**
     * One page of comments. Total is stored separately from Models and nothing here relates it to
     * Models.size(), so it may count comments that this page does not hold.
     */
    public static class ResultBean {

        private int Total;
        private List<ModelsBean> Models;

        public int getTotal() {
            return Total;
        }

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

        /**
         * One top-level comment. It is Serializable, and so is its reply type. Java serialization
         * of a ModelsBean therefore succeeds only if the List implementation held in
         * CommentReplies is serializable too.
         */
        public static class ModelsBean implements Serializable {

            private String CommentId;
            private String UserId;
            private String NickName;
            private String Photo;
            private String Comment;
            private String CreationTime;
            private int LikeCount;
            private int DisLikeCount;
            /**
             * As in the reply bean, the like and dislike flags and the two counts are separate
             * fields with no rule binding them; a toggle must update flag and count together.
             */
            private boolean IsLike;
            private boolean IsDisLike;
            /**
             * May be null or empty; toString prints null as "null" and an empty list as "[]".
             */
            private List<CommentRepliesBean> CommentReplies;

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

            public String getComment() {
                return Comment;
            }

            public void setComment(String comment) {
                Comment = comment;
            }

            public String getCreationTime() {
                return CreationTime;
            }

            public void setCreationTime(String creationTime) {
                CreationTime = creationTime;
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

            /**
             * Returns the stored list reference itself, so a caller that adds to or removes from
             * it changes this comment's replies.
             */
            public List<CommentRepliesBean> getCommentReplies() {
                return CommentReplies;
            }

            public void setCommentReplies(List<CommentRepliesBean> commentReplies) {
                CommentReplies = commentReplies;
            }

            @Override
            public String toString() {
                // Nests each reply's own toString through the List's toString, so one call prints
                // the whole comment tree.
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
                    ", CommentReplies=" + CommentReplies +
                    '}';
            }

            /**
             * One reply under a comment: author id, nickname and text only, with no time, photo or
             * like state of its own.
             */
            public static class CommentRepliesBean implements Serializable {

                private String UserId;
                private String NickName;
                private String Replys;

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

                public String getReplys() {
                    return Replys;
                }

                public void setReplys(String replys) {
                    Replys = replys;
                }

                @Override
                public String toString() {
                    return "CommentRepliesBean{" +
                        "UserId='" + UserId + '\'' +
                        ", NickName='" + NickName + '\'' +
                        ", Replys='" + Replys + '\'' +
                        '}';
                }
            }
        }
    }
}
