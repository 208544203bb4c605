/*
 * Sends one string as the entire body of service 13, command 21.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class StringRequest extends RequestBase{

    private String value;

    /**
     * The constructor stores the value without any check, so a null is passed as it is to write.
     */
    public StringRequest(String value) {
        this.value = value;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.write(value);
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 21;
    }
}
