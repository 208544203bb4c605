/*
 * Sends a byte, a long and an int as the body of service 13, command 8; the constructor stores the
 * three values and encode writes them in that fixed order.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class ByteLongIntRequest extends RequestBase {

    private byte type;
    private long value;
    private int count;

    public ByteLongIntRequest(byte type, long value, int count) {
        this.type = type;
        this.value = value;
        this.count = count;
    }

    @Override
    public final PacketWriter encode() {
        // Field order here is the encoded layout, so swapping two writes changes what the
        // receiving side reads at each position.
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.write(type);
        packetWriter.write(value);
        packetWriter.write(count);
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 8;
    }
}
