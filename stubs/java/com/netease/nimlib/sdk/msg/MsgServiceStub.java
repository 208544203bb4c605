// Stand-in for NetEase NIM SDK's message service (IM server not available here): in memory.
// Test entries: SENT (custom notifications the app sent), deliverBroadcast(BroadcastMessage) and
// deliverRecentContact(RecentContact) (stores/replaces it by contact id); both call the registered observers
// on the calling thread.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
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
    }

    private void remove(String account) {
        for (int i = recent.size() - 1; i >= 0; i--) {
            if (recent.get(i).getContactId().equals(account)) recent.remove(i);
        }
    }

    @Override
    public void sendCustomNotification(CustomNotification notification) {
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
}
