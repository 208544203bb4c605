/*
 * Holds three read-only strings and implements Serializable, so an instance can be written whole
 * to an object stream or passed wherever Serializable is required.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.io.Serializable;

public class RedPackageOrderBean implements Serializable {

    private String orderId;
    private String orderNum;
    private String walletId;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getWalletId() {
        return walletId;
    }

    /**
     * Each field prints quoted, so null shows as 'null'.
     */
    @Override
    public String toString() {
        return "RedPackageOrderBean{" +
            "orderId='" + orderId + '\'' +
            ", orderNum='" + orderNum + '\'' +
            ", walletId='" + walletId + '\'' +
            '}';
    }
}
