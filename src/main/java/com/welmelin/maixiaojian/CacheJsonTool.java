/*
 * Caches server response beans as UTF-8 JSON files in the app's internal files directory and reads
 * them back with the same Gson setup used to write them. clearFile removes only the names listed
 * in FILES, so a new cache name must be added there to be wiped.
 */
package com.welmelin.maixiaojian;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * 把接口数据以json文件缓存在应用的files目录
 */
public class CacheJsonTool {

    /** 用户详细资料 BaseUserInfoBean */
    public static final String txt1 = "cache_user_info.json";
    /** 公群二维码 QrcodeBean */
    public static final String txt11 = "cache_qrcode.json";

    private static final String[] FILES = {txt1, txt11};

    private static File file(String name) {
        return new File(App.getContext().getFilesDir(), name);
    }

    /**
     * Returns null both when the file is absent and when reading or parsing fails, so null means
     * no usable cache.
     */
    public static <T> T readJson2Bean(String fileName, Class<T> cls) {
        File file = file(fileName);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return GsonAdapter.buildGson().fromJson(reader, cls);
        } catch (Exception e) {
            Logger.e("readJson2Bean " + fileName + " " + e);
            return null;
        }
    }

    public static void save(Object bean, String fileName) {
        // FileOutputStream truncates the file, so each save replaces the previous cache; failures
        // are only logged.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(fileName)), "UTF-8")) {
            writer.write(GsonAdapter.buildGson().toJson(bean));
        } catch (Exception e) {
            Logger.e("save " + fileName + " " + e);
        }
    }

    /**
     * 退出登录时清除所有缓存文件
     */
    public static void clearFile() {
        for (String name : FILES) {
            // The delete result is ignored, so a file that is already missing is simply skipped.
            file(name).delete();
        }
    }
}
