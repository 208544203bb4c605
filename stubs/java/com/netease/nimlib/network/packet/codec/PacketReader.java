// Stand-in for NetEase NIM SDK's PacketReader (not served here): reads what PacketWriter writes.
package com.netease.nimlib.network.packet.codec;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class PacketReader {

    private final ByteBuffer buffer;

    public PacketReader(byte[] data) {
        buffer = ByteBuffer.wrap(data);
    }

    public byte readByte() {
        return buffer.get();
    }

    public boolean readBool() {
        return buffer.get() != 0;
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public int readCount() {
        int count = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buffer.get();
            count |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return count;
            }
        }
    }

    public String readString(String charset) throws UnsupportedEncodingException {
        byte[] data = new byte[readCount()];
        buffer.get(data);
        return new String(data, charset);
    }

    public int available() {
        return buffer.remaining();
    }
}
