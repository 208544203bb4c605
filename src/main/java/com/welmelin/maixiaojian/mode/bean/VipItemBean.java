/*
 * Holds a title, subtitle and int icon set once by the constructor; the fields have no setters, so
 * they cannot change from outside after construction, and toString prints icon as a raw int.
 */
package com.welmelin.maixiaojian.mode.bean;

public class VipItemBean {

    private String title;
    private String subTitle;
    private int icon;

    public VipItemBean(String title, String subTitle, int icon) {
        this.title = title;
        this.subTitle = subTitle;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "VipItemBean{" +
            "title='" + title + '\'' +
            ", subTitle='" + subTitle + '\'' +
            ", icon=" + icon +
            '}';
    }
}
