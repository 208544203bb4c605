/*
 * Decodes a service 13, command 9 response made of a count followed by that many attribute maps,
 * collected in order and returned by getTupleList.
 */
package com.netease.nimlib.chatroom.response;

import com.netease.nimlib.network.packet.attribute.AttributeMap;
import com.netease.nimlib.network.packet.codec.PacketCodec;
import com.netease.nimlib.network.packet.codec.PacketReader;
import com.netease.nimlib.protocol.response.ResponseBase;
import com.netease.nimlib.protocol.response.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

@ResponseInfo(service = 13, command = "9")
public class ItemListResponse extends ResponseBase {

    private List<AttributeMap> tupleList;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        // The count is read first and bounds the loop; a count of 2 reads exactly two maps, and a
        // count of 0 leaves an empty list.
        int size = packetReader.readCount();
        tupleList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            AttributeMap attributeMap = PacketCodec.readMap(packetReader);
            tupleList.add(attributeMap);
        }
        return null;
    }

    public List<AttributeMap> getTupleList() {
        return tupleList;
    }
}
