/*
 * Checks how chat-room requests are encoded and how responses are decoded, round-tripping through
 * PacketWriter and PacketReader. Requests are encoded and their bytes read back field by field in
 * the expected order; responses are decoded from bytes that a PacketWriter built. Each check ends
 * by asserting that nothing is left unread, so an extra or missing field fails the test even when
 * every value read matches.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.chatroom.request.*;
import com.netease.nimlib.chatroom.response.*;
import com.netease.nimlib.network.packet.attribute.AttributeMap;
import com.netease.nimlib.network.packet.codec.PacketCodec;
import com.netease.nimlib.network.packet.codec.PacketReader;
import com.netease.nimlib.network.packet.codec.PacketWriter;
import com.netease.nimlib.protocol.request.RequestBase;
import com.netease.nimlib.protocol.response.ResponseBase;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.util.Entry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.*;

public class ChatRoomCodecTest {

    /**
     * Encodes the request and wraps its bytes in a reader; a request whose encode returns null
     * would throw a NullPointerException here.
     */
    private static PacketReader packet(RequestBase request) {
        return new PacketReader(request.encode().toByteArray());
    }

    /**
     * Builds a map from alternating tag and value arguments, so map(1, "one", 300, "three
     * hundred") puts "one" under 1 and "three hundred" under 300; an odd number of arguments reads
     * past the end of the array.
     */
    private static AttributeMap map(Object... tagValues) {
        AttributeMap map = new AttributeMap();
        for (int i = 0; i < tagValues.length; i += 2) {
            map.put((Integer) tagValues[i], (String) tagValues[i + 1]);
        }
        return map;
    }

    /**
     * Decodes from a new reader over the writer's bytes, so one writer can feed several decodes;
     * it requires decode to return null and to consume every byte, and names the response class on
     * failure.
     */
    private static <T extends ResponseBase> T decode(T response, PacketWriter w) throws Exception {
        PacketReader reader = new PacketReader(w.toByteArray());
        assertNull(response.decode(reader));
        assertEquals(response.getClass().getSimpleName() + " leaves bytes", 0, reader.available());
        return response;
    }

    @Test
    public void requestsWithPlainValuesWriteThemInOrder() throws Exception {
        // A byte, a long and an int come back in constructor order; 1L << 40 needs more than 32
        // bits, so a long cut down to an int would fail.
        PacketReader r = packet(new ByteLongIntRequest((byte) 3, 1L << 40, -7));
        assertEquals(3, r.readByte());
        assertEquals(1L << 40, r.readLong());
        assertEquals(-7, r.readInt());
        assertEquals(0, r.available());

        r = packet(new LongStringRequest("房间", 42L, true, "x"));
        assertEquals("房间", r.readString("utf-8"));
        assertEquals(42L, r.readLong());
        assertTrue(r.readBool());
        assertEquals("x", r.readString("utf-8"));
        assertEquals(0, r.available());

        r = packet(new SessionRequest("acc", 2, true, "ext"));
        assertEquals("acc", r.readString("utf-8"));
        assertEquals(2, r.readInt());
        assertTrue(r.readBool());
        // SessionRequest writes an int 0, which is not among its arguments, between its flag and
        // the extension string.
        assertEquals(0, r.readInt());
        assertEquals("ext", r.readString("utf-8"));
        assertEquals(0, r.available());

        r = packet(new StringFlagRequest("a", "b", false));
        assertEquals("a", r.readString("utf-8"));
        assertEquals("b", r.readString("utf-8"));
        assertFalse(r.readBool());
        assertEquals(0, r.available());

        r = packet(new StringPairRequest("k", "v"));
        assertEquals("k", r.readString("utf-8"));
        assertEquals("v", r.readString("utf-8"));
        assertEquals(0, r.available());

        r = packet(new StringRequest("only"));
        assertEquals("only", r.readString("utf-8"));
        assertEquals(0, r.available());
    }

    @Test
    public void requestsWithoutPayload() {
        // There are two kinds of empty request: these two encode to a packet of zero bytes, while
        // the next two return no packet at all.
        for (RequestBase empty : Arrays.asList(new BareRequest(), new EmptyRequest())) {
            assertEquals(0, empty.encode().toByteArray().length);
        }
        for (RequestBase none : Arrays.asList(new NoOpRequest(), new NullPayloadRequest())) {
            assertNull(none.encode());
        }
    }

    @Test
    public void requestsWithAttributeMaps() throws Exception {
        PacketReader r = packet(new MapRequest(map(1, "one", 300, "three hundred")));
        AttributeMap m = PacketCodec.readMap(r);
        // The keys must come back as 1 then 300, and tag 300, too large for one byte, is read back
        // intact.
        assertEquals(Arrays.asList(1, 300), new ArrayList<>(m.getMap().keySet()));
        assertEquals("three hundred", m.get(300));
        assertEquals(0, r.available());

        r = packet(new DualAttributeRequest(map(1, "h"), map(2, "b", 3, "c")));
        // A byte 2 comes before the two maps, which follow in argument order.
        assertEquals(2, r.readByte());
        assertEquals("h", PacketCodec.readMap(r).get(1));
        assertEquals("c", PacketCodec.readMap(r).get(3));
        assertEquals(0, r.available());

        Map<String, Object> ext = new TreeMap<>();
        ext.put("level", 5);
        ext.put("tag", "vip");
        ChatRoomUpdateInfo info = new ChatRoomUpdateInfo();
        info.setName("room");
        info.setAnnouncement("hello");
        info.setBroadcastUrl("rtmp://live");
        info.setQueueLevel(1);
        // extension is optional: tag 12 only when it is set
        for (Map<String, Object> extension : Arrays.asList(null, ext)) {
            info.setExtension(extension);
            r = packet(new RoomUpdateRequest(info, true, "op"));
            m = PacketCodec.readMap(r);
            assertEquals("room", m.get(3));
            assertEquals("hello", m.get(4));
            assertEquals("rtmp://live", m.get(5));
            assertEquals(1, m.getInteger(16));
            // The extension is written as JSON text; the TreeMap puts level before tag, which
            // keeps the expected string stable.
            assertEquals(extension == null ? null : "{\"level\":5,\"tag\":\"vip\"}", m.get(12));
            // Four entries when the extension is null (tags 3, 4, 5 and 16), and five once tag 12
            // is added.
            assertEquals(extension == null ? 4 : 5, m.size());
            assertTrue(r.readBool());
            assertEquals("op", r.readString("utf-8"));
            assertEquals(0, r.available());
        }

        ChatRoomMemberUpdate update = new ChatRoomMemberUpdate();
        update.setNick("麦麦");
        update.setAvatar("http://a/b.png");
        update.setExtension(Collections.<String, Object>singletonMap("k", "v"));
        update.setNeedSave(true);
        r = packet(new MemberUpdateRequest(update, false, "op2"));
        m = PacketCodec.readMap(r);
        assertEquals("麦麦", m.get(5));
        assertEquals("http://a/b.png", m.get(6));
        assertEquals("{\"k\":\"v\"}", m.get(7));
        // After the map come the request's flag, then the operator string, and last the needSave
        // flag; nick, avatar and extension land under tags 5, 6 and 7.
        assertFalse(r.readBool());
        assertEquals("op2", r.readString("utf-8"));
        assertTrue(r.readBool());
        assertEquals(0, r.available());
    }

    @Test
    public void requestsWithStringAndCountedLists() throws Exception {
        // The list includes an empty string and a non-ASCII one, and each is read back after a
        // count of 3.
        List<String> keys = Arrays.asList("a", "", "ü");
        PacketReader r = packet(new StringListRequest(keys));
        assertEquals(3, r.readCount());
        for (String key : keys) {
            assertEquals(key, r.readString("utf-8"));
        }
        assertEquals(0, r.available());

        // tags are optional: no count at all without them; with them each tag is written as a long
        for (IdListRequest request : Arrays.asList(new IdListRequest(9L, 1), new IdListRequest(9L, 1, true, new int[0]))) {
            r = packet(request);
            assertEquals(9L, r.readLong());
            assertEquals(1, r.readInt());
            // The flag's value is read but not checked; only the byte layout matters for these two
            // requests.
            r.readBool();
            assertEquals(0, r.available());
        }
        r = packet(new IdListRequest(9L, 2, true, new int[]{4, 200}));
        assertEquals(9L, r.readLong());
        assertEquals(2, r.readInt());
        assertTrue(r.readBool());
        // With tags present, a count of 2 follows the flag and comes before the tags.
        assertEquals(2, r.readCount());
        assertEquals(4L, r.readLong());
        assertEquals(200L, r.readLong());
        assertEquals(0, r.available());
    }

    @Test
    public void responsesWithPlainValuesOrNoPayload() throws Exception {
        // The id is read first and the name second, matching the order they were written.
        IdNameResponse idName = decode(new IdNameResponse(), new PacketWriter().write(77).write("名字"));
        assertEquals(77, idName.getId());
        assertEquals("名字", idName.getName());

        StringPairResponse pair = decode(new StringPairResponse(), new PacketWriter().write("a").write("b"));
        assertEquals("a", pair.getStrFirst());
        assertEquals("b", pair.getStrSecond());

        for (ResponseBase none : Arrays.asList(new AckResponse(), new EchoResponse(), new IgnoredResponse(),
                new NoPayloadResponse(), new PlaceholderResponse(), new SkipResponse(), new StubResponse(),
                new UnusedResponse())) {
            // write(5) produces 4 bytes; these responses decode as null without reading any, so
            // all 4 stay available.
            PacketReader reader = new PacketReader(new PacketWriter().write(5).toByteArray());
            assertNull(none.decode(reader));
            assertEquals(none.getClass().getSimpleName(), 4, reader.available());
        }
    }

    @Test
    public void responsesWithAttributeMaps() throws Exception {
        // One writer serves four decodes because each decode reads through a new reader over its
        // bytes.
        PacketWriter one = new PacketWriter().write(map(1, "x", 2, "y"));
        assertEquals("y", decode(new AttributeAckResponse(), one).getAttributeMap().get(2));
        assertEquals("y", decode(new AttributeEchoResponse(), one).getAttributeMap().get(2));
        assertEquals("y", decode(new SingleAttributeResponse(), one).getAttributeMap().get(2));
        assertEquals("y", decode(new OptionalAttributeResponse(), one).getAttributeMap().get(2));
        // An empty map decodes to a map of size 0 rather than failing.
        assertEquals(0, decode(new OptionalAttributeResponse(), new PacketWriter().write(new AttributeMap()))
                .getAttributeMap().size());

        PairResponse pair = decode(new PairResponse(), new PacketWriter().write(map(1, "f")).write(map(9, "s")));
        assertEquals("f", pair.getMapFirst().get(1));
        assertEquals("s", pair.getMapSecond().get(9));
    }

    @Test
    public void responsesWithCountedLists() throws Exception {
        // Three list response types read the same layout: a count, then that many maps.
        PacketWriter w = new PacketWriter().writeCount(2).write(map(1, "a")).write(map(1, "b", 2, "c"));
        List<List<AttributeMap>> lists = Arrays.asList(
                decode(new AttributeListResponse(), w).getAttributeMapList(),
                decode(new ItemListResponse(), w).getTupleList(),
                decode(new TupleListResponse(), w).getAttributeMapList());
        for (List<AttributeMap> list : lists) {
            assertEquals(2, list.size());
            assertEquals("a", list.get(0).get(1));
            assertEquals("c", list.get(1).get(2));
        }
        // A count of 0 gives an empty list, not null, since isEmpty is called on the result.
        assertTrue(decode(new TupleListResponse(), new PacketWriter().writeCount(0)).getAttributeMapList().isEmpty());

        // two groups of string pairs, read into one flat list
        w = new PacketWriter().writeCount(2)
                .writeCount(1).write("k1").write("v1")
                .writeCount(2).write("k2").write("v2").write("k3").write("v3");
        // An outer count of groups, each with its own count of key-value pairs; the 1 + 2 pairs
        // flatten into 3 entries in write order.
        List<Entry<String, String>> entries = decode(new EntryListResponse(), w).getEntryList();
        assertEquals(3, entries.size());
        assertEquals("k1", entries.get(0).key);
        assertEquals("v3", entries.get(2).value);
    }
}
