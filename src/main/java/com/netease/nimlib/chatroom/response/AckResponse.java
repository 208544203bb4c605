/*
 * Registers the handler for service 13, command 24 responses; decode reads nothing from the packet
 * and returns null.
 */
package com.netease.nimlib.chatroom.response;

import com.netease.nimlib.network.packet.codec.PacketReader;
import com.netease.nimlib.protocol.response.ResponseBase;
import com.netease.nimlib.protocol.response.ResponseInfo;

@ResponseInfo(service = 13, command = "24")
public class AckResponse extends ResponseBase{

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        return null;
    }
}
