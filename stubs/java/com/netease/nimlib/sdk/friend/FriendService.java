// Stand-in for NetEase NIM SDK's FriendService (IM server not available here).
package com.netease.nimlib.sdk.friend;

public interface FriendService {
    void setMessageNotify(String account, boolean notify);
}
