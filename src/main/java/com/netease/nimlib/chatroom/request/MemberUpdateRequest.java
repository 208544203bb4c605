/*
 * Turns a member update into the body for service 13, command 15. The constructor copies nick,
 * avatar and extension into an attribute map, with the extension converted to JSON, and takes
 * needSave from the update. Encode then writes the map, flag, operator and needSave in that order.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.attribute.AttributeMap;
import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.util.ExtensionUtils;

public final class MemberUpdateRequest extends RequestBase{

    private AttributeMap updateMap;
    private boolean flag;
    private String operator;
    private boolean needSave;

    public MemberUpdateRequest(ChatRoomMemberUpdate update, boolean flag, String operator) {
        // keys are the protocol's member property tags
        AttributeMap attributeMap = new AttributeMap();
        // All three keys are put whatever their values, unlike the room update, which skips a null
        // extension.
        attributeMap.put(5, update.getNick());
        attributeMap.put(6, update.getAvatar());
        attributeMap.put(7, ExtensionUtils.toJson(update.getExtension()));
        updateMap = attributeMap;
        this.flag = flag;
        this.operator = operator;
        // needSave is copied as a primitive here, so later changes to the update object do not
        // reach this request.
        this.needSave = update.isNeedSave();
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.write(updateMap);
        packetWriter.write(flag);
        packetWriter.write(operator);
        packetWriter.write(needSave);
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 15;
    }
}
