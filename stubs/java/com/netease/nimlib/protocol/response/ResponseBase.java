// Stand-in for NetEase NIM SDK's ResponseBase (not served here): a response packet body.
package com.netease.nimlib.protocol.response;

import com.netease.nimlib.network.packet.codec.PacketReader;

public abstract class ResponseBase {

    public abstract PacketReader decode(PacketReader packetReader) throws Exception;
}
