/*
 * Maps HistoryBean to HISTORY_BEAN for greenDAO the same way FloatBeanDao does: the key at bind
 * index 1 and cursor offset 0, then six strings at bind indexes 2 to 7 and offsets 1 to 6, in the
 * order of the Properties ordinals. createTable, Properties, bindValues and both readEntity
 * methods must keep that one order.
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
 * DAO for table "HISTORY_BEAN"; the same layout as NoteBeanDao (ordinal n binds at n + 1).
 */
public class HistoryBeanDao extends AbstractDao<HistoryBean, Long> {

    public static final String TABLENAME = "HISTORY_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /** HISTORY_ID is UNIQUE: saving a note again replaces its history row, which moves to the end. */
        public final static Property HistoryID = new Property(1, String.class, "historyID", false, "HISTORY_ID");
        public final static Property HistoryType = new Property(2, String.class, "historyType", false, "HISTORY_TYPE");
        public final static Property HistoryDetail = new Property(3, String.class, "historyDetail", false, "HISTORY_DETAIL");
        public final static Property ResultText = new Property(4, String.class, "resultText", false, "RESULT_TEXT");
        public final static Property ResultImgPath = new Property(5, String.class, "resultImgPath", false, "RESULT_IMG_PATH");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
    }

    public HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Because HISTORY_ID is UNIQUE, a plain insert with an existing historyID fails with a
        // constraint error, and only insertOrReplace swaps the row; NULL values pass the
        // constraint, since SQLite treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"HISTORY_ID\" TEXT UNIQUE ," +
                "\"HISTORY_TYPE\" TEXT," +
                "\"HISTORY_DETAIL\" TEXT," +
                "\"RESULT_TEXT\" TEXT," +
                "\"RESULT_IMG_PATH\" TEXT," +
                "\"TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryBean entity) {
        // Cleared because greenDAO reuses statements; otherwise an unset column could carry the
        // last entity's value.
        stmt.clearBindings();
        // A null id binds nothing, so an insert gets a fresh key from SQLite.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // Value i binds at i + 2: ResultText (i = 3) goes to index 5, which is its ordinal 4 plus
        // one.
        String[] values = {entity.getHistoryID(), entity.getHistoryType(), entity.getHistoryDetail(),
                entity.getResultText(), entity.getResultImgPath(), entity.getTime()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryBean entity) {
        // Adapter so the Android statement overload uses the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key reads as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    private static String str(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public HistoryBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 6 in constructor order; ResultImgPath is at offset + 5.
        return new HistoryBean(readKey(cursor, offset), str(cursor, offset + 1), str(cursor, offset + 2),
                str(cursor, offset + 3), str(cursor, offset + 4), str(cursor, offset + 5), str(cursor, offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, HistoryBean entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setHistoryID(str(cursor, offset + 1));
        entity.setHistoryType(str(cursor, offset + 2));
        entity.setHistoryDetail(str(cursor, offset + 3));
        entity.setResultText(str(cursor, offset + 4));
        entity.setResultImgPath(str(cursor, offset + 5));
        entity.setTime(str(cursor, offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryBean entity, long rowId) {
        // Copies the rowid back so the bean can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HistoryBean entity) {
        // greenDAO's save inserts when this is false and updates when it is true.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
