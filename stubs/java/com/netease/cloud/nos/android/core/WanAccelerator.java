// Stand-in for NetEase NOS upload SDK's WanAccelerator (storage service not available here): on a background thread,
// reads the file and, when the system property mxj.server is set, PUTs its bytes to <mxj.server>/nos/<bucket>/<object>
// (header x-nos-token carries the upload token); unset, it fails as the unreachable NOS host would; callbacks are
// posted to the main Looper.
package com.netease.cloud.nos.android.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.cloud.nos.android.exception.InvalidParameterException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WanAccelerator {

    public static UploadTaskExecutor putFileByHttp(Context context, final File file, final Object fileParam,
                                                   final String uploadContext, final WanNOSObject obj,
                                                   final Callback callback) throws InvalidParameterException {
        if (file == null || !file.isFile() || obj == null || obj.getNosBucketName() == null
                || obj.getNosObjectName() == null || callback == null) {
            throw new InvalidParameterException("file, bucket, object name and callback are required");
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                byte[] data = read(file);
                int code = 200;
                String response = "";
                String server = System.getProperty("mxj.server");
                if (server != null) {
                    HttpURLConnection conn = (HttpURLConnection) new URL(server + "/nos/"
                            + obj.getNosBucketName() + "/" + obj.getNosObjectName()).openConnection();
                    conn.setRequestMethod("PUT");
                    conn.setDoOutput(true);
                    if (obj.getContentType() != null) conn.setRequestProperty("Content-Type", obj.getContentType());
                    if (obj.getUploadToken() != null) conn.setRequestProperty("x-nos-token", obj.getUploadToken());
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(data);
                    }
                    code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    response = in == null ? "" : new String(readAll(in), "UTF-8");
                    conn.disconnect();
                } else {
                    throw new java.net.UnknownHostException("NOS upload host");
                }
                final CallRet ret = new CallRet(fileParam, uploadContext, code, response, null);
                final long len = data.length;
                main.post(() -> {
                    if (ret.isOK()) {
                        // Progress is reported only once, at full length, right before success;
                        // the NOS SDK calls onProcess repeatedly while the upload is under way.
                        callback.onProcess(fileParam, len, len);
                        callback.onSuccess(ret);
                    } else {
                        callback.onFailure(ret);
                    }
                });
            } catch (IOException e) {
                final CallRet ret = new CallRet(fileParam, uploadContext, 0, null, e);
                main.post(() -> callback.onFailure(ret));
            }
        }).start();
        return new UploadTaskExecutor();
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
