/*
 * Collects the options of one pick through chained setters. forResult then builds a GET_CONTENT
 * intent for images or videos, hands the cap, the compression flag and the preselected items to
 * PictureSelector, and starts the system picker. PictureSelector.obtainMultipleResult reads the
 * stored options back when the activity gets its answer, so forResult must run once per pick and
 * before that answer is read.
 */
package com.welmelin.maixiaojian.mode.img_video_picker;

import android.app.Activity;
import android.content.Intent;

import com.welmelin.maixiaojian.mode.img_video_picker.config.PictureMimeType;
import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of one pick, ending in {@link #forResult(int)}, which opens Android's own picker.
 * Camera, crop and video-length options have no counterpart in the system picker and are accepted as they are.
 */
public class PictureSelectionModel {
    /**
     * selectionMode value that allows several items; any other value caps the pick at one.
     */
    private static final int MULTIPLE = 2;

    private final Activity activity;
    private final int chooseMode;
    private int selectionMode = MULTIPLE;
    private int maxSelectNum = 9;
    private boolean compress;
    private boolean gif;
    private List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Picked pictures get a downscaled JPEG copy as their compress path. */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** false hides GIF pictures. */
    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /** Already chosen items: the result is these followed by the new picks, up to maxSelectNum. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        // Copied, so later changes to the caller's list do not reach the result; null means none.
        this.selected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel isShowLongImg(boolean show) {
        return this;
    }

    public void forResult(int requestCode) {
        // Any mode other than ofVideo() is treated as a picture request.
        boolean video = chooseMode == PictureMimeType.ofVideo();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(video ? "video/*" : "image/*");
        // Listing only these four types is what hides GIFs; with gif true, every image type is
        // offered.
        if (!video && !gif) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        // Several items are only allowed when at least two more fit: with 9 as the maximum and 8
        // already chosen, 1 remains, so the picker offers a single pick.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == MULTIPLE && maxSelectNum - selected.size() > 1);
        // Must come before startActivityForResult so the stored options belong to this request;
        // the cap counts preselected items too.
        PictureSelector.request(chooseMode, compress, selectionMode == MULTIPLE ? maxSelectNum : 1, selected);
        activity.startActivityForResult(intent, requestCode);
    }
}
