// Stand-in for NetEase NIM SDK's BroadcastMessage (IM server not available here). The id is the SDK's message id;
// the app reads only the content and the time.
package com.netease.nimlib.sdk.msg.model;

public class BroadcastMessage {
    private final String content;
    private final long time;

    public BroadcastMessage(long id, String content, long time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
