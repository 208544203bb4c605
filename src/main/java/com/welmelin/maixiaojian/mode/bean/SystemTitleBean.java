/*
 * Holds a title and content string pair; implementing Serializable lets instances go through Java
 * object serialization, which works because both fields are Strings.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.io.Serializable;

public class SystemTitleBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "SystemTitleBean{" +
            "title='" + title + '\'' +
            ", content='" + content + '\'' +
            '}';
    }
}
