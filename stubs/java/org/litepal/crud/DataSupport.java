// Stand-in for DataSupport of the LitePal library (org.litepal.crud), which no registry serves.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of a row class kept in SQLite: save() stores the String, int, long, boolean and double
 * fields of the subclass in a table named after it (values bound as parameters), findAll reads
 * them back.
 */
public class DataSupport {

    private transient long baseObjId;
    private static SQLiteOpenHelper helper;

    public synchronized boolean save() {
        SQLiteDatabase db = open(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else values.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        if (baseObjId > 0) {
            return db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = db.insert(table(getClass()), null, values);
        return baseObjId > 0;
    }

    /**
     * Takes no ids, unlike LitePal's findAll(Class, long...).
     */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        try (Cursor c = open(modelClass).query(table(modelClass), null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                ((DataSupport) row).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndexOrThrow(f.getName());
                    if (c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(row, c.getDouble(i));
                    else if (t == String.class) f.set(row, c.getString(i));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    /**
     * Only these types become columns; LitePal also stores float, short, char and Date fields,
     * which this stub neither saves nor reads.
     */
    private static final List<Class<?>> TYPES = Arrays.asList(String.class, int.class, Integer.class,
            long.class, Long.class, boolean.class, Boolean.class, double.class, Double.class);

    private static List<Field> columns(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && TYPES.contains(f.getType())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static SQLiteDatabase open(Class<?> c) {
        if (helper == null) {
            Context context;
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
            // Name and version are fixed and onUpgrade does nothing, whereas LitePal reads them
            // from litepal.xml and alters tables on upgrade; here a field added later never gets a
            // column.
            helper = new SQLiteOpenHelper(context, "datasupport.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(c)) sql.append(", ").append(f.getName());
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
