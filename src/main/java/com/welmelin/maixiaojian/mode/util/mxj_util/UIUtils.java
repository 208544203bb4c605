/*
 * Static helpers for the app's UI: resource and display-metric lookups through the
 * application-wide context from App, conversions between dp, sp and px, toast display on one
 * reused Toast, icon and text state for follow and zan/cai controls, a short pop animation, video
 * thumbnails, and running work on the main thread. Most methods reach global state through
 * getContext() or getResources(), so App must be set up before any call. The toast fields are
 * static and shared by every caller of showToast.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class UIUtils {

    /**
     * One Toast reused by showToast, so each new message replaces the one on screen instead of
     * queuing another toast; oneTime, twoTime and oldMsg hold the times and text it compares.
     */
    private static Toast toast;
    private static long oneTime;
    private static long twoTime;
    private static String oldMsg;

    public static SimpleDateFormat getSimpleDateFormat() {
        return App.getSimpleDateFormat();
    }

    ///////////////////////////////resource///////////////////////////////////////////
    public static Context getContext() {
        return App.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Builds a new Typeface from the asset on every call, so a caller that needs it repeatedly can
     * keep the result.
     */
    public static Typeface getTypeface() {
        AssetManager mgr = getContext().getAssets();
        return Typeface.createFromAsset(mgr, "font/aaa.ttf");
    }

    public static String getString(int textId) {
        return getResources().getString(textId);
    }

    public static String getString(int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    public static String getDecimalFormatString(Object args) {
        return App.mDecimalFormat.format(args);
    }

    public static String[] getStringArr(int textId) {
        return getResources().getStringArray(textId);
    }

    public static int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    ////////////////////////////////////////////////////////////////////////////

    public static void showToast(String msg) {
        // Null or empty messages are ignored. The first call creates the toast. Later calls change
        // the text only when the message differs from oldMsg, and show an identical message again
        // only when twoTime is past the recorded oneTime.
        if (!TextUtils.isEmpty(msg)) {
            if (toast == null) {
                toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
                oneTime = System.currentTimeMillis();
            } else {
                twoTime = System.currentTimeMillis();
                if (msg.equals(oldMsg)) {
                    if (twoTime - oneTime > 0) {
                        toast.show();
                    }
                } else {
                    oldMsg = msg;
                    toast.setText(msg);
                    toast.show();
                }
            }
            // Keeps this call's time for the next comparison. On the first call twoTime still
            // holds its earlier value, because only the else branch updates it.
            oneTime = twoTime;
        }
    }

    public static String getDistance(String distance) {
        // Takes a number of kilometres as text, and Double.valueOf throws on null or non-numeric
        // input. Above 10 it returns a fixed label. Above 1 it keeps kilometres, so "2.5" gives
        // "2.5km". Otherwise it truncates to whole metres, so "0.5" gives "500m".
        Double dis = Double.valueOf(distance);
        if (dis > 10) {
            return "超出10km";
        } else if (dis > 1) {
            return dis + "km";
        } else {
            return ((int) (dis * 1000)) + "m";
        }
    }


    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public static void setDrawable(TextView view, int id, boolean isGrey) {
        // setCompoundDrawables draws with the drawable's bounds, so these are set from its own
        // size first. The icon goes in the right-hand slot, and the text colour switches between
        // grey and red.
        Drawable drawable = getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
        if (isGrey) {
            view.setTextColor(getColor(R.color.color_666));
        } else {
            view.setTextColor(getColor(R.color.red));
        }
    }

    public static void convertBlackWhite(ImageView imageView, int intValue) {
        // Saturation 0 shows the image in greyscale and 1 leaves its colours as they are. The
        // filter replaces any earlier one on the view.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(intValue);
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        imageView.setColorFilter(colorMatrixFilter);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own status_bar_height dimension by name and returns its size in
        // pixels for the given context.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public static Bitmap getBitmap(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(UIUtils.getResources(), resId);
        return bitmap;
    }

    public static void followStatusShow(int isFollowType, ImageView iv_follow) {
        // Picks the icon for the follow state. 0 and 1 each have their own icon, and 3 and 4 share
        // un_follow. Any other value, 2 included, leaves the current image as it is.
        switch (isFollowType) {
            case 0:
                iv_follow.setImageResource(R.drawable.follow);
                break;
            case 1:
                iv_follow.setImageResource(R.drawable.huxiang_guanzhu);
                break;
            case 3:
            case 4:
                iv_follow.setImageResource(R.drawable.un_follow);
                break;
        }
    }

    public static void zan_cai_status_comment(ImageView state, TextView tv_zan, String cai_num, String status, boolean type) {
        // Only the exact string "Add" counts as selected. type chooses the zan icons (true) or the
        // cai icons (false), and only a newly selected zan plays the pop animation. The count text
        // is set in every case.
        if ("Add".equals(status)) {
            if (type) {
                state.setImageResource(R.drawable.comment_zan_sel);
                startAnim(state);
            } else {
                state.setImageResource(R.drawable.comment_cai_sel);
            }

        } else {
            if (type) {
                state.setImageResource(R.drawable.comment_zan);
            } else {
                state.setImageResource(R.drawable.comment_cai);
            }
        }
        tv_zan.setText(cai_num);
    }

    public static void zan_cai_status_maiqu(ImageView iv, TextView tv_num, String num, String type, boolean isSelect) {

        // Follows the same rules as zan_cai_status_comment with the other icon set: "Add" selects,
        // isSelect chooses zan over cai, and only a zan selection animates.
        if ("Add".equals(type)) {
            if (isSelect) {
                iv.setImageResource(R.drawable.zan_sel);
                startAnim(iv);
            } else {
                iv.setImageResource(R.drawable.cai_sel);
            }
        } else {
            if (isSelect) {
                iv.setImageResource(R.drawable.zan_un_sel);
            } else {
                iv.setImageResource(R.drawable.cai_un_sel);
            }
        }
        tv_num.setText(num);
    }

    public static void startAnim(final ImageView imageView) {
        // Resetting the scale first means a tap during a running pop starts again from normal
        // size. The view grows to 1.5x over 200 ms, then shrinks back over another 200 ms.
        imageView.setScaleY(1.0f);
        imageView.setScaleX(1.0f);
        imageView.animate().scaleY(1.5f).scaleX(1.5f).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view's animator keeps its listener for later animations. Setting this second
                // listener replaces the first, so the end of the shrink does not start another
                // shrink.
                imageView.animate().scaleY(1.0f).scaleX(1.0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        imageView.setScaleY(1.0f);
                        imageView.setScaleX(1.0f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    public static Bitmap getLocalVideoThumbnail(String videoPath) {
        // Returns a frame chosen by the retriever, or null when the path is rejected with
        // IllegalArgumentException. The retriever is released either way.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            media.setDataSource(videoPath);
            bitmap = media.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try { media.release(); } catch (java.io.IOException e) { }
        }
        return bitmap;
    }

    public static long getMainThreadId() {
        return App.getMainThreadId();
    }

    public static Handler getHandler() {
        return App.getHandler();
    }

    /**
     * 执行一个Runnable的功能
     */
    public static void postTaskSafely(Runnable r) {
        // Compares the caller's thread id with the id stored in App. The task runs at once when
        // the ids match and is posted to App's handler otherwise.
        int tid = android.os.Process.myTid();

        // 如果是在UI线程
        if (tid == UIUtils.getMainThreadId()) {
            r.run();
        } else {
            // 如果是在子线程-->发送到主线程的消息队列中排队执行
            getHandler().post(r);
        }
    }

    /**
     * Overloads are chosen by the argument's declared type. A ScrollView or RecyclerView held in a
     * View variable gets this static vertical over-scroll, not the setups below.
     */
    public static void iosStyle(View scrollView) {
        OverScrollDecoratorHelper.setUpStaticOverScroll(scrollView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    public static void iosStyle(ScrollView scrollView) {
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    public static void iosStyle(RecyclerView recyclerView) {
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    public static void setContent(TextView textView, String content) {
        // Null views and null or empty content are skipped, so an empty string never clears text
        // already shown.
        if (!TextUtils.isEmpty(content) && textView != null) {
            textView.setText(content);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */

    public static int dip2Px(int dp) {
        // 得到屏幕的密度
        float density = getDensity();
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number. For
        // example, 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        int densityDpi = getDisplayMetrics().densityDpi;
        // 四舍五入
        return (int) (dp * density + 0.5f);

    }

    public static float getDensity() {
        return getDisplayMetrics().density;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static Display getDisplay(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }

    public static int px2Dip(int px) {
        // 得到屏幕的密度
        float density = getDensity();
        // Rounds to the nearest value: 100 px at density 3.0 is 33.3, and adding 0.5 then
        // truncating gives 33 dp.
        return (int) (px / density + 0.5f);
    }

    public static int px2sp(float pxValue) {
        // scaledDensity includes the user's font-size setting, so sp results depend on that
        // setting as well as on the screen.
        final float fontScale = getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float fontScale = getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static String getDate() {
        Date d = new Date();
        // Builds a new formatter on each call, with the default locale and time zone. It does not
        // use the shared formatter returned by getSimpleDateFormat.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 在Android根据 分辨率和densityDpi 有一个这样的公式：
     * px = density * dp;
     * density = dpi / 160;
     * px = dp * (dpi / 160);
     * 其中 px：像素    dp：密度无关像素（跟分辨率无关）
     */
    private int dip2px(float dpValue) {
        // Unlike dip2Px, this truncates instead of rounding: 10 dp at density 2.75 gives 27.5,
        // which is cast to 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }
}
