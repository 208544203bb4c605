// Stand-in for LitePal (not served here): base class of a model stored as one row of its class's SQLite table.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    private long baseObjId;

    /** Inserts this object as a new row, or updates its row if it was saved or loaded before. */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.tableFor(getClass());
            ContentValues values = new ContentValues();
            for (Field field : LitePal.columnsOf(getClass())) {
                Object value = field.get(this);
                if (value instanceof Boolean) {
                    value = (Boolean) value ? 1 : 0;
                }
                // Every value goes in as text here, while LitePal puts each field with its own
                // type.
                values.put(field.getName(), value == null ? null : value.toString());
            }
            String table = LitePal.tableName(getClass());
            if (baseObjId > 0) {
                return db.update(table, values, "_id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            baseObjId = db.insert(table, null, values);
            return baseObjId > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
