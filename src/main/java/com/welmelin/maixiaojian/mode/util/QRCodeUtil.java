/*
 * Builds QR code bitmaps and obtains the user's mini-program code image. request prefers cached
 * JSON data of type 1 and returns it as a string. Otherwise it reuses the image saved in app
 * storage, unless none exists or the USER_UPDATA_MINI_CODE flag asks for a refresh. A refresh
 * fetches an access token, then requests generateMiniCode, decodes the returned image, saves it to
 * mini_code.jpg and hands it back. Results arrive through the string or bitmap onSuccess, or
 * through onError.
 */
package com.welmelin.maixiaojian.mode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.CacheJsonTool;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.api.WeixinMiniApi;
import com.welmelin.maixiaojian.mode.bean.MiniBean;
import com.welmelin.maixiaojian.mode.bean.MiniResultBean;
import com.welmelin.maixiaojian.mode.bean.QrcodeBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeUtil {
    /**
     * Encodes url into a 400 px square QR code.
     */
    public static Bitmap syncEncodeQRCode(String url) {
        return QRCodeEncoder.syncEncodeQRCode(url, 400);
    }

    /**
     * Black modules on white, with the app logo drawable placed in the code.
     */
    public static Bitmap syncEncodeQRCode(String url, int QRCode_WIDTH) {
        return QRCodeEncoder.syncEncodeQRCode(url, QRCode_WIDTH, Color.BLACK, Color.WHITE,
                UIUtils.getBitmap(R.drawable.logo));
    }

    public static void request(QrCodeCallback callback) {
        QrcodeBean qrcodeBean = (QrcodeBean) CacheJsonTool.readJson2Bean(CacheJsonTool.txt11, QrcodeBean.class);
        // Cached data wins only when it is non-empty and its type is 1; other types fall through
        // to the image path.
        if (qrcodeBean != null && !TextUtils.isEmpty(qrcodeBean.getData()) && qrcodeBean.getType() == 1) {
            String data = qrcodeBean.getData();
            if (callback != null) {
                callback.onSuccess(data);
            }
        } else if (getBitmapFromLocal() == null || SpUtil.getBoolean("USER_UPDATA_MINI_CODE")) {
            Logger.e("null________nullnull_____");
            // The flag is cleared before the fetch, so later calls do not retry a failed refresh
            // while an older file still exists.
            SpUtil.putBoolean("USER_UPDATA_MINI_CODE", false);
            miniToken(callback);
        } else {
            Logger.e("!__null________nullnull_____");
            if (callback != null) {
                callback.onSuccess(getBitmapFromLocal());
            }
        }
    }

    private static void miniToken(QrCodeCallback callback) {
        RetrofitManager.webApi(BasicApi.class).miniProgramToken().enqueue(new BaseRetrofitCallback<MiniBean>() {
            @Override
            protected void onSuccess(Call<MiniBean> call, MiniBean response) {
                // A false code or an empty token ends here without calling the callback.
                if (response.isCode()) {
                    String token = response.getData();
                    if (!TextUtils.isEmpty(token)) {
                        Logger.e(SpUtil.getString("mxj_user_phone"));
                        QRCodeUtil.generateMinicode(token, callback);
                    }
                }
            }

            @Override
            public void mxjFailure() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    private static void generateMinicode(String mAccessToken, QrCodeCallback callback) {
        // The request body is built from the stored phone and the page path pages/index/main.
        MiniResultBean mResultBean = new MiniResultBean(SpUtil.getString("mxj_user_phone"), "pages/index/main");
        RetrofitManager.webApi(WeixinMiniApi.class).generateMiniCode(mAccessToken, mResultBean).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // With a null callback the response body is never read, so nothing gets saved.
                if (callback != null) {
                    if (response.isSuccessful()) {

                        InputStream inStream = response.body().source().inputStream();
                        Logger.e(inStream.toString());
                        // decodeStream returns null for bytes that are not an image, and that case
                        // reports onError.
                        Bitmap bitmap = convertStringToIcon(inStream);
                        if (bitmap != null) {
                            callback.onSuccess(bitmap);
                        } else {
                            callback.onError();
                        }
                    } else {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }


    public interface QrCodeCallback {
        void onError();

        void onSuccess(Bitmap response);

        void onSuccess(String response);
    }

    /**
     * Decodes the stream and saves only a successful result, overwriting any earlier file.
     */
    private static Bitmap convertStringToIcon(InputStream in) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap != null) {
            saveBitmapToLocal(bitmap);
        }
        return bitmap;
    }


    private static final String FILE_NAME = "mini_code.jpg";

    private static void saveBitmapToLocal(Bitmap bitmap) {
        try {
            // FileOutputStream truncates the existing file. Write errors are printed and
            // swallowed, and the caller still gets the bitmap.
            File file = new File(App.getContext().getFilesDir(), FILE_NAME);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            //压缩图片 参数 1 格式 2.质量(0-100) 3.fileoutputstream流对象
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing or cannot be decoded, which makes request fetch a new
     * code.
     */
    private static Bitmap getBitmapFromLocal() {
        File file = new File(App.getContext().getFilesDir(), FILE_NAME);
        Bitmap bitmap = null;
        try {
            if (file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
