// Stand-in for NetEase NIM SDK's sign-in (IM server not available here): login succeeds for any non-empty
// account and token, fails with code 302 otherwise; the callback is posted to the main Looper.
// getAccount() tells tests who is signed in (null after logout).
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class AuthServiceStub implements AuthService {
    private static String account;

    public static String getAccount() {
        return account;
    }

    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        return callback -> new Handler(Looper.getMainLooper()).post(() -> {
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                account = null;
                if (callback != null) callback.onFailed(302);
            } else {
                account = info.getAccount();
                if (callback != null) callback.onSuccess(info);
            }
        });
    }

    @Override
    public void logout() {
        account = null;
    }
}
