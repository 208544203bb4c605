/*
 * Pairs a content string with a style string; unlike most beans here it has setters and is
 * Serializable, so it can be built in code and sent through Java serialization, with neither value
 * checked and both starting as null.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.io.Serializable;

public class EContent implements Serializable {

    private String content;
    private String style;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return "EContent{" +
            "content='" + content + '\'' +
            ", style='" + style + '\'' +
            '}';
    }
}
