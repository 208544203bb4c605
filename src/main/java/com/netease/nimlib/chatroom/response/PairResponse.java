/*
 * Decodes a service 13, command 2 response holding two attribute maps, read one after the other
 * and exposed as first and second.
 */
package com.netease.nimlib.chatroom.response;

import com.netease.nimlib.network.packet.attribute.AttributeMap;
import com.netease.nimlib.network.packet.codec.PacketCodec;
import com.netease.nimlib.network.packet.codec.PacketReader;
import com.netease.nimlib.protocol.response.ResponseBase;
import com.netease.nimlib.protocol.response.ResponseInfo;

@ResponseInfo(service = 13, command = "2")
public class PairResponse extends ResponseBase{

    private AttributeMap mapFirst;
    private AttributeMap mapSecond;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        // The map read first becomes mapFirst; reading in the other order would swap what the two
        // getters return.
        mapFirst = PacketCodec.readMap(packetReader);
        mapSecond = PacketCodec.readMap(packetReader);
        return null;
    }

    public AttributeMap getMapFirst() {
        return mapFirst;
    }

    public AttributeMap getMapSecond() {
        return mapSecond;
    }
}
