// Stand-in for NetEase NIM SDK's RecentContact (IM server not available here): one conversation in the recent list.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class RecentContact implements Serializable {
    private final String contactId;
    private final String content;
    private final long time;
    private final int unreadCount;

    public RecentContact(String contactId, String content, long time, int unreadCount) {
        this.contactId = contactId;
        this.content = content;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
