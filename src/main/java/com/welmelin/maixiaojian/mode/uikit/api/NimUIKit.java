package com.welmelin.maixiaojian.mode.uikit.api;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.welmelin.maixiaojian.mode.uikit.api.model.location.LocationProvider;

/**
 * Entry point of the app's IM kit: sign-in, sessions and the location provider.
 * Stand-in for the NetEase NIM UIKit's chat screen, which is not here: startP2PSession opens nothing.
 */
public final class NimUIKit {

    private NimUIKit() {
    }

    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /** Told when the account has signed in; the kit keeps no state of its own here (nothing reads it back). */
    public static void loginSuccess(String account) {
    }

    /** Opens the one-to-one session with the account. The app has no chat screen of its own, so nothing opens. */
    public static void startP2PSession(Context context, String account) {
    }

    private static LocationProvider sLocationProvider;

    /** The provider the kit's location messages open their map with. */
    public static void setLocationProvider(LocationProvider provider) {
        sLocationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return sLocationProvider;
    }
}
