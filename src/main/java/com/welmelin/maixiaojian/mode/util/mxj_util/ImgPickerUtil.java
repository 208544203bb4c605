/*
 * Opens the app's image and video picker screens with preset options. Each call launches the
 * picker for a result that returns to the activity under a request code. The single-image pickers
 * allow the camera and compression and can crop. The multi-select pickers limit how many images
 * can be chosen.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;

import com.welmelin.maixiaojian.mode.img_video_picker.PictureSelectionModel;
import com.welmelin.maixiaojian.mode.img_video_picker.PictureSelector;
import com.welmelin.maixiaojian.mode.img_video_picker.config.PictureMimeType;
import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;

import java.util.List;

public class ImgPickerUtil {

    /**
     * Request codes for the activity result. Inside this class only CHOOSE_VIDEO_REQUEST and
     * CHOOSE_IMG_REQUEST are used; the image pickers take their code from the caller.
     */
    public static final int CHOOSE_HEAD_REQUEST = 102;
    public static final int CHOOSE_ALBUM_REQUEST = 103;
    public static final int CHOOSE_VIDEO_REQUEST = 104;
    public static final int CHOOSE_IMG_REQUEST = 105;
    public static final int CHOOSE_IMG_JIAOYOU_CODE = 106;
    public static final int CHOOSE_IMG_MAIQU_CODE = 107;

    /**
     * 打开相册，只能选择一张图片并裁剪
     *
     * @param mActivity
     * @param isCrop    true 为 1:1 裁剪比例，否则为 25:10
     */
    public static void openImgPicker(Activity mActivity, boolean isCrop, int requestCode) {
        PictureSelectionModel mPictureSelectionModel = PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .rotateEnabled(true)
                .scaleEnabled(true);
        // A true isCrop gives a square crop box and false gives a wide 25:10 one, for example 500
        // by 200 pixels.
        if (isCrop) {
            mPictureSelectionModel.withAspectRatio(1, 1);
        } else {
            mPictureSelectionModel.withAspectRatio(25, 10);
        }
        mPictureSelectionModel.forResult(requestCode);
    }

    /**
     * 打开相册，只能选择一张图片，不可以裁剪
     *
     * @param mActivity
     */
    public static void openImgPicker(Activity mActivity ,int requestCode) {
        // Same as the cropping variant but with cropping turned off, so no aspect ratio is set.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    public static void openVideoPicker(Activity mActivity) {
        // Picks a single video with the camera allowed, limited to between 3 and 180 seconds long.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(1)
                .isCamera(true)
                .videoMaxSecond(180)
                .videoMinSecond(3)
                .forResult(CHOOSE_VIDEO_REQUEST);
    }

    /**
     * 脉圈相册选择
     * 多选
     *
     * @param mActivity
     */
    public static void openMaiquImg(Activity mActivity, int selectSize) {
        // Multi-select with GIFs and long images allowed, filling the room left out of nine: with
        // 4 already chosen, maxSelectNum is 5.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .maxSelectNum(9 - selectSize)
                .isGif(true)
                .isShowLongImg(true)
                .forResult(CHOOSE_IMG_REQUEST);
    }

    /**
     * 举报选择照片
     *
     * @param mActivity
     * @param selectList
     */
    public static void openJubao(Activity mActivity, List<LocalMedia> selectList) {
        // Allows up to three compressed images, with selectList preselected so earlier choices
        // stay ticked; the result comes back under request code 188, which has no constant above.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)
                .compress(true)
                .selectionMedia(selectList)
                .forResult(188);
    }
}
