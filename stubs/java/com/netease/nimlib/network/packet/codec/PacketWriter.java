// Stand-in for NetEase NIM SDK's PacketWriter (not served here). Layout: big-endian byte/int/long,
// boolean as one byte, counts as unsigned varints, strings as varint length + UTF-8 (null as ""),
// AttributeMap as count + (varint tag, string) pairs.
package com.netease.nimlib.network.packet.codec;

import com.netease.nimlib.network.packet.attribute.AttributeMap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PacketWriter {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public PacketWriter write(byte value) {
        return put(value, 1);
    }

    public PacketWriter write(int value) {
        return put(value, 4);
    }

    public PacketWriter write(long value) {
        return put(value, 8);
    }

    public PacketWriter write(boolean value) {
        return write((byte) (value ? 1 : 0));
    }

    public PacketWriter write(String value) {
        byte[] data = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        writeCount(data.length);
        bytes.write(data, 0, data.length);
        return this;
    }

    public PacketWriter write(AttributeMap map) {
        writeCount(map.size());
        for (Map.Entry<Integer, String> e : map.getMap().entrySet()) {
            writeCount(e.getKey());
            write(e.getValue());
        }
        return this;
    }

    public PacketWriter writeCount(int count) {
        while ((count & ~0x7f) != 0) {
            bytes.write((count & 0x7f) | 0x80);
            count >>>= 7;
        }
        bytes.write(count);
        return this;
    }

    private PacketWriter put(long value, int size) {
        for (int i = size - 1; i >= 0; i--) {
            bytes.write((int) (value >>> (i * 8)));
        }
        return this;
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
