// Stand-in for NetEase NIM SDK's NIMClient (the IM server cannot run here): one in-memory implementation per service;
// init (once per app process) starts a fresh message service with the options' notification config.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceStub;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceStub;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.MsgServiceStub;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new AuthServiceStub());
        SERVICES.put(FriendService.class, new FriendServiceStub());
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        MsgServiceStub msg = new MsgServiceStub(context, options.statusBarNotificationConfig);
        SERVICES.put(MsgService.class, msg);
        SERVICES.put(MsgServiceObserve.class, msg);
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(SERVICES.get(clazz));
    }
}
