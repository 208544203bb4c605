/*
 * Decodes a service 13, command 22 response of nested string pairs into one flat list of entries.
 */
package com.netease.nimlib.chatroom.response;

import com.netease.nimlib.network.packet.codec.PacketReader;
import com.netease.nimlib.protocol.response.ResponseBase;
import com.netease.nimlib.protocol.response.ResponseInfo;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;

@ResponseInfo(service = 13, command = "22")
public class EntryListResponse extends ResponseBase{

    private ArrayList<Entry<String, String>> entryList;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        // The outer count gives the number of groups, and each group has its own count of UTF-8
        // key/value pairs; groups are merged, so an outer count of 2 with inner counts 1 and 2
        // gives 3 entries.
        int size1 = packetReader.readCount();
        // Capacity comes from the group count, which can differ from the final number of entries.
        entryList = new ArrayList<>(size1);
        for (int i = 0; i < size1; ++i) {
            int size2 = packetReader.readCount();
            for (int j = 0; j < size2; ++j) {
                String key = packetReader.readString("utf-8");
                String value = packetReader.readString("utf-8");
                entryList.add(new Entry<>(key, value));
            }
        }
        return null;
    }

    public ArrayList<Entry<String, String>> getEntryList() {
        return entryList;
    }
}
