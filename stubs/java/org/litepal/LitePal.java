// Stand-in for LitePal (not served here): stores LitePalSupport models in Android's SQLite, one table per class
// (row id in _id), one column per non-static String/int/long/boolean/float/double field. Call LitePal.initialize(Context) first.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        Cursor cursor = tableFor(modelClass).query(tableName(modelClass), null, null, null, null, null, "_id");
        try {
            List<Field> columns = columnsOf(modelClass);
            Field idField = LitePalSupport.class.getDeclaredField("baseObjId");
            idField.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = modelClass.getDeclaredConstructor().newInstance();
                idField.set(item, cursor.getLong(cursor.getColumnIndex("_id")));
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(item, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(item, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(item, cursor.getLong(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(item, cursor.getInt(index) != 0);
                    } else if (type == float.class || type == Float.class) {
                        field.set(item, cursor.getFloat(index));
                    } else {
                        field.set(item, cursor.getDouble(index));
                    }
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Deletes every stored row of the class; returns how many. */
    public static int deleteAll(Class<?> modelClass) {
        return tableFor(modelClass).delete(tableName(modelClass), null, null);
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    public static List<Field> columnsOf(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                boolean supported = type == String.class || type.isPrimitive() && type != char.class && type != byte.class
                        && type != short.class || type == Integer.class || type == Long.class || type == Boolean.class
                        || type == Float.class || type == Double.class;
                int mod = field.getModifiers();
                if (supported && !Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Opens the database (once) and creates the model's table if it is not there yet. */
    public static synchronized SQLiteDatabase tableFor(Class<?> modelClass) {
        if (sDatabase == null || !sDatabase.isOpen()) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            // The file name is fixed here. LitePal takes the database name and version from
            // litepal.xml.
            sDatabase = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        // The id column here is _id, while LitePal names it id. An existing table is kept as it
        // is, so a field added to the class later gets no column here. LitePal upgrades its tables
        // when the version in litepal.xml rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columnsOf(modelClass)) {
            Class<?> type = field.getType();
            String sqlType = type == String.class ? "TEXT" : type == double.class || type == Double.class
                    || type == float.class || type == Float.class ? "REAL" : "INTEGER";
            sql.append(", ").append(field.getName()).append(' ').append(sqlType);
        }
        sDatabase.execSQL(sql.append(')').toString());
        return sDatabase;
    }
}
