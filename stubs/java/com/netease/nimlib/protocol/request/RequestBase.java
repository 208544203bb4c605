// Stand-in for NetEase NIM SDK's RequestBase (not served here): a request packet body.
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.network.packet.codec.PacketWriter;

public abstract class RequestBase {

    public abstract PacketWriter encode();

    public abstract byte getService();

    public abstract byte getCommand();
}
