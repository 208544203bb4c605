/*
 * Decodes a service 13, command 21 response made of two UTF-8 strings, read in order into strFirst
 * and strSecond.
 */
package com.netease.nimlib.chatroom.response;

import com.netease.nimlib.network.packet.codec.PacketReader;
import com.netease.nimlib.protocol.response.ResponseBase;
import com.netease.nimlib.protocol.response.ResponseInfo;

@ResponseInfo(service = 13, command = "21")
public class StringPairResponse extends ResponseBase{

    private String strFirst;
    private String strSecond;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        // The read order decides which getter returns which string; both getters return null
        // before decode runs.
        strFirst = packetReader.readString("utf-8");
        strSecond = packetReader.readString("utf-8");
        return null;
    }

    public String getStrFirst() {
        return strFirst;
    }

    public String getStrSecond() {
        return strSecond;
    }


}
