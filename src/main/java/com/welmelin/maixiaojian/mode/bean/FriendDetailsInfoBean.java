/*
 * Holds another user's profile as read-only data: a code plus a DataBean with account id, names,
 * signature, demographic and location strings, four relation flags and a list of photo entries,
 * each wrapping one url. Every getter returns its field as stored, and there are no setters or
 * constructors, so unset values stay null, false or 0. toString descends through all three levels,
 * printing the photos through List.toString.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class FriendDetailsInfoBean {

    /**
     * An int that reads 0 if absent; nothing in this class interprets its value.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "FriendDetailsInfoBean{" +
            "code=" + code +
            ", data=" + data +
            '}';
    }

    public static class DataBean {

        private String accid;
        private String nickName;
        private String headPortrait;
        private String remark;
        private String personalitySignature;
        private String constellation;
        /**
         * Age is a string, not a number, so callers must parse it before comparing and allow for
         * null or non-numeric text.
         */
        private String age;
        private String sex;
        private String province;
        private String city;
        private String area;
        /**
         * Its getter is isIsVip, with the prefix doubled, because the field name already starts
         * with "is".
         */
        private boolean isVip;
        /**
         * Four independent booleans; nothing here rules out combinations such as friend true with
         * follow false.
         */
        private boolean follow;
        private boolean friend;
        private boolean back;
        /**
         * getPhotoList returns this same list object, so changes through it alter the bean; it is
         * null when absent, so callers must check before iterating.
         */
        private List<PhotoListBean> photoList;

        public String getAccid() {
            return accid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getRemark() {
            return remark;
        }

        public String getPersonalitySignature() {
            return personalitySignature;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public boolean isFollow() {
            return follow;
        }

        public boolean isFriend() {
            return friend;
        }

        public boolean isBack() {
            return back;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "accid='" + accid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", remark='" + remark + '\'' +
                ", personalitySignature='" + personalitySignature + '\'' +
                ", constellation='" + constellation + '\'' +
                ", age='" + age + '\'' +
                ", sex='" + sex + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", isVip=" + isVip +
                ", follow=" + follow +
                ", friend=" + friend +
                ", back=" + back +
                ", photoList=" + photoList +
                '}';
        }

        /**
         * Static nested entry holding just one url string; a list of two prints as
         * [PhotoListBean{url='a'}, PhotoListBean{url='b'}].
         */
        public static class PhotoListBean {

            private String url;

            public String getUrl() {
                return url;
            }

            @Override
            public String toString() {
                return "PhotoListBean{" +
                    "url='" + url + '\'' +
                    '}';
            }
        }
    }
}
