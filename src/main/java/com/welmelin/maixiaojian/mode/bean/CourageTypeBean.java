/*
 * Carries two read-only ints, a type code and a money amount, both 0 until filled, which toString
 * prints unquoted.
 */
package com.welmelin.maixiaojian.mode.bean;

public class CourageTypeBean {

    private int courageType;
    private int courageMoney;

    public int getCourageType() {
        return courageType;
    }

    public int getCourageMoney() {
        return courageMoney;
    }

    @Override
    public String toString() {
        return "CourageTypeBean{" +
            "courageType=" + courageType +
            ", courageMoney=" + courageMoney +
            '}';
    }
}
