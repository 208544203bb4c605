/*
 * Builds a service 13, command 2 request from two attribute maps, with a fixed kind byte in front
 * of them.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.attribute.AttributeMap;
import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class DualAttributeRequest extends RequestBase {

    private AttributeMap header;
    private AttributeMap body;
    /**
     * Fixed at 2, because no constructor or method assigns it, so every encoded body starts with
     * this byte.
     */
    private byte kind = 2;

    public DualAttributeRequest(AttributeMap map1, AttributeMap map2) {
        header = map1;
        body = map2;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        // Kind goes first, then header, then body; the maps are the same references the
        // constructor received.
        packetWriter.write(kind);
        packetWriter.write(header);
        packetWriter.write(body);
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 2;
    }
}
