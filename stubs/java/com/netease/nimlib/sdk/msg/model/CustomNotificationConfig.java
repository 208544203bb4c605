// Stand-in for NetEase NIM SDK's CustomNotificationConfig (IM server not available here).
package com.netease.nimlib.sdk.msg.model;

public class CustomNotificationConfig {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
