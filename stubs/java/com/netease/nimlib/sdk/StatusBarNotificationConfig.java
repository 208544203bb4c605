// Stand-in for NetEase NIM SDK's StatusBarNotificationConfig (IM server not available here): the activity a tapped
// message notification opens.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
}
