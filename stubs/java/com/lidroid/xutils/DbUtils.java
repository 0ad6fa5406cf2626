// Stand-in for xUtils 2's DbUtils: stores plain objects in Android's SQLite, one table per class
// (named after the class), one column per String/int/long/double/boolean field, and an
// auto-increment key when the class has an int field named id.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    private static final String DATABASE_NAME = "xUtils.db";

    private static DbUtils instance;

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * All callers share one open database.
     */
    public static synchronized DbUtils create(Context context) {
        String path = context.getDatabasePath(DATABASE_NAME).getPath();
        if (instance == null || !instance.db.isOpen() || !instance.db.getPath().equals(path)) {
            instance = new DbUtils(context.getApplicationContext()
                    .openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null));
        }
        return instance;
    }

    public void save(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        try {
            createTableIfNotExist(type);
            ContentValues values = new ContentValues();
            for (Field field : columns(type)) {
                if (isAutoId(field)) {
                    continue;
                }
                String name = field.getName();
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else {
                    values.put(name, (String) value);
                }
            }
            db.insertOrThrow(type.getSimpleName(), null, values);
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * Returns null when the class's table does not exist yet.
     */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /**
     * Returns null when the class's table does not exist yet.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        try {
            if (!tableExists(type)) {
                return null;
            }
            List<T> result = new ArrayList<>();
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            try (Cursor cursor = db.rawQuery(selector.toString(), null)) {
                while (cursor.moveToNext()) {
                    T entity = constructor.newInstance();
                    for (Field field : columns(type)) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(entity, read(cursor, index, field.getType()));
                        }
                    }
                    result.add(entity);
                }
            }
            return result;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + entityType.getSimpleName());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private boolean tableExists(Class<?> type) {
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[] {type.getSimpleName()})) {
            return cursor.moveToFirst();
        }
    }

    private void createTableIfNotExist(Class<?> type) {
        // Each table is named after the class's simple name; xUtils names the table of a class
        // without a @Table annotation after its full class name, with dots replaced by
        // underscores.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(type.getSimpleName()).append(" (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            Class<?> fieldType = field.getType();
            sql.append(i == 0 ? "" : ", ").append(field.getName()).append(isAutoId(field)
                    ? " INTEGER PRIMARY KEY AUTOINCREMENT"
                    : fieldType == String.class ? " TEXT" : fieldType == double.class ? " REAL" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            Class<?> fieldType = field.getType();
            // Only String, int, long, double and boolean fields become columns, and fields of any
            // other type are left out without notice; xUtils also stores boxed numbers, float,
            // short, char, Date and byte arrays through its column converters.
            boolean stored = fieldType == String.class || fieldType == int.class || fieldType == long.class
                    || fieldType == double.class || fieldType == boolean.class;
            int modifiers = field.getModifiers();
            if (stored && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isAutoId(Field field) {
        // Only an int field named id becomes the auto-increment key; xUtils also takes a field
        // named _id or one marked @Id as the key, and auto-increments long keys too.
        return field.getName().equals("id") && field.getType() == int.class;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class) {
            return cursor.getInt(index);
        } else if (type == long.class) {
            return cursor.getLong(index);
        } else if (type == double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getInt(index) != 0;
    }
}
