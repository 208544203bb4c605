/*
 * Converts room update info into the body for service 13, command 14. The constructor fills an
 * attribute map from name, announcement, broadcast URL, queue level and extension. Encode then
 * writes that map, followed by the flag and the operator.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.attribute.AttributeMap;
import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.util.ExtensionUtils;

public final class RoomUpdateRequest extends RequestBase{

    private AttributeMap updateMap;
    private boolean flag;
    private String operator;

    public RoomUpdateRequest(ChatRoomUpdateInfo updateInfo, boolean flag, String operator) {
        // keys are the protocol's room property tags
        AttributeMap attributeMap = new AttributeMap();
        // These four keys are put regardless of their values; only the extension entry below
        // depends on a check.
        attributeMap.put(3, updateInfo.getName());
        attributeMap.put(4, updateInfo.getAnnouncement());
        attributeMap.put(5, updateInfo.getBroadcastUrl());
        attributeMap.put(16, updateInfo.getQueueLevel());
        // A null extension leaves key 12 out of the map instead of converting it to JSON.
        if (updateInfo.getExtension() != null) {
            attributeMap.put(12, ExtensionUtils.toJson(updateInfo.getExtension()));
        }
        updateMap = attributeMap;
        this.flag = flag;
        this.operator = operator;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.write(updateMap);
        packetWriter.write(flag);
        packetWriter.write(operator);
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 14;
    }
}
