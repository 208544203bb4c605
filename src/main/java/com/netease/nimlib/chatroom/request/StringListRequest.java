/*
 * Encodes a list of strings as the body of service 13, command 16 and leaves the list layout to
 * PacketCodec.writeStringList.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.codec.PacketCodec;
import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

import java.util.List;

public final class StringListRequest extends RequestBase{

    /**
     * Kept by reference, so the list contents at encode time, not at construction time, are what
     * get written.
     */
    private List<String> keys;

    public StringListRequest(List<String> keys) {
        this.keys = keys;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        PacketCodec.writeStringList(packetWriter, keys);
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 16;
    }
}
