/*
 * Holds two double amounts, money and leaveMoney; neither is derived from the other here, and
 * unset values read as 0.0.
 */
package com.welmelin.maixiaojian.mode.bean;

public class UseRedRecordBean {

    private double money;
    private double leaveMoney;

    public double getMoney() {
        return money;
    }

    public double getLeaveMoney() {
        return leaveMoney;
    }

    @Override
    public String toString() {
        return "UseRedRecordBean{" +
            "money=" + money +
            ", leaveMoney=" + leaveMoney +
            '}';
    }
}
