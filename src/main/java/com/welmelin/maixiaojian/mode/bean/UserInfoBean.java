/*
 * Holds four profile strings: id, nickName, headPortrait and sex. sex is free text rather than an
 * enum, so comparisons must match the exact stored string, and any unset field is null.
 */
package com.welmelin.maixiaojian.mode.bean;

public class UserInfoBean {

    private String id;
    private String nickName;
    private String headPortrait;
    private String sex;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getSex() {
        return sex;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
            "id='" + id + '\'' +
            ", nickName='" + nickName + '\'' +
            ", headPortrait='" + headPortrait + '\'' +
            ", sex='" + sex + '\'' +
            '}';
    }
}
