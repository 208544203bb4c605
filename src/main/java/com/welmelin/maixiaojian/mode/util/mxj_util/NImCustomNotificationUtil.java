/*
 * Sends two kinds of message about another user. The first is a silent custom notification through
 * the NIM SDK carrying a background image path. The second is a notification request to the app's
 * own server through Retrofit. The first goes straight to MsgService; the second fills in the
 * sender's details from SpUtil and fires an asynchronous call whose response is only logged.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NImCustomNotificationUtil {
    public static void sendCustomNotification(String account, String backgroundPath) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);

        CustomNotificationConfig config = new CustomNotificationConfig();
        // With both flags off, the notification raises no push and does not count as unread for
        // the recipient.
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);
        JSONObject object = new JSONObject();
        // The payload is a JSON object with a single background_url key, serialized as the
        // notification content.
        object.put("background_url", backgroundPath);
        notification.setContent(object.toString());

        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    static void sendNotification(String mobile, String text, String title, String shopName) {
        // An empty or null title or shop name falls back to the literal mxj.
        title = TextUtils.isEmpty(title) ? "mxj" : title;
        shopName = TextUtils.isEmpty(shopName) ? "mxj" : shopName;
        // The sender's phone, nickname and user id come from SpUtil, and mobile is the recipient.
        // The call is enqueued, so this method returns before any response, and failures are
        // dropped.
        RetrofitManager.webApi(OtherApi.class).sendNotification(SpUtil
                        .getString("mxj_user_phone"),
                "0", "2", text, SpUtil
                        .getString("user_nickname"), UIUtils.getDate(), SpUtil
                        .getString
                                ("user_id"), mobile, title, "mxj", shopName)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>
                            response) {
                        Logger.e("Response.code==" + response.code() + "\nurl==" + call.request()
                                .url());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

}
