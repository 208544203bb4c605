/*
 * Parses JSON into the given class with the Gson returned by GsonAdapter.buildGson() on each call.
 */
package com.welmelin.maixiaojian.mode.util.other_util;

import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

public class GsonUtil {

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GsonAdapter.buildGson().fromJson(json, cls);
    }
}
