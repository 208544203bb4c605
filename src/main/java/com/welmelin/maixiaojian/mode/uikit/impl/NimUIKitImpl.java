package com.welmelin.maixiaojian.mode.uikit.impl;

import com.welmelin.maixiaojian.mode.uikit.api.model.main.OnlineStateContentProvider;

public final class NimUIKitImpl {
    /** No online-state subscription is kept, so no state is known. */
    private static final OnlineStateContentProvider ONLINE_STATE = account -> "";

    private NimUIKitImpl() {
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return ONLINE_STATE;
    }
}
