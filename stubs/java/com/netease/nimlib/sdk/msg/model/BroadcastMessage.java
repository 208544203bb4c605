// Stand-in for NetEase NIM SDK's BroadcastMessage (IM server not available here).
package com.netease.nimlib.sdk.msg.model;

public class BroadcastMessage {
    private final long id;
    private final String content;
    private final long time;

    public BroadcastMessage(long id, String content, long time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
