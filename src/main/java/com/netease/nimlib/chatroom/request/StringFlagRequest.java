/*
 * Sends two strings and a flag as the body of service 13, command 20.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class StringFlagRequest extends RequestBase {

    private String string1;
    private String string2;
    private boolean flag;

    public StringFlagRequest(String string1, String string2, boolean flag) {
        this.string1 = string1;
        this.string2 = string2;
        this.flag = flag;
    }

    @Override
    public final PacketWriter encode() {
        // Both strings come first and the flag last; this sequence is the layout, so any new field
        // has to be placed at a chosen point within it.
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.write(string1);
        packetWriter.write(string2);
        packetWriter.write(flag);
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 20;
    }
}
