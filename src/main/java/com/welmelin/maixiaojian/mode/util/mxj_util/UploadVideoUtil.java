/*
 * Uploads a recorded video and its cover image through a TXUGCPublish instance, and reports the
 * outcome to a caller-supplied VideoCallBack. The network check runs first, then the listener is
 * attached, then publishVideo is started. Failures that happen before the upload starts and
 * failures reported by the publisher both end in uploadFailure, while success passes the file id
 * and both URLs to uploadComplete.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.videoedit.common.utils.TCUtils;
import com.welmelin.maixiaojian.mode.videoedit.videoupload.TXUGCPublish;
import com.welmelin.maixiaojian.mode.videoedit.videoupload.TXUGCPublishTypeDef;

public class UploadVideoUtil {

    public interface VideoCallBack {
        void uploadComplete(String fileId, String videoUrl, String imageUrl);

        void uploadFailure();
    }

    public static TXUGCPublish upload(Context context, final String signature, final String videoPath, final String coverPath, final VideoCallBack videoCallBack) {

        // With no network the method shows a toast and returns null without calling either
        // callback method.
        if (!TCUtils.isNetworkAvailable(context)) {
            UIUtils.showToast(UIUtils.getString(R.string.tc_video_publisher_activity_no_network_connection));
            return null;
        }
        TXUGCPublish ugcPublish;

        /**
         * 录制完成，文件上传到腾讯云
         */
        ugcPublish = new TXUGCPublish(App.getContext());
        ugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {

                // Logs an integer percentage, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
                Logger.e((int) (uploadBytes * 100 / totalBytes) + "");
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                String finishTip;
                Logger.e("onPublishComplete:" + result.retCode);
                // Only retCode 0 counts as success; any other code shows a toast and reports
                // failure.
                if (result.retCode == 0) {
                    finishTip = "视频发布成功";
                    videoCallBack.uploadComplete(result.videoId, result.videoURL, result.coverURL);
                } else {
                    finishTip = "视频发布失败onPublishComplete:" + result.descMsg;
                    UIUtils.showToast("网络连接异常,视频上传失败");
                    videoCallBack.uploadFailure();
                }
                Logger.e(finishTip);
            }
        });

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = videoPath;
        param.coverPath = coverPath;
        Logger.e("文件路径 ___" + videoPath);
        // A nonzero return means publishing did not start, so failure is reported here, yet the
        // publisher is still returned.
        int result = ugcPublish.publishVideo(param);
        if (result != 0) {
            Logger.e("发布失败，错误码：" + result);
            videoCallBack.uploadFailure();
        }
        return ugcPublish;
    }

}
