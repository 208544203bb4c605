/*
 * Gson target for a coupon's list of users. It holds a success flag plus a result with title,
 * subtitle, theme, logo, an anonymity flag, a total and the user list. Each user entry carries
 * ids, names, photo, sex, age, signature, distance and a friend flag. isFriend is the only field
 * with a setter, so it is the one value code can change after parsing.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class CouponFriendListBean {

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
        return "CouponFriendListBean{" +
            "success=" + success +
            ", result=" + result +
            '}';
    }

    public static class ResultBean {

        private String title;
        private String subTitle;
        private String theme;
        private String logo;
        /**
         * The getter is isIsAnonymous, but Gson binds the isAnonymous key to the field directly.
         */
        private boolean isAnonymous;
        /**
         * Read as sent; it is not derived from the size of couponUserListModels.
         */
        private int total;
        /**
         * Null when the key is absent; an empty array gives an empty list.
         */
        private List<CouponUserListModelsBean> couponUserListModels;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTheme() {
            return theme;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isIsAnonymous() {
            return isAnonymous;
        }

        public int getTotal() {
            return total;
        }

        public List<CouponUserListModelsBean> getCouponUserListModels() {
            return couponUserListModels;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", theme='" + theme + '\'' +
                ", logo='" + logo + '\'' +
                ", isAnonymous=" + isAnonymous +
                ", total=" + total +
                ", couponUserListModels=" + couponUserListModels +
                '}';
        }

        /**
         * One user entry, which carries both a userId and a couponId string.
         */
        public static class CouponUserListModelsBean {

            private String userId;
            private String couponId;
            private String userName;
            private String nickName;
            private String photo;
            private String sex;
            /**
             * userAge is an int that defaults to 0 when absent, while distance stays a raw string
             * with no numeric handling.
             */
            private int userAge;
            private String personalitySignature;
            private String distance;
            /**
             * Defaults to false when the key is missing.
             */
            private boolean isFriend;

            public String getUserId() {
                return userId;
            }

            public String getCouponId() {
                return couponId;
            }

            public String getUserName() {
                return userName;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPhoto() {
                return photo;
            }

            public String getSex() {
                return sex;
            }

            public int getUserAge() {
                return userAge;
            }

            public String getPersonalitySignature() {
                return personalitySignature;
            }

            public String getDistance() {
                return distance;
            }

            public boolean isIsFriend() {
                return isFriend;
            }

            /**
             * Changes only this in-memory entry; nothing here sends the change to the server.
             */
            public void setIsFriend(boolean isFriend) {
                this.isFriend = isFriend;
            }

            /**
             * Includes every field of the entry, including the current friend flag.
             */
            @Override
            public String toString() {
                return "CouponUserListModelsBean{" +
                    "userId='" + userId + '\'' +
                    ", couponId='" + couponId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", photo='" + photo + '\'' +
                    ", sex='" + sex + '\'' +
                    ", userAge=" + userAge +
                    ", personalitySignature='" + personalitySignature + '\'' +
                    ", distance='" + distance + '\'' +
                    ", isFriend=" + isFriend +
                    '}';
            }
        }
    }
}
