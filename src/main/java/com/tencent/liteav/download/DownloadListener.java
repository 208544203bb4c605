/*
 * Callbacks a download reports to: success, percent progress, finish, and errors.
 */
package com.tencent.liteav.download;

import java.io.File;

public interface DownloadListener {

    public void onSuccess(File savePath);

    public void onProgress(int percent);

    public void onFinish();

    public void onError(File to, Exception e);

}
