// Stand-in for NetEase NIM SDK's MsgService (IM server not available here).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    void sendCustomNotification(CustomNotification notification);

    void deleteRecentContact2(String account, SessionTypeEnum type);

    List<RecentContact> queryRecentContactsBlock();
}
