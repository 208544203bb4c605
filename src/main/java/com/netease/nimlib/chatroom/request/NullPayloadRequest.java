/*
 * Addresses service 13, command 4; encode returns null rather than an empty writer, so the request
 * carries no writer at all.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class NullPayloadRequest extends RequestBase{

    @Override
    public final PacketWriter encode() {
        return null;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 4;
    }
}
