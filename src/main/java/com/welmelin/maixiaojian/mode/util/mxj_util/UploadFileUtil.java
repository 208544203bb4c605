/*
 * Uploads local files to NOS object storage in two steps. A Retrofit call first asks the backend
 * for an upload token for a newly generated object name. Its callback then sends the file with
 * WanAccelerator and reports a public URL made from img_url and that object name. multiFile starts
 * every upload at once and joins the URLs into one comma-separated string after all have
 * succeeded. multiFileMaiqu uploads one file at a time through a shared iterator and collects the
 * URLs by key. Batch progress lives in static fields, so only one batch of each kind should run at
 * a time.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.netease.cloud.nos.android.core.CallRet;
import com.netease.cloud.nos.android.core.Callback;
import com.netease.cloud.nos.android.core.UploadTaskExecutor;
import com.netease.cloud.nos.android.core.WanAccelerator;
import com.netease.cloud.nos.android.core.WanNOSObject;
import com.netease.cloud.nos.android.exception.InvalidParameterException;
import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.bean.NosBean;
import com.welmelin.maixiaojian.mode.img_video_picker.tools.PictureFileUtils;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;

public class UploadFileUtil {

    /**
     * The same bucket name is sent with the token request and set on the uploaded object, so both
     * always refer to one bucket.
     */
    static String bucket = "mxj-android";
    static String img_url = "http://uploads.example";

    /**
     * Batch state for multiFile: the number of files finished and the URLs collected so far.
     */
    static int count = 0;
    static StringBuffer sb = new StringBuffer();

    /**
     * Results of the latest multiFileMaiqu batch, keyed by the caller's map keys. The array is
     * replaced at the start of each batch.
     */
    public static SparseArray<String> urls = new SparseArray<>();

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure();
    }

    public interface UploadMultiCallback {
        void onSuccess(String url);

        void onFailure();
    }

    /**
     * Receives every URL, keyed the same way as the map given to multiFileMaiqu.
     */
    public interface UploadMultiMxjCallback {
        void onSuccess(SparseArray<String> array);

        void onFailure();
    }

    public static void multiFile(final Activity activity, final List<File> files, final UploadMultiCallback multiCallback) {
        // The uploads run at the same time, so URLs are appended in the order they finish, not in
        // list order. An empty list fires no callback at all. Each failing file calls onFailure,
        // and after any failure onSuccess can never fire because count no longer reaches the list
        // size.
        count = 0;
        sb = new StringBuffer();
        for (int i = 0; i < files.size(); i++) {

            uploadFile(activity, files.get(i), new UploadCallback() {
                @Override
                public void onSuccess(String url) {
                    sb.append(url).append(",");
                    count++;
                    //当全部上传成功再回调
                    if (count == files.size() && multiCallback != null) {
                        // Drops the trailing comma, so "u1,u2," becomes "u1,u2".
                        String s = sb.deleteCharAt(sb.length() - 1).toString();
                        multiCallback.onSuccess(s);
                        // Resets the shared state so the next batch starts empty.
                        count = 0;
                        sb = new StringBuffer();
                    }
                }

                @Override
                public void onFailure() {
                    if (multiCallback != null) {
                        multiCallback.onFailure();
                    }
                }
            });
        }
    }

    public static void multiFileMaiqu(Activity activity, final HashMap<Integer, File> mapFiles, final UploadMultiMxjCallback multiCallback) {

        // HashMap key order is not defined, so files may upload in a different order than they
        // were added. Results stay matched to their files through the keys. An empty map fires no
        // callback.
        urls = new SparseArray<>();
        Iterator<Integer> iterator = mapFiles.keySet().iterator();
        uploadMaiquFile(activity, mapFiles, multiCallback, iterator);
    }

    private static void uploadMaiquFile(final Activity activity, final HashMap<Integer, File> mapFiles, final UploadMultiMxjCallback multiCallback, final Iterator<Integer> iterator) {
        if (iterator.hasNext()) {

            final Integer next = iterator.next();
            // Each success starts the next upload from inside the asynchronous callback, so the
            // files go strictly one after another. The first failure calls onFailure and ends the
            // chain.
            uploadMaiquFile(activity, mapFiles.get(next), new UploadCallback() {
                @Override
                public void onSuccess(String url) {
                    urls.put(next, url);
                    //上传下一张
                    if (iterator.hasNext()) {
                        uploadMaiquFile(activity, mapFiles, multiCallback, iterator);
                    } else {
                        if (!iterator.hasNext()) {
                            if (multiCallback != null) {
                                multiCallback.onSuccess(urls);
                            }
                            return;
                        }
                    }
                }

                @Override
                public void onFailure() {
                    if (multiCallback != null) {
                        multiCallback.onFailure();
                    }
                }
            });
        }
    }

    public static void uploadFile(final Activity activity, final File file, final UploadCallback callback) {
        // The object name is a random UUID plus the file's extension, so photo.png becomes
        // <uuid>.png. A name without a dot uses the whole name as its suffix.
        final String objectName = UUID.randomUUID().toString() + "." + getExtensionName(file.getName());
        RetrofitManager.webApi(BasicApi.class)
                .nosToken(objectName, bucket)
                .enqueue(new BaseRetrofitCallback<NosBean>() {
                    @Override
                    protected void onSuccess(Call<NosBean> call, NosBean nosBean) {
                        upload(nosBean.getData(), objectName, activity, file, callback);
                    }

                    @Override
                    public void mxjFailure() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    private static void uploadMaiquFile(final Activity activity, final File file, final UploadCallback callback) {
        // Names that fileToType treats as images, which includes any unrecognised extension, carry
        // the pixel size in the object name. A 1080x1920 pic.jpg becomes <uuid>=1080x1920.jpg.
        final String type = fileToType(file.getName());
        String s;
        if ("image/jpeg".equals(type)) {
            s = UUID.randomUUID().toString() + "=" + testImg(file.getAbsolutePath()) + "." + getExtensionName(file.getName());
        } else {
            s = UUID.randomUUID().toString() + "." + getExtensionName(file.getName());
        }
        final String objectName = s;
        RetrofitManager.webApi(BasicApi.class)
                .nosToken(s, bucket)
                .enqueue(new BaseRetrofitCallback<NosBean>() {
                    @Override
                    protected void onSuccess(Call<NosBean> call, NosBean nosBean) {
                        upload(nosBean.getData(), objectName, activity, file, callback);
                    }

                    @Override
                    public void mxjFailure() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    private static UploadTaskExecutor upload(String uploadToken, final String objectName, final Activity activity, final File file, final UploadCallback callback) {

        WanNOSObject wanObj = new WanNOSObject();
        wanObj.setNosBucketName(bucket);
        wanObj.setNosObjectName(objectName);
        // The content type comes from the object name, whose extension matches the source file's.
        wanObj.setContentType(fileToType(objectName));
        //在服务端生成的
        wanObj.setUploadToken(uploadToken);

        try {
            // Returns the SDK's executor when the upload starts. When the SDK rejects the
            // parameters it returns null, and the callback has already been told of the failure.
            return WanAccelerator.putFileByHttp(activity, file, file.getAbsolutePath(), file.getAbsolutePath(), wanObj, new Callback() {
                @Override
                public void onUploadContextCreate(Object context, String uploadContext, String contextFilePath) {
                    System.out.println("onUploadContextCreate.......");
                }

                @Override
                public void onProcess(Object context, long current, long total) {
                    Logger.e("onProcess.......current = " + current + ", total = " + total);
                }

                // Clears the picker's cache directory before reporting the URL. This happens after
                // each file, not once per batch.
                @Override
                public void onSuccess(CallRet ret) {
                    //云信上传回调
                    PictureFileUtils.deleteCacheDirFile(activity);

                    Logger.e("on success: " + ret.getHttpCode() + ", msg:" + ret.getResponse() + ", context:" + ret.getUploadContext()
                            + ", param:" + ret.getFileParam() + ", callbackMsg: " + ret.getCallbackRetMsg());

                    if (callback != null) {
                        callback.onSuccess(img_url + "/" + objectName);
                    }
                }

                @Override
                public void onFailure(CallRet ret) {
                    Logger.e("onFailure......." + ret.isOK() + "   " + ret.getException() + "   " + ret.getHttpCode() + " .... " + ret.getRequestId());
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                // A cancellation is reported to callers as an ordinary failure.
                @Override
                public void onCanceled(CallRet ret) {
                    Logger.e("onCanceled.......");
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        } catch (InvalidParameterException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
        return null;
    }


    /**
     * 根据文件后缀名判断文件类型
     *
     * @return 返回文件类型
     */
    public static String fileToType(String mFile) {
        // Suffixes are matched case-sensitively and anything unmatched defaults to image/jpeg, so
        // "clip.MP4" is typed as an image. Every listed video suffix maps to video/mp4, every
        // image suffix to image/jpeg and every audio suffix to audio/mpeg.
        String type = "image/jpeg";
        if (mFile.endsWith(".mp4") || mFile.endsWith(".avi") || mFile.endsWith(".3gpp") || mFile.endsWith(".3gp") || mFile.endsWith(".mov")) {
            type = "video/mp4";
            return type;
        } else if (mFile.endsWith(".PNG") || mFile.endsWith(".png") || mFile.endsWith(".jpeg") || mFile.endsWith(".gif") || mFile.endsWith(".GIF") || mFile.endsWith(".jpg") || mFile.endsWith(".webp") || mFile.endsWith(".WEBP") || mFile.endsWith(".JPEG") || mFile.endsWith(".bmp")) {
            type = "image/jpeg";
            return type;
        } else if (mFile.endsWith(".mp3") || mFile.endsWith(".amr") || mFile.endsWith(".aac") || mFile.endsWith(".war") || mFile.endsWith(".flac") || mFile.endsWith(".lamr")) {
            type = "audio/mpeg";
            return type;
        }
        return type;
    }

    /**
     * 通过文件名获取文件后缀名
     */
    static String getExtensionName(String fileName) {
        // Returns the text after the last dot, so "a.tar.gz" gives "gz". With no dot, or with a
        // trailing dot as in "name.", the whole name comes back. Null and empty input are returned
        // as they are.
        if ((fileName != null) && (fileName.length() > 0)) {
            int dot = fileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (fileName.length() - 1))) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }

    /**
     * 获得本地图片的信息
     *
     * @param filePath 图片的本地路径
     */
    private static String testImg(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //因为只需获得图片的宽高，将inJustDecodeBounds设置为true，无需读取图片的像素到内存中
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            Logger.e("通过options获取到的bitmap为空", "===");
        }
        // The size comes from the bounds-only decode and is written as width, "x", height, for
        // example "1080x1920".
        String width = options.outWidth + "";
        String height = options.outHeight + "";
        return width + "x" + height;
    }


}
