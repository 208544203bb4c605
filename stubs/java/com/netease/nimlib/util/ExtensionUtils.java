// Stand-in for NetEase NIM SDK's ExtensionUtils (not served here): extension map as JSON.
package com.netease.nimlib.util;

import com.google.gson.Gson;

import java.util.Map;

public class ExtensionUtils {

    public static String toJson(Map<String, Object> map) {
        return map == null ? null : new Gson().toJson(map);
    }
}
