/*
 * Loads images into ImageViews with Glide and picks the Glide scope from whatever host object the
 * caller passes. A lazily created singleton shares two static RequestOptions. The first uses data
 * disk caching only; the second also adds a default-head placeholder and a circle crop, for small
 * thumbnails. The constructor is private, so each instance comes from getInstance, which
 * configures both options before any display call can run.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welmelin.maixiaojian.R;

import java.io.File;

/**
 * 图片工具
 */
public class ImageLoaderUtil {
    /**
     * Used by display and displayImageGif; requestOptions below is used only by displaySmallImage.
     */
    private static RequestOptions option = new RequestOptions();
    private static RequestOptions requestOptions = new RequestOptions();

    /**
     * 视频截帧参数
     */
    public static final String V_FRAME = "?vframe";

    private ImageLoaderUtil() {
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance reads it, and class
     * initialisation makes that creation thread-safe.
     */
    private static class ImageLoaderHolder {
        private final static ImageLoaderUtil INSTANCE = new ImageLoaderUtil();
    }

    @SuppressLint("CheckResult")
    public static ImageLoaderUtil getInstance() {
        // Runs on every getInstance call; the setters change the shared objects in place, so
        // repeating them leaves the same settings.
        option.diskCacheStrategy(DiskCacheStrategy.DATA);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        requestOptions.placeholder(R.drawable.mxj_default_head);
        requestOptions.circleCrop();
        return ImageLoaderHolder.INSTANCE;
    }

    public void display(Object mContext, String url, ImageView imageView) {
        // mContext must be a FragmentActivity, a Fragment, a Context or null; any other type fails
        // the Context cast below.
        if (mContext instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) mContext;
            // isDestroyed needs API 17, so on older devices nothing is loaded when the host is an
            // activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!fragmentActivity.isDestroyed()) {
                    displayImage(fragmentActivity, url, imageView, option);
                }
            }
        } else if (mContext instanceof Fragment) {
            Fragment fragment = (Fragment) mContext;
            // A detached fragment is skipped, so no load starts for a fragment that is no longer
            // attached.
            if (!fragment.isDetached()) {
                displayImage(fragment, url, imageView, option);
            }
        } else {
            Context context = (Context) mContext;
            if (context != null) {
                displayImage(context, url, imageView, option);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void displaySmallImage(Object mContext, String url, ImageView imageView) {
        // Appends the thumbnail query, so "a.jpg" becomes "a.jpg?imageView&thumbnail=100y100".
        url += "?imageView&thumbnail=100y100";
        if (mContext instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) mContext;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!fragmentActivity.isDestroyed()) {
                    displayImage(fragmentActivity, url, imageView, requestOptions);
                }
            }
        } else if (mContext instanceof Fragment) {
            Fragment fragment = (Fragment) mContext;
            if (!fragment.isDetached()) {
                displayImage(fragment, url, imageView, requestOptions);
            }
        } else {
            Context context = (Context) mContext;
            if (context != null) {
                displayImage(context, url, imageView, requestOptions);
            }
        }
    }

    private void displayImage(FragmentActivity mContext, String url, ImageView imageView, RequestOptions option) {
        if(mContext!=null){
            // All three overloads add a cross-fade, so the placeholder or the previous image fades
            // into the new one.
            Glide.with(mContext).load(url).apply(option).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    private void displayImage(Fragment mContext, String url, ImageView imageView, RequestOptions option) {
        if(mContext!=null)
            Glide.with(mContext).load(url).apply(option).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    private void displayImage(Context mContext, String url, ImageView imageView, RequestOptions option) {
        Glide.with(mContext).load(url).apply(option).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }


    /**
     * 加载gif图片
     *
     * @param mContext  上下文环境
     * @param url       图片地址
     * @param imageView 容器
     */
    public void displayImageGif(Context mContext, String url, ImageView imageView) {
        // Loads through asBitmap with the shared plain options and adds no transition.
        if(mContext!=null)
            Glide.with(mContext).asBitmap().load(url).apply(option).into(imageView);
    }

    /**
     * 加载drawable图片
     *
     * @param mContext  上下文环境
     * @param drawable  资源
     * @param imageView 容器
     */
    public void displayDrawableImage(Context mContext, int drawable, ImageView imageView) {
        if(mContext!=null)
            Glide.with(mContext).load(resourceIdToUri(mContext, drawable)).into(imageView);
    }

    private static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getPackageName() + "/" + resourceId);
    }

    /**
     * 加载本地File图片
     *
     * @param mContext  上下文环境
     * @param file      本地file
     * @param imageView 容器
     */
    public void displayFileImage(Context mContext, File file, ImageView imageView) {
        if (mContext != null) {
            // Uses Glide defaults; neither shared option is applied.
            Glide.with(mContext).load(file).into(imageView);
        }
    }
}
