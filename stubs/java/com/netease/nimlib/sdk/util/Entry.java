// Stand-in for NetEase NIM SDK's Entry (not served here): a key/value pair.
package com.netease.nimlib.sdk.util;

public class Entry<K, V> {

    public final K key;
    public final V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
