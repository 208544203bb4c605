/*
 * Encodes a name, a client int, a flag, a status int and an extra string for service 13, command
 * 11, in that order.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class SessionRequest extends RequestBase{

    private String name;
    private int client;
    private boolean flag;
    private int status;
    private String extra;

    public SessionRequest(String name, int client, boolean flag, String extra) {
        this.name = name;
        this.client = client;
        this.flag = flag;
        // Status is always 0, because the constructor takes no value for it and nothing else
        // assigns it, yet encode still writes it between flag and extra.
        this.status = 0;
        this.extra = extra;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.write(name);
        packetWriter.write(client);
        packetWriter.write(flag);
        packetWriter.write(status);
        packetWriter.write(extra);
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 11;
    }
}
