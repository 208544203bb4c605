/*
 * Decodes a service 13, command 13 response made of one attribute map, read with
 * PacketCodec.readMap.
 */
package com.netease.nimlib.chatroom.response;

import com.netease.nimlib.network.packet.attribute.AttributeMap;
import com.netease.nimlib.network.packet.codec.PacketCodec;
import com.netease.nimlib.network.packet.codec.PacketReader;
import com.netease.nimlib.protocol.response.ResponseBase;
import com.netease.nimlib.protocol.response.ResponseInfo;

@ResponseInfo(service = 13, command = "13")
public class SingleAttributeResponse extends ResponseBase{

    private AttributeMap attributeMap;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        // Kept in the field rather than returned; decode itself returns null, so callers read the
        // map through getAttributeMap afterwards.
        attributeMap = PacketCodec.readMap(packetReader);
        return null;
    }

    public AttributeMap getAttributeMap() {
        return attributeMap;
    }
}
