/*
 * A mutable, Serializable item with a text, a text style string, an image string, a video string
 * and a long-image flag; every field has a getter and a setter.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.io.Serializable;

public class MaiquItem implements Serializable {

    /**
     * Text, image and video are independent fields; nothing here requires exactly one of them to
     * be set, so any of them may be null.
     */
    private String text;
    private String textStyle;
    private String img;
    private String video;
    /**
     * Defaults to false, so an item counts as not long until setLongImg(true) is called.
     */
    private boolean longImg;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(String textStyle) {
        this.textStyle = textStyle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public boolean isLongImg() {
        return longImg;
    }

    public void setLongImg(boolean longImg) {
        this.longImg = longImg;
    }

    @Override
    public String toString() {
        return "MaiquItem{" +
            "text='" + text + '\'' +
            ", textStyle='" + textStyle + '\'' +
            ", img='" + img + '\'' +
            ", video='" + video + '\'' +
            ", longImg=" + longImg +
            '}';
    }
}
