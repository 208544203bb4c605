/*
 * Resolves a user id to an account id through OtherApi.getFriendUserInfo, then either opens that
 * user's info screen or sends them a custom notification. Request failures are ignored in both
 * paths, so nothing is shown or sent.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.content.Context;
import android.text.TextUtils;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.bean.FriendDetailsInfoBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.view.activity.UserInfoActivity;

import retrofit2.Call;

public class QueryAccountUtil {

    /**
     * Opens UserInfoActivity with the accid from the response; context is passed straight to
     * UserInfoActivity.start.
     */
    public static void queryToInfo(Context context, String mUserId) {
        RetrofitManager.webApi(OtherApi.class)
                .getFriendUserInfo(mUserId)
                .enqueue(new BaseRetrofitCallback<FriendDetailsInfoBean>() {
                    @Override
                    protected void onSuccess(Call<FriendDetailsInfoBean> call, FriendDetailsInfoBean response) {
                        UserInfoActivity.start(context, response.getData().getAccid());
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });
    }

    /**
     * With a non-empty mUserId, looks up the accid and notifies it unless the id is the current
     * user's own. With an empty or null mUserId, mFriendPhone is used directly and must be
     * non-null.
     */
    public static void queryToInfoSendNotification(String mUserId,String mFriendPhone, String notificationKeyPass, String msg, String couponId) {
        if (!TextUtils.isEmpty(mUserId)){
            if (!mUserId.equals(SpUtil.getString("user_id"))) {
                RetrofitManager.webApi(OtherApi.class)
                        .getFriendUserInfo(mUserId)
                        .enqueue(new BaseRetrofitCallback<FriendDetailsInfoBean>() {
                            @Override
                            protected void onSuccess(Call<FriendDetailsInfoBean> call, FriendDetailsInfoBean response) {
                                NImCustomNotificationUtil.sendNotification(response.getData().getAccid(), notificationKeyPass, msg, couponId);
                            }

                            @Override
                            public void mxjFailure() {

                            }
                        });
            }
        }else {
            // The phone itself is passed as the target account without a lookup, and the current
            // user's own phone is skipped.
            if (!mFriendPhone.equals(SpUtil.getString("mxj_user_phone"))) {
                NImCustomNotificationUtil.sendNotification(mFriendPhone,notificationKeyPass, msg, couponId);
            }
        }

    }


}
