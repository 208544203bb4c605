// Stand-in for NetEase NIM SDK's message service (IM server not available here): in memory, one per app process.
// Test entries: SENT (custom notifications the app sent), deliverBroadcast(BroadcastMessage),
// deliverRecentContact(RecentContact) (a message came: stores/replaces it by contact id and, while no activity of the
// app is started, posts a status-bar notification whose tap opens the config's notificationEntrance with the extra
// com.netease.nim.EXTRA.NOTIFY_CONTENT) and deliverCustomNotification(CustomNotification) (as the server pushes one);
// each calls the registered observers on the calling thread.
package com.netease.nimlib.sdk.msg;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgServiceStub implements MsgService, MsgServiceObserve {
    public static final List<CustomNotification> SENT = new ArrayList<>();
    private final List<RecentContact> recent = new ArrayList<>();
    private final List<Observer<BroadcastMessage>> broadcastObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<CustomNotification>> customObservers = new ArrayList<>();
    private final Context context;
    private final StatusBarNotificationConfig notificationConfig;
    private int started;   // the app's activities now started: none while it is in the background

    public MsgServiceStub(Context context, StatusBarNotificationConfig notificationConfig) {
        this.context = context;
        this.notificationConfig = notificationConfig;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity a) { started++; }
            public void onActivityStopped(Activity a) { started--; }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    private static MsgServiceStub get() {
        return (MsgServiceStub) NIMClient.getService(MsgService.class);
    }

    public static void deliverBroadcast(BroadcastMessage message) {
        for (Observer<BroadcastMessage> o : new ArrayList<>(get().broadcastObservers)) o.onEvent(message);
    }

    public static void deliverRecentContact(RecentContact contact) {
        MsgServiceStub s = get();
        s.remove(contact.getContactId());
        s.recent.add(0, contact);
        List<RecentContact> changed = Collections.singletonList(contact);
        for (Observer<List<RecentContact>> o : new ArrayList<>(s.recentObservers)) o.onEvent(changed);
        if (s.started == 0 && s.notificationConfig != null) s.postNotification(contact);
    }

    public static void deliverCustomNotification(CustomNotification notification) {
        for (Observer<CustomNotification> o : new ArrayList<>(get().customObservers)) o.onEvent(notification);
    }

    private void postNotification(RecentContact contact) {
        Intent intent = new Intent(context, notificationConfig.notificationEntrance)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(Collections.singletonList(contact)));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("nim_message", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(contact.getContactId().hashCode(), new Notification.Builder(context, "nim_message")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(contact.getContactId())
                .setContentText(contact.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    private void remove(String account) {
        for (int i = recent.size() - 1; i >= 0; i--) {
            if (recent.get(i).getContactId().equals(account)) recent.remove(i);
        }
    }

    @Override
    public void sendCustomNotification(CustomNotification notification) {
        // This only records the notification in SENT. Unlike the NIM SDK, nothing goes to any peer
        // or server, and none of the observers registered here are called.
        SENT.add(notification);
    }

    @Override
    public void deleteRecentContact2(String account, SessionTypeEnum type) {
        remove(account);
    }

    @Override
    public List<RecentContact> queryRecentContactsBlock() {
        return new ArrayList<>(recent);
    }

    @Override
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        if (register) broadcastObservers.add(observer);
        else broadcastObservers.remove(observer);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        if (register) recentObservers.add(observer);
        else recentObservers.remove(observer);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) customObservers.add(observer);
        else customObservers.remove(observer);
    }
}
