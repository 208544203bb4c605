/*
 * Decodes a service 13, command 8 response holding a counted list of attribute maps. Decode reads
 * the count, then reads that many maps in order, and getAttributeMapList returns them.
 */
package com.netease.nimlib.chatroom.response;

import com.netease.nimlib.network.packet.attribute.AttributeMap;
import com.netease.nimlib.network.packet.codec.PacketCodec;
import com.netease.nimlib.network.packet.codec.PacketReader;
import com.netease.nimlib.protocol.response.ResponseBase;
import com.netease.nimlib.protocol.response.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

@ResponseInfo(service = 13, command = "8")
public class AttributeListResponse extends ResponseBase {

    private List<AttributeMap> attributeMapList;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        int size = packetReader.readCount();
        // Presized to the count; a count of 0 gives an empty list rather than null, and a count of
        // 3 gives three maps in wire order.
        attributeMapList = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            AttributeMap attributeMap = PacketCodec.readMap(packetReader);
            attributeMapList.add(attributeMap);
        }
        return null;
    }

    public List<AttributeMap> getAttributeMapList() {
        return attributeMapList;
    }
}
