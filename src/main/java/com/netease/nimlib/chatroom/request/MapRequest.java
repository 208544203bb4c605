/*
 * Wraps one attribute map as the whole body of service 13, command 6 and exposes the same map
 * through getAttributeMap.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.attribute.AttributeMap;
import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class MapRequest extends RequestBase{

    private AttributeMap attributeMap;

    public MapRequest(AttributeMap attributeMap) {
        this.attributeMap = attributeMap;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.write(attributeMap);
        return packetWriter;
    }

    /**
     * Returns the instance given to the constructor, so changes made to that map before encode
     * runs appear in the encoded body.
     */
    public AttributeMap getAttributeMap() {
        return attributeMap;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 6;
    }

}
