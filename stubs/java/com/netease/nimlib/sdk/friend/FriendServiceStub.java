// Stand-in for NetEase NIM SDK's friend service (IM server not available here): the per-account notify switch only
// matters to the IM server's pushes, which do not exist here, so it is not kept.
package com.netease.nimlib.sdk.friend;

public class FriendServiceStub implements FriendService {

    @Override
    public void setMessageNotify(String account, boolean notify) {
    }
}
