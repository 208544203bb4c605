package com.welmelin.maixiaojian.mode.img_video_picker.entity;

import java.io.Serializable;

/** One picked picture or video. */
public class LocalMedia implements Serializable {
    private long id;
    private String path;
    private String compressPath;
    private String coverPath;
    private int width;
    private int height;

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** Path of the cropped picture; "", the system picker does not crop. */
    public String getCutPath() {
        return "";
    }

    /** Path of a video's cover frame, "" when none was saved. */
    public String getCoverPath() {
        return coverPath == null ? "" : coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
