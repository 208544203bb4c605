/*
 * Builds share posters by drawing on copies of background images. getShareBitmap runs getBitmap
 * once for each of five backgrounds, passing the same icon and title each time. getBitmap places
 * either a scaled icon or a QR code in the lower part, then a white invitation line with the
 * stored nickname. getTextSize and scale size the text and the icon from screen metrics rather
 * than from the background's size.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.util.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareQrCodeUtil {

    /**
     * Returns the five posters in background order, one through five.
     */
    public static List<Bitmap> getShareBitmap(Bitmap icon_bitmap, String title) {
        List<Bitmap> bitMaps = new ArrayList<>();
        bitMaps.add(getBitmap(UIUtils.getBitmap(R.drawable.share_img_1), icon_bitmap, title));
        bitMaps.add(getBitmap(UIUtils.getBitmap(R.drawable.share_img_2), icon_bitmap, title));
        bitMaps.add(getBitmap(UIUtils.getBitmap(R.drawable.share_img_3), icon_bitmap, title));
        bitMaps.add(getBitmap(UIUtils.getBitmap(R.drawable.share_img_4), icon_bitmap, title));
        bitMaps.add(getBitmap(UIUtils.getBitmap(R.drawable.share_img_5), icon_bitmap, title));
        return bitMaps;
    }

    /**
     * Positions are fractions of the background. With a 1000x2000 background, the QR code is 325
     * px wide with its top-left corner at (570, 1520), and the text baseline sits at y 1420.
     */
    public static Bitmap getBitmap(Bitmap drawable, Bitmap iconMap, String title) {
        String id = SpUtil.getString("mxj_user_phone");
        String mNickname = SpUtil.getString("user_nickname");
        Bitmap icon_bitmap;
        icon_bitmap = Bitmap.createBitmap(drawable.getWidth(), drawable.getHeight(), drawable.getConfig());
        // 初始化画板
        Canvas canvas = new Canvas(icon_bitmap);
        Paint p = new Paint();
        // 放入背景
        int mQr_code_width = (int) (0.325 * drawable.getWidth());
        canvas.drawBitmap(drawable, new Matrix(), p);
        p.setColor(Color.BLACK);
        float start_width_h = (float) (0.57 * drawable.getWidth());
        float start_width = (float) (0.76 * drawable.getHeight());
        Logger.e(id);
        // The QR branch runs only when iconMap is null and title is non-empty; it encodes title
        // followed by "?id=" and the stored "mxj_user_phone" value.
        if (iconMap != null || TextUtils.isEmpty(title)) {
            iconMap = scale(iconMap);
            canvas.drawBitmap(iconMap, start_width_h, start_width, p);
        } else {
            title += "?id=" + id;
            Bitmap bitmap = QRCodeUtil.syncEncodeQRCode(title, mQr_code_width);
            canvas.drawBitmap(bitmap, start_width_h, start_width, p);
        }

        // Names longer than 10 characters are cut to their first 5 plus "...", so a 12-character
        // name becomes 8 characters; a name of exactly 10 is kept whole.
        String nickName = mNickname.length() > 10 ? mNickname.substring(0, 5) + "..." : mNickname;
        String name = nickName + " 邀请您加入";
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setColor(UIUtils.getColor(R.color.white));
        p.setTextSize(getTextSize());
        float textWidth2 = p.measureText(name);
        // Centres the line horizontally, using its width measured at the current text size.
        float text_width = (drawable.getWidth() - textWidth2) / 2;
        float text_width2 = (float) (0.71 * drawable.getHeight());
        canvas.drawText(name, text_width, text_width2, p);
        return icon_bitmap;

    }

    /**
     * Scales a base size of 20 by the smaller of the screen's ratios to 720x1280 and rounds the
     * result; a 1080x1920 screen gives 1.5 and so 30.
     */
    public static float getTextSize() {
        DisplayMetrics dm = UIUtils.getResources().getDisplayMetrics();
        // 获取屏幕宽和高
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        float scaleWidth = mScreenWidth / 720f;
        float scaleHeight = mScreenHeight / 1280f;

        float textSize = Math.min(scaleWidth, scaleHeight) * 20;
        Logger.e(scaleHeight + "___" + scaleWidth + "___" + Math.round(textSize));

        return Math.round(textSize);
    }

    /**
     * 图标大小适配
     */
    public static Bitmap scale(Bitmap bitmap) {
        DisplayMetrics mDisplayMetrics = UIUtils.getResources().getDisplayMetrics();
        int mScreenWidth = mDisplayMetrics.widthPixels;
        Logger.e(mScreenWidth + "+++++mScreenWidth++");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Both axes are scaled to the same target, 16 percent of screen width, so the result is
        // roughly square whatever the source ratio; on a 1080 px screen, a 100x50 icon becomes
        // about 172x172.
        int newWidth = (int) (0.16 * mScreenWidth);
        float scaleWidth;
        float scaleHeight;
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newWidth) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap1;
    }
}
