// Stand-in for NetEase NIM SDK's SessionTypeEnum (IM server not available here).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * Only P2P here; the NIM SDK also has Team and ChatRoom.
     */
    P2P
}
