/*
 * Writes a string, a long, a flag and a second string as the body of service 13, command 19; the
 * constructor fixes all four values.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class LongStringRequest extends RequestBase{

    private String first;
    private long integer;
    private boolean flag;
    private String second;

    public LongStringRequest(String first, long integer, boolean flag, String second) {
        this.first = first;
        this.integer = integer;
        this.flag = flag;
        this.second = second;
    }

    @Override
    public final PacketWriter encode() {
        // Writes follow the constructor's parameter order, so reordering either the parameters or
        // these lines changes the encoded layout.
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.write(first);
        packetWriter.write(integer);
        packetWriter.write(flag);
        packetWriter.write(second);
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 19;
    }
}
