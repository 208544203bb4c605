// Stand-in for NetEase NIM SDK's friend service (IM server not available here): per-account notify switch kept in memory.
package com.netease.nimlib.sdk.friend;

import java.util.HashSet;
import java.util.Set;

public class FriendServiceStub implements FriendService {
    private final Set<String> muted = new HashSet<>();

    @Override
    public void setMessageNotify(String account, boolean notify) {
        if (notify) muted.remove(account);
        else muted.add(account);
    }

    @Override
    public boolean isNeedMessageNotify(String account) {
        return !muted.contains(account);
    }
}
