/*
 * Gson target for a user's profile: avatar, nickname, age, sex, signature, constellation, address,
 * birth, VIP state and a photo album. It has getters only, so every value comes from
 * deserialization.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class BaseUserInfoBean {

    private String id;
    private String headPortrait;
    private String nickName;
    /**
     * Age and birth are strings here, so any arithmetic on them needs parsing by the caller.
     */
    private String age;
    private String sex;
    private String personalitySignature;
    private String constellation;
    private String address;
    private String birth;
    /**
     * The getter is named isIsVip, but Gson binds the JSON key isVip to this field by the field's
     * name, not through the getter.
     */
    private boolean isVip;
    private String vipEndTime;
    /**
     * Null when the response has no album key; an empty JSON array gives an empty list.
     */
    private List<AlbumBean> album;

    public String getId() {
        return id;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getPersonalitySignature() {
        return personalitySignature;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getAddress() {
        return address;
    }

    public String getBirth() {
        return birth;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public List<AlbumBean> getAlbum() {
        return album;
    }

    /**
     * Includes every field and nests each AlbumBean's toString for the album list.
     */
    @Override
    public String toString() {
        return "BaseUserInfoBean{" +
            "id='" + id + '\'' +
            ", headPortrait='" + headPortrait + '\'' +
            ", nickName='" + nickName + '\'' +
            ", age='" + age + '\'' +
            ", sex='" + sex + '\'' +
            ", personalitySignature='" + personalitySignature + '\'' +
            ", constellation='" + constellation + '\'' +
            ", address='" + address + '\'' +
            ", birth='" + birth + '\'' +
            ", isVip=" + isVip +
            ", vipEndTime='" + vipEndTime + '\'' +
            ", album=" + album +
            '}';
    }

    /**
     * One album photo, given as a numeric id and its URL.
     */
    public static class AlbumBean {

        private long id;
        private String url;

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "AlbumBean{" +
                "id=" + id +
                ", url='" + url + '\'' +
                '}';
        }
    }
}
