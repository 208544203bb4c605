/*
 * Holds an int total and a list of ItemsBean entries; getItems returns the stored list itself, so
 * it is null if the field was never filled.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class SystemNotificationListBean {

    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "SystemNotificationListBean{" +
            "total=" + total +
            ", items=" + items +
            '}';
    }
}
