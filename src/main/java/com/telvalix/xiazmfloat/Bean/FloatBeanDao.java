/*
 * Maps FloatBean to the FLOAT_BEAN table for greenDAO: bindValues writes the key at index 1 and
 * the six strings at 2 to 7, readEntity reads them back from the cursor in the same order, and
 * updateKeyAfterInsert copies the new row id into the bean. The column order in createTable, the
 * Properties ordinals, bindValues and readEntity must all agree; changing one of them alone shifts
 * every later field.
 */
package com.telvalix.xiazmfloat.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FLOAT_BEAN"; the same layout as NoteBeanDao (ordinal n binds at n + 1).
 */
public class FloatBeanDao extends AbstractDao<FloatBean, Long> {

    public static final String TABLENAME = "FLOAT_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /** FLOAT_ID is UNIQUE, so insertOrReplace with an existing floatID replaces that row. */
        public final static Property FloatID = new Property(1, String.class, "floatID", false, "FLOAT_ID");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property FloatName = new Property(3, String.class, "floatName", false, "FLOAT_NAME");
        public final static Property FloatType = new Property(4, String.class, "floatType", false, "FLOAT_TYPE");
        public final static Property FloatDetail = new Property(5, String.class, "floatDetail", false, "FLOAT_DETAIL");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
    }

    public FloatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * AUTOINCREMENT keeps deleted ids from being reused, so ascending _id stays in insertion order
     * for FloatBeanSqlUtil's sorted queries.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"FLOAT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"FLOAT_ID\" TEXT UNIQUE ," +
                "\"IMG\" TEXT," +
                "\"FLOAT_NAME\" TEXT," +
                "\"FLOAT_TYPE\" TEXT," +
                "\"FLOAT_DETAIL\" TEXT," +
                "\"TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOAT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloatBean entity) {
        // Cleared first because greenDAO reuses prepared statements; a null field would otherwise
        // keep the previous entity's bound value.
        stmt.clearBindings();
        // A null id stays unbound, so SQLite assigns a new key on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // The order must match the columns: value i binds at i + 2, so Img (i = 1) goes to index 3
        // and Time (i = 5) to index 7.
        String[] values = {entity.getFloatID(), entity.getImg(), entity.getFloatName(),
                entity.getFloatType(), entity.getFloatDetail(), entity.getTime()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FloatBean entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    private static String str(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public FloatBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is at offset and
        // FloatID at offset + 1.
        return new FloatBean(readKey(cursor, offset), str(cursor, offset + 1), str(cursor, offset + 2),
                str(cursor, offset + 3), str(cursor, offset + 4), str(cursor, offset + 5), str(cursor, offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, FloatBean entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setFloatID(str(cursor, offset + 1));
        entity.setImg(str(cursor, offset + 2));
        entity.setFloatName(str(cursor, offset + 3));
        entity.setFloatType(str(cursor, offset + 4));
        entity.setFloatDetail(str(cursor, offset + 5));
        entity.setTime(str(cursor, offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(FloatBean entity, long rowId) {
        // Gives the bean the key SQLite assigned, so a later update or delete finds this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FloatBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FloatBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
