package com.welmelin.maixiaojian.mode.uikit.api;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.welmelin.maixiaojian.mode.uikit.api.model.location.LocationProvider;

/** Entry point of the app's IM kit: sign-in, the signed-in account, sessions and the location provider. */
public final class NimUIKit {
    private static String account;
    private static String sessionAccount;
    private static LocationProvider locationProvider;

    private NimUIKit() {
    }

    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /** Remembers the account that has signed in. */
    public static void loginSuccess(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * Opens the one-to-one session with the account. The app has no chat screen of its own,
     * so this only makes it the current session.
     */
    public static void startP2PSession(Context context, String account) {
        sessionAccount = account;
    }

    public static String getSessionAccount() {
        return sessionAccount;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }
}
