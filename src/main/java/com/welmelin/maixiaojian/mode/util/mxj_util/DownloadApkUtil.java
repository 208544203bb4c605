/*
 * Downloads an APK into a file chosen by the caller and reports progress through a listener.
 * download builds a one-off Retrofit service with a fixed base URL and enqueues the request. Each
 * response body goes to writeResponseBodyToDisk, which copies it to the file on a new thread. The
 * listener sees onStart, then whole-percent onProgress values, then onFinish or onFail.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.retrofit.OkhttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownloadApkUtil {

    public static void download(final File file, final DownloadListener downloadListener) {
        OtherApi downloadService = new Retrofit.Builder()
                .baseUrl("https://apk-storage.example/")
                .client(OkhttpUtils.getNotHeadTimeOutOkHttpClient())
                .build()
                .create(OtherApi.class);
        downloadService.downloadApk().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                writeResponseBodyToDisk(response.body(), file, downloadListener);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure reaches onFail from Retrofit's callback without onStart ever
                // being called.
                downloadListener.onFail();
            }
        });
    }

    private static void writeResponseBodyToDisk(final ResponseBody body, final File file, final DownloadListener downloadListener) {

        // The copy runs on a plain new thread, so every listener call made from it arrives on that
        // thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    downloadListener.onStart();
                    // Removes any earlier copy of the file before a new stream writes it.
                    if (file.exists()) file.delete();
                    InputStream is = null;
                    byte[] buf = new byte[4096];
                    int len;
                    FileOutputStream fos = null;
                    // The length may be unknown, in which case the progress block below is
                    // skipped.
                    long contentLength = body.contentLength();
                    long current = 0;
                    try {


                        is = body.byteStream();
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            current += len;

                            if (contentLength > 0) {
                                NumberFormat numberFormat = NumberFormat.getPercentInstance(Locale.US);
                                numberFormat.setMaximumFractionDigits(0);
                                // With Locale.US and no fraction digits, 2048 of 4096 bytes
                                // formats as "50%", which is parsed to 50 once the sign is
                                // stripped.
                                String percent = numberFormat.format((float) current / (float) contentLength);
                                Logger.e("" + Integer.valueOf(percent.replace("%", "")));
                                downloadListener.onProgress(Integer.valueOf(percent.replace("%", "")));
                            }
                        }

                        fos.flush();
                        downloadListener.onFinish(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        downloadListener.onFail();
                    } finally {
                        // An IOException from either close is caught by the outer handler, which
                        // then calls onFail.
                        if (is != null) is.close();
                        if (fos != null) fos.close();

                    }
                } catch (IOException e) {
                    downloadListener.onFail();
                    e.printStackTrace();
                }
            }
        }.start();

    }

    public interface DownloadListener {

        void onStart();

        void onFinish(File savePath);

        /**
         * Receives whole percentages, reported only when the content length is known.
         */
        void onProgress(int progress);

        void onFail();
    }

}
