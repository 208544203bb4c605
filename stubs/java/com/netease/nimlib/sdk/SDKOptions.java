// Stand-in for NetEase NIM SDK's SDKOptions (IM server not available here): the options NIMClient.init is given.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
