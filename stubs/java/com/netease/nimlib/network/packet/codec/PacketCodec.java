// Stand-in for NetEase NIM SDK's PacketCodec (not served here): compound values over PacketWriter/PacketReader.
package com.netease.nimlib.network.packet.codec;

import com.netease.nimlib.network.packet.attribute.AttributeMap;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class PacketCodec {

    public static AttributeMap readMap(PacketReader reader) throws UnsupportedEncodingException {
        AttributeMap map = new AttributeMap();
        int size = reader.readCount();
        for (int i = 0; i < size; i++) {
            int key = reader.readCount();
            map.put(key, reader.readString("utf-8"));
        }
        return map;
    }

    public static void writeStringList(PacketWriter writer, List<String> list) {
        writer.writeCount(list.size());
        for (String s : list) {
            writer.write(s);
        }
    }
}
