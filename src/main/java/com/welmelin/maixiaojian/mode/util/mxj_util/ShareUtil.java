/*
 * Offers sharing a link to QQ or WeChat, or reporting it, from one bottom sheet. showDialog builds
 * the sheet from the share_more layout. Each option dismisses the sheet and then calls shareToQQ
 * or shareToWeichat, or starts the report screen. shareToWeichat finishes on a pool thread, where
 * it downloads the thumbnail and sends the request through the app's WeChat API object.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.ThreadPoolFactory;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.util.other_util.ImageUtil;
import com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity;
import com.welmelin.maixiaojian.view.activity.ShareQrCodeActivity;
import com.welmelin.maixiaojian.view.activity.VideoJubaoActivity;

public class ShareUtil {
    /**
     * Intent extra key under which the reported item's id is passed to VideoJubaoActivity.
     */
    public static final String OTHER_ID = "other_id";

    public static void showDialog(Context context, Activity activity, String title, String describe, String heandimg, String url, String id, IUiListener mShareListener) {
        new ExtendsDialog(context, R.layout.share_more) {
            @Override
            public void convert(final DialogViewHolder vh) {

                View view = vh.getConvertView();
                // The report option is visible only when the caller is a MaiquVideoInfoActivity;
                // INVISIBLE still keeps its space in the layout.
                if (activity instanceof MaiquVideoInfoActivity) {
                    view.findViewById(R.id.jubao_tv).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.jubao_tv).setVisibility(View.INVISIBLE);
                }
                view.findViewById(R.id.qq_tv).setOnClickListener(v -> {
                    dismiss();

                    shareToQQ(title, describe, url, activity, mShareListener);
                });

                view.findViewById(R.id.weixin_tv).setOnClickListener(v -> {
                    dismiss();
                    // 1 selects a chat share and 2 the timeline; shareToWeichat treats any value
                    // other than 1 as timeline.
                    shareToWeichat(1, heandimg, title, describe, url);
                });

                view.findViewById(R.id.weixin_friend_tv).setOnClickListener(v -> {
                    dismiss();
                    shareToWeichat(2, heandimg, title, describe, url);
                });

                view.findViewById(R.id.jubao_tv).setOnClickListener(v -> {
                    dismiss();
                    Intent intent = new Intent(context, VideoJubaoActivity.class);
                    intent.putExtra(OTHER_ID, id);
                    context.startActivity(intent);

                });
            }
        }.fromBottom().fullWidth().showDialog();
    }

    /**
     * Sends a default-type share carrying the title, summary and target link through
     * App.getmTencent(); the outcome is reported to mShareListener.
     */
    private static void shareToQQ(String title, String describe, String url, Activity activity, IUiListener mShareListener) {
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, describe);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        App.getmTencent().shareToQQ(activity, bundle, mShareListener);

    }

    /**
     * 微信分享
     */
    private static void shareToWeichat(int shareType, String heandimg, String title, String describe, String url) {
        // The logo thumbnail is built on the caller's thread as a fallback. The remote image is
        // fetched on a pool thread, so the method returns before the request is sent.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = describe;
        Bitmap icon = UIUtils.getBitmap(R.drawable.logo);
        byte[] bitmask = ShareQrCodeActivity.createBitmapThumbnail(icon, false);
        ThreadPoolFactory.createThreadPoolProxy().executor(() -> {
            Bitmap bitmap = ImageUtil.url2Bitmap(heandimg);
            byte[] thumbData = ShareQrCodeActivity.createBitmapThumbnail(bitmap, false);
            // The downloaded thumbnail is used only when its bytes number fewer than 32768;
            // otherwise the logo's thumbnail is used.
            if (thumbData.length < 32768) {
                msg.thumbData = thumbData;
            } else {
                msg.thumbData = bitmask;
            }

            // The current time in milliseconds serves as the request's transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            if (shareType == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession; // 分享到好友会话
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline; // 分享到朋友圈
            }
            App.getmIwxapi().sendReq(req);

        });
    }
}
