/*
 * Stores six string fields as a LitePal model: extending LitePalSupport gives instances the
 * library's save and delete methods and maps each field to a table column.
 */
package com.welmelin.maixiaojian.mode.bean;

import org.litepal.crud.LitePalSupport;

public class NotificationBean extends LitePalSupport {

    /**
     * No setter exists, so within this class the six fields are only read; a new instance returns
     * null from every getter.
     */
    private String action;
    private String userId;
    private String nickname;
    private String happywheatId;
    private String couponId;
    private String sendTime;

    public String getAction() {
        return action;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHappywheatId() {
        return happywheatId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getSendTime() {
        return sendTime;
    }

    @Override
    public String toString() {
        return "NotificationBean{" +
            "action='" + action + '\'' +
            ", userId='" + userId + '\'' +
            ", nickname='" + nickname + '\'' +
            ", happywheatId='" + happywheatId + '\'' +
            ", couponId='" + couponId + '\'' +
            ", sendTime='" + sendTime + '\'' +
            '}';
    }
}
