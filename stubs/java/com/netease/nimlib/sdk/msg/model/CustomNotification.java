// Stand-in for NetEase NIM SDK's CustomNotification (IM server not available here). Tests read what was sent
// (MsgServiceStub.SENT) through getSessionId() and getContent(); the session type and config are not kept.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CustomNotification {
    private String sessionId;
    private String content;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
    }

    public void setConfig(CustomNotificationConfig config) {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
