/*
 * Logs the current user into the NIM instant-messaging service with the phone number and token
 * saved in SpUtil. It records the outcome under the Nim_login_success flag. Every path, including
 * missing credentials, writes that flag and reports to the optional callback, so callers can rely
 * on either one.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.mode.uikit.api.NimUIKit;

public class NimLoginUtil {
    public static void login(Context context, NimLoginCallback nimLoginCallback) {
        String token = SpUtil.getString("user_nim_token");
        String userName = SpUtil.getString("mxj_user_phone");


        Logger.e(userName + "__________________" + token);

        // Login is attempted only when both stored strings are non-empty and a context is given;
        // otherwise onFailed is reported, not onException.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userName) && context != null) {
            LoginInfo info = new LoginInfo(userName, token);
            NimUIKit.login(info, new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    // On success the UI kit is told the account first, then user details are
                    // loaded with a null argument, then the flag is set true before the callback
                    // runs.
                    NimUIKit.loginSuccess(userName);

                    UserInterfaceUtil.loadUserDetails(null);

                    Logger.e("云信登录 成功 ");
                    SpUtil.putBoolean("Nim_login_success", true);
                    if (nimLoginCallback != null) {
                        nimLoginCallback.onSuccess();
                    }
                }

                @Override
                public void onFailed(int i) {
                    Logger.e("云信登录 onFailed  " + i);
                    if (nimLoginCallback != null) {
                        nimLoginCallback.onFailed();
                    }
                    SpUtil.putBoolean("Nim_login_success", false);

                }

                @Override
                public void onException(Throwable throwable) {
                    if (nimLoginCallback != null) {
                        nimLoginCallback.onException();
                    }
                    Logger.e("云信登录 throwable ");
                    SpUtil.putBoolean("Nim_login_success", false);
                }
            });
        } else {
            if (nimLoginCallback != null) {
                nimLoginCallback.onFailed();
            }
            Logger.e("手机号 或 云信token  为 null ");
            SpUtil.putBoolean("Nim_login_success", false);
        }
    }

    /**
     * onFailed covers both an SDK failure code and missing credentials, while onException covers
     * only an SDK exception.
     */
    public interface NimLoginCallback {
        void onSuccess();

        void onFailed();

        void onException();
    }
}
