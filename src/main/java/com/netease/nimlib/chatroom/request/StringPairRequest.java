/*
 * Writes two strings, first and then second, as the body of service 13, command 17; the
 * constructor sets both once.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class StringPairRequest extends RequestBase{

    private String first;
    private String second;

    public StringPairRequest(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final PacketWriter encode() {
        // Order matters: first is written before second, so arguments passed in reverse are
        // encoded in reverse.
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.write(first);
        packetWriter.write(second);
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 17;
    }
}
