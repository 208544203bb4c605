/*
 * Read-only record of an id, a title and an updated-date string; the date stays a raw string, so
 * any parsing or formatting is left to the caller.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ItemsBean {

    private String id;
    private String title;
    private String updatedDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public String toString() {
        return "ItemsBean{" +
            "id='" + id + '\'' +
            ", title='" + title + '\'' +
            ", updatedDate='" + updatedDate + '\'' +
            '}';
    }
}
