// Stand-in for NetEase NIM SDK's AttributeMap (not served here): int tag -> string value, in insertion order.
package com.netease.nimlib.network.packet.attribute;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {

    private final Map<Integer, String> map = new LinkedHashMap<>();

    public void put(int key, String value) {
        map.put(key, value);
    }

    public void put(int key, int value) {
        map.put(key, String.valueOf(value));
    }

    public String get(int key) {
        return map.get(key);
    }

    public int getInteger(int key) {
        return Integer.parseInt(map.get(key));
    }

    public Map<Integer, String> getMap() {
        return map;
    }

    public int size() {
        return map.size();
    }
}
