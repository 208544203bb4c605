/*
 * Decodes a service 13, command 3 response carrying an int followed by a UTF-8 string, exposed as
 * id and name.
 */
package com.netease.nimlib.chatroom.response;

import com.netease.nimlib.network.packet.codec.PacketReader;
import com.netease.nimlib.protocol.response.ResponseBase;
import com.netease.nimlib.protocol.response.ResponseInfo;

@ResponseInfo(service = 13, command = "3")
public class IdNameResponse extends ResponseBase{

    private int id;
    private String name;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        // The int must be read before the string; before decode runs, the getters return the
        // defaults 0 and null.
        id = packetReader.readInt();
        name = packetReader.readString("utf-8");
        return null;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
