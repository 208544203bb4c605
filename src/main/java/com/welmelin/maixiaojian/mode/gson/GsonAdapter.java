/*
 * Builds a Gson that reads every int, Integer, double and Double field through one lenient
 * adapter: JSON null or an empty string gives 0, and any other value is parsed as a double and
 * narrowed for the integer types. Numbers are written unchanged.
 */
package com.welmelin.maixiaojian.mode.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 服务器的数字字段可能为""或null, 按0解析
 */
public class GsonAdapter {

    public static Gson buildGson() {
        return new GsonBuilder()
                .registerTypeAdapter(int.class, new NumberAdapter(false))
                .registerTypeAdapter(Integer.class, new NumberAdapter(false))
                .registerTypeAdapter(double.class, new NumberAdapter(true))
                .registerTypeAdapter(Double.class, new NumberAdapter(true))
                .create();
    }

    private static class NumberAdapter extends TypeAdapter<Number> {
        private final boolean mDecimal;

        NumberAdapter(boolean decimal) {
            mDecimal = decimal;
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0;
            }
            // nextString also accepts a number token, so 12 and "12" arrive here as the same text.
            String value = in.nextString();
            if (value.isEmpty()) {
                return 0;
            }
            try {
                JsonPrimitive number = new JsonPrimitive(Double.valueOf(value));
                // getAsInt truncates, so "12.9" gives 12 for an int field.
                return mDecimal ? number.getAsDouble() : (Number) number.getAsInt();
            } catch (NumberFormatException e) {
                // Non-numeric text such as "abc" fails the whole parse instead of becoming 0.
                throw new JsonSyntaxException(e);
            }
        }
    }
}
