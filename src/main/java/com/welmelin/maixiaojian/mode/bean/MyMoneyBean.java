/*
 * Carries four balance figures with plain getters and setters and no declared constructor, so a
 * new instance reads zero for each figure until it is set.
 */
package com.welmelin.maixiaojian.mode.bean;

public class MyMoneyBean {

    /**
     * historyGet : 0
     * sum : 0
     * goldSum : 0
     * cashSum : 0
     */

    private double historyGet;
    private double sum;
    /**
     * goldSum alone is an int while the other three are doubles, so an unset bean's toString shows
     * historyGet=0.0 but goldSum=0.
     */
    private int goldSum;
    private double cashSum;

    public double getHistoryGet() {
        return historyGet;
    }

    public void setHistoryGet(double historyGet) {
        this.historyGet = historyGet;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public int getGoldSum() {
        return goldSum;
    }

    public void setGoldSum(int goldSum) {
        this.goldSum = goldSum;
    }

    public double getCashSum() {
        return cashSum;
    }

    public void setCashSum(double cashSum) {
        this.cashSum = cashSum;
    }

    @Override
    public String toString() {
        return "MyMoneyBean{" +
            "historyGet=" + historyGet +
            ", sum=" + sum +
            ", goldSum=" + goldSum +
            ", cashSum=" + cashSum +
            '}';
    }
}
