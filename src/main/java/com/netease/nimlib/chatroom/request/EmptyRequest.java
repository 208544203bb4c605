/*
 * Encodes service 13, command 22 with an empty body: encode hands back a new writer to which
 * nothing is written.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class EmptyRequest extends RequestBase{

    @Override
    public final PacketWriter encode() {
        return new PacketWriter();
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 22;
    }
}
