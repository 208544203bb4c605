/*
 * Encodes a room id, a mode, a flag and an optional tag list for service 13, command 9. The two
 * shorter constructors set flag to false where it is omitted and tags to null, so only the
 * four-argument form sends tags.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;

public final class IdListRequest extends RequestBase {

    private boolean flag;
    private int mode;
    private int[] tags;
    private long roomId;

    public IdListRequest(long roomId, int mode) {
        this(roomId, mode, false, null);
    }

    public IdListRequest(long roomId, int mode, boolean flag) {
        this(roomId, mode, flag, null);
    }

    public IdListRequest(long roomId, int mode, boolean flag, int[] tags) {
        this.roomId = roomId;
        this.mode = mode;
        this.flag = flag;
        this.tags = tags;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.write(roomId);
        packetWriter.write(mode);
        packetWriter.write(flag);
        // Null or empty tags write nothing after the flag, not even a count; for example, tags {4,
        // 9} add count 2 and then two values.
        if (tags != null && tags.length > 0) {
            packetWriter.writeCount(tags.length);
            // Each int tag widens to long here, so the long overload of write is used for every
            // element.
            for (long tag : tags) {
                packetWriter.write(tag);
            }
        }
        return packetWriter;
    }

    @Override
    public byte getService() {
        return 13;
    }

    @Override
    public byte getCommand() {
        return 9;
    }
}
