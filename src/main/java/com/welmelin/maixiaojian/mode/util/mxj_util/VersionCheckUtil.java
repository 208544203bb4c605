/*
 * Asks the server for the latest Android version, compares it segment by segment with the
 * installed version name, and reports the outcome through an optional VersionCheckCallback. An
 * update counts only when the server switch is on and its version is strictly newer. In that case,
 * if showDialog is set, an update dialog also opens, and its confirm action downloads the APK to a
 * cache directory and then starts the system installer. The helpers compare and versionCode serve
 * both the newer-version test and the numeric code handed to the callback.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;
import android.text.TextUtils;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.bean.VersionCheckBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.other_util.RxAppTool;
import com.welmelin.maixiaojian.mode.util.other_util.SystemUtils;

import java.io.File;

import retrofit2.Call;

/**
 * 版本检查: 服务端版本比本地新时回调newVersion, showDialog为true时弹出更新框并下载安装
 */
public class VersionCheckUtil {

    public static void check(Activity activity, boolean showDialog, VersionCheckCallback callback) {
        // If the package lookup fails, this is an empty name. It splits into a single empty
        // segment that counts as 0, so any server version with a nonzero segment is treated as
        // newer.
        String current = SystemUtils.getVersionName(activity);
        RetrofitManager.webApi(OtherApi.class).versionCheck("android", current)
                .enqueue(new BaseRetrofitCallback<VersionCheckBean>() {
                    @Override
                    protected void onSuccess(Call<VersionCheckBean> call, VersionCheckBean bean) {
                        String version = bean.getVersion();
                        // Three cases mean no update: the server switch is off, no version was
                        // sent, or the version is not strictly newer. For example, "1.2" against
                        // "1.2.0" compares equal and ends in cancel.
                        if (!bean.isSw() || TextUtils.isEmpty(version) || compare(version, current) <= 0) {
                            if (callback != null) {
                                callback.cancel();
                            }
                            return;
                        }
                        if (callback != null) {
                            // vCode is all digits of the version joined together, so "1.2.10"
                            // gives 1210.
                            callback.newVersion(bean.getVersionLog(), version, bean.isUpdateLevel(), versionCode(version));
                        }
                        if (showDialog) {
                            // The callback has already been told of the new version before the
                            // dialog opens; the dialog's confirm action starts the download.
                            new DialogUtil("", activity).createVersionCheckDialog(bean.getVersionLog(), version,
                                    bean.isUpdateLevel(), dialog -> download(activity));
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        if (callback != null) {
                            callback.error();
                        }
                    }
                });
    }

    private static void download(Activity activity) {
        UIUtils.showToast("开始下载新版本...");
        // External cache is preferred, with internal cache as the fallback when external storage
        // is unavailable. Every download targets the same maixiaojian.apk name.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        DownloadApkUtil.download(new File(dir, "maixiaojian.apk"), new DownloadApkUtil.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(File savePath) {
                // The install step is handed to UIUtils.postTaskSafely instead of running inside
                // the download listener.
                UIUtils.postTaskSafely(() -> RxAppTool.installApp(activity, savePath.getAbsolutePath()));
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFail() {
                UIUtils.postTaskSafely(() -> UIUtils.showToast("下载失败!"));
            }
        });
    }

    /**
     * 逐段比较 "1.2.10" 形式的版本号
     */
    private static int compare(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing segment counts as 0, and each segment keeps only its digits. So "1.2.10"
            // against "1.2.9" returns 10 - 9 = 1, and a segment "2-beta" counts as 2.
            int x = i < a.length ? versionCode(a[i]) : 0;
            int y = i < b.length ? versionCode(b[i]) : 0;
            if (x != y) {
                return x - y;
            }
        }
        return 0;
    }

    private static int versionCode(String version) {
        String digits = version.replaceAll("\\D", "");
        // A segment with no digits, including an empty one, yields 0 instead of letting parseInt
        // throw.
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * cancel fires when there is nothing to update, and error fires when the request fails.
     * newVersion carries the server log, the version string, the isUpdateLevel flag and the
     * digit-joined code.
     */
    public interface VersionCheckCallback {
        void newVersion(String updateusrexp, String version, boolean forceupdate, int vCode);

        void cancel();

        void error();
    }
}
