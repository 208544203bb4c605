package com.welmelin.maixiaojian.mode.img_video_picker.entity;

import java.io.Serializable;

/** One picked picture or video. */
public class LocalMedia implements Serializable {
    private long id;
    private String path;
    private String compressPath;
    private String cutPath;
    private String coverPath;
    private String pictureType;
    private int mimeType;
    private long duration;
    private int width;
    private int height;

    public long getId() {
        return id;
    }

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

    public boolean isCompressed() {
        return compressPath != null && !compressPath.equals(path);
    }

    /** Path of the cropped picture; "", the system picker does not crop. */
    public String getCutPath() {
        return cutPath == null ? "" : cutPath;
    }

    /** Path of a video's cover frame, "" when none was saved. */
    public String getCoverPath() {
        return coverPath == null ? "" : coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /** MIME type, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    /** PictureMimeType.ofImage() or ofVideo(). */
    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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
