/*
 * Holds three order counts as ints with getters and setters; with no constructor declared, each
 * count starts at zero.
 */
package com.welmelin.maixiaojian.mode.bean;

public class OrderNumBean {

    private int pendingPayment;
    private int waitPost;
    private int waitReceive;

    public int getPendingPayment() {
        return pendingPayment;
    }

    public void setPendingPayment(int pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    public int getWaitPost() {
        return waitPost;
    }

    public void setWaitPost(int waitPost) {
        this.waitPost = waitPost;
    }

    public int getWaitReceive() {
        return waitReceive;
    }

    public void setWaitReceive(int waitReceive) {
        this.waitReceive = waitReceive;
    }

    /**
     * Prints the counts in declaration order, so counts of 2, 0 and 1 appear as
     * OrderNumBean{pendingPayment=2, waitPost=0, waitReceive=1}.
     */
    @Override
    public String toString() {
        return "OrderNumBean{" +
            "pendingPayment=" + pendingPayment +
            ", waitPost=" + waitPost +
            ", waitReceive=" + waitReceive +
            '}';
    }
}
