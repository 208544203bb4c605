/*
 * Full-screen viewer for one image, one video, or both, chosen by the "img_path" and "video_path"
 * intent extras. Image paths containing "http" are loaded remotely. Remote URLs that carry a
 * width-by-height pair after their first '=' are checked, and if the picture is tall enough it
 * goes to a zoomable long-image view. Other remote URLs, and every local file, go to a PhotoView.
 * Tapping the image closes the screen, and pausing releases all players.
 */
package com.welmelin.maixiaojian.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.img_video_picker.widget.longimage.ImageSource;
import com.welmelin.maixiaojian.mode.img_video_picker.widget.longimage.ImageViewState;
import com.welmelin.maixiaojian.mode.img_video_picker.widget.longimage.SubsamplingScaleImageView;
import com.welmelin.maixiaojian.mode.jzvd.Jzvd;
import com.welmelin.maixiaojian.mode.jzvd.JzvdStd;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class ImgVideoActivity extends BaseActivity {

    private JzvdStd mVideo_nvp;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_img_video;
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initView(Bundle savedInstanceState) {
        setFullScreen(true);
        PhotoView photoView = (PhotoView) findViewById(R.id.img_local_iv);
        mVideo_nvp = (JzvdStd) findViewById(R.id.video_nvp);
        mVideo_nvp.setStyleUI(8);
        final SubsamplingScaleImageView longImg = (SubsamplingScaleImageView) findViewById(R.id.longImg);

        String videoPath = getIntent().getStringExtra("video_path");
        String imgPath = getIntent().getStringExtra("img_path");
        // The image and video branches are independent. When both extras are set, the video branch
        // below makes the player visible again after this branch hid it.
        if (!TextUtils.isEmpty(imgPath)) {
            mVideo_nvp.setVisibility(View.GONE);
            photoView.setOnPhotoTapListener((view, x, y) -> finish());
            if (imgPath.contains("http")) {
                // The size is read from the URL. For example, "…?s=300x1200.jpg" matches,
                // split1[1] is "300x1200.jpg", the width is 300, and the height text "1200.jpg" is
                // cut at the dot, giving 1200.
                if (imgPath.matches("[^=]*=\\d+x\\d+([.x=].*)?")) {
                    String[] split1 = imgPath.split("=");
                    String[] split2 = split1[1].split("x");
                    int imgWD = Integer.valueOf(split2[0]);
                    String imgHString = split2[1];
                    int imgH;
                    // The height may be followed by a file extension. Only the digits before the
                    // first dot are parsed.
                    if (imgHString.contains(".")) {
                        String[] splitStr = imgHString.split("\\.");
                        imgH = Integer.valueOf(splitStr[0]);
                    } else {
                        imgH = Integer.valueOf(imgHString);
                    }
                    // An image is treated as long when its height exceeds three times its width.
                    // For example, 300x1200 gives 1200 > 900, so it takes the long-image path,
                    // while 300x800 uses the PhotoView.
                    if (imgH > imgWD * 3) {
                        longImg.setVisibility(View.VISIBLE);

                        RequestOptions options = new RequestOptions();
                        options.diskCacheStrategy(DiskCacheStrategy.ALL);
                        // The image is fetched as a Bitmap with every Glide disk-cache strategy
                        // enabled. It is only displayed in the subsampling view once the resource
                        // is ready.
                        Glide.with(this).asBitmap().load(imgPath).apply(options).into(new SimpleTarget<Bitmap>(480, 800) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                displayLongPic(resource, longImg);
                            }
                        });
                    } else {
                        photoView.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.getInstance().display(this, imgPath, photoView);
                    }
                } else {
                    photoView.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.getInstance().display(this, imgPath, photoView);
                }
            } else {
                photoView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().displayFileImage(mContext, new File(imgPath), photoView);
            }
        }
        if (!TextUtils.isEmpty(videoPath)) {
            mVideo_nvp.setVisibility(View.VISIBLE);
            initNiceVideoPlayer(videoPath);
        }

    }

    private void displayLongPic(Bitmap bmp, SubsamplingScaleImageView longImg) {
        //--------长图------------
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setPanEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImg.setDoubleTapZoomDpi(2);
        // The long image starts at point (0,0) with no rotation, so the view opens on the top of
        // the picture.
        longImg.setImage(ImageSource.cachedBitmap(bmp), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
        // A click on the long image goes back, which matches the tap-to-finish behaviour of the
        // PhotoView.
        longImg.setOnClickListener((view) -> onBackPressed());
    }


    private void initNiceVideoPlayer(String videoPath) {
        mVideo_nvp.setStyleUI(8);
        // The thumbnail is made from the same path before setUp, so the player shows a still frame
        // before playback.
        mVideo_nvp.thumbImageView.setImageBitmap(UIUtils.getLocalVideoThumbnail(videoPath));
        mVideo_nvp.setUp(videoPath, "", 0);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops and releases every player, so no video keeps playing after the
        // activity is paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Jzvd.backPress()) {
            return;
        }

    }

    @Override
    protected void setListener() {
    }
}
