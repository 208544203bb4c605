/*
 * Downloads one HTTP resource into a file under a target folder, on whichever thread runs the
 * task, and reports through a DownloadListener. run first rejects missing input, non-http URLs or
 * no active network, creates the folder, replaces any existing file, then sends a GET and streams
 * the body in 8 KB chunks. With progress reporting on, it checks free storage against the
 * Content-Length and emits a percentage only when the whole-number value changes. The finally
 * block closes the streams and connection and calls onFinish, and an error callback follows if an
 * exception or non-200 status was recorded.
 */
package com.tencent.liteav.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tencent.ttpic.util.VideoDeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFileDownloader extends AbstractDownloadTask {

    // 下载目标地址
    private String url;

    //文件下载路径
    private String saveDir;
    /**
     * Name of the file created under saveDir; together they form the output path.
     */
    private String fileName;
    //下载状态监听器
    private DownloadListener listener;
    //上下文参数
    private Context context;

    // 是否向外层汇报进度
    private boolean reportProgress = false;

    /**
     * Content-Length from the response, read only when progress is reported; it is the divisor for
     * the percentages.
     */
    private long contentLength;
    private long downloadedBytes;

    public HttpFileDownloader(Context context, String url, String saveDir, String fileName, DownloadListener listener, boolean reportProgress) {
        super();
        this.context = context;
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.listener = listener;
        this.reportProgress = reportProgress;
    }

    public void run() {

        // A failed precondition ends the task before the file system is touched, reporting a null
        // file and a null exception.
        if (!isNetworkAvailable(context) || TextUtils.isEmpty(url) || TextUtils.isEmpty(saveDir) || TextUtils.isEmpty(fileName) || !url.startsWith("http")) {
            reportError(null, 0);
            return;
        }

        File folder = new File(saveDir);
        if (!folder.exists()) {
            // Creates saveDir along with any missing parent folders.
            folder.mkdirs();
        } else {
            // 先判断保存为文件夹，直接返回错误
            if (folder.isFile()) {
                if (null != listener) {
                    listener.onError(folder, null);
                    return;
                }
            }
        }

        HttpURLConnection connection = null;

        InputStream is = null;
        FileOutputStream fos = null;

        boolean result = true;
        Exception exp = null;

        File file = new File(saveDir + File.separator + fileName);

        try {
            // 如果需要就删除掉原来下载的同名文件，再创建新的文件
            if(file.exists()) {
                // An existing file with the same name is removed so the new download starts from
                // an empty file.
                file.delete();
            }
            file.createNewFile();


            connection = (HttpURLConnection) new URL(url).openConnection();
            // The 30-second limits apply separately to connecting and to each wait for data.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");

            int retCode = connection.getResponseCode();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 需要汇报进度时，先检查存储空间是否足够
                if (reportProgress) {
                    // get content length and save size
                    contentLength = connection.getContentLength();
                    if(!VideoDeviceUtil.isExternalStorageSpaceEnough(contentLength)) {
                        if(null != listener) {
                            listener.onError(file,null);
                        }
                        // Returning here still runs the finally block, so onFinish is called after
                        // this onError.
                        return;
                    }
                }
                is = connection.getInputStream();
                byte buf[] = new byte[8192];
                fos = new FileOutputStream(file);

                downloadedBytes = 0;
                int readBytes = 0;
                while ((readBytes = is.read(buf)) != -1) {
                    fos.write(buf, 0, readBytes);
                    if (reportProgress) {
                        // Percent before and after adding this chunk; with 20000 bytes in total, a
                        // second 8192-byte read moves it from 40 to 81, giving one callback.
                        int oldProgress = (int) (downloadedBytes * 100 / contentLength);
                        downloadedBytes += readBytes;
                        int progress = (int) (downloadedBytes * 100 / contentLength);
                        if (oldProgress != progress) {
                            if (null != listener) {
                                listener.onProgress(progress);
                            }
                        }
                    }
                }
                // Once the stream ends, progress 100 is sent before onSuccess, even when progress
                // reporting is off.
                fos.flush();
                if (null != listener) {
                    listener.onProgress(100);
                    listener.onSuccess(file);
                }
            } else {
                // A non-200 status records an exception but leaves result true; exp alone triggers
                // the later onError.
                exp = new HttpStatusException("http status got exception. code = " + retCode);
            }
        } catch (Exception e) {
            exp = e;
            result = false;
        } finally {
            // always close stream
            try {
                if (null != fos) {
                    fos.close();
                }

                if (null != is) {
                    is.close();
                }

                if (null != connection) {
                    connection.disconnect();
                }
                if (null != listener) {
                    // onFinish is called here, so it comes before the onError callback below.
                    listener.onFinish();
                }
            } catch (IOException ioe) {
            }
        }

        // 如果状态结果有异常，则回调错误
        if (!result || exp != null) {
            // Covers both a caught exception and a non-OK HTTP status.
            if(null != listener) {
                listener.onError(file, exp);
            }
        }
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // The network counts as available only when an active network exists and reports both
        // connected and the CONNECTED state.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null &&
                    activeNetwork.isConnected() &&
                    activeNetwork.getState() == NetworkInfo.State.CONNECTED;
        }
    }


    /**
     * Reports with no file, then clears the listener so later callbacks from this instance never
     * reach it.
     */
    private void reportError(Exception e, int retCode) {
        if (null != listener) {
            listener.onError(null, e);
        }

        listener = null;
    }
}
