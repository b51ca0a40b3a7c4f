/*
 * Maps NoteBean objects to rows of the NOTE_BEAN table for the greenDAO base class, which calls
 * these hooks when it inserts, updates or loads entities. Properties gives each field an ordinal
 * that is also its cursor column offset, while the statement bind index is that ordinal plus one.
 * bindValues writes fields in that order and leaves nulls unbound so they become SQL NULL, and
 * readEntity reverses the mapping. Booleans travel as 0 or 1, and the list of EditDataBean items
 * becomes a single text column through a converter shared by both directions. After an insert the
 * generated row id is written back into the entity.
 */
package com.telvalix.xiazmfloat.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xiaoyi.richeditlibrary.RichEdit.EditDataBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTE_BEAN".
*/
public class NoteBeanDao extends AbstractDao<NoteBean, Long> {

    public static final String TABLENAME = "NOTE_BEAN";

    /**
     * Properties of entity NoteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id property is the primary key, mapped to "_id"; since that column is declared
         * INTEGER PRIMARY KEY it is SQLite's rowid, which updateKeyAfterInsert copies back into
         * the entity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteID = new Property(1, String.class, "noteID", false, "NOTE_ID");
        public final static Property NoteName = new Property(2, String.class, "noteName", false, "NOTE_NAME");
        public final static Property Notedetail = new Property(3, String.class, "notedetail", false, "NOTEDETAIL");
        public final static Property NoteType = new Property(4, String.class, "noteType", false, "NOTE_TYPE");
        public final static Property GroupID = new Property(5, String.class, "groupID", false, "GROUP_ID");
        public final static Property GroupName = new Property(6, String.class, "groupName", false, "GROUP_NAME");
        public final static Property AddType = new Property(7, String.class, "addType", false, "ADD_TYPE");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property SortNum = new Property(9, int.class, "sortNum", false, "SORT_NUM");
        public final static Property Time = new Property(10, String.class, "time", false, "TIME");
        public final static Property IsTop = new Property(11, boolean.class, "isTop", false, "IS_TOP");
        public final static Property IsFav = new Property(12, boolean.class, "isFav", false, "IS_FAV");
        public final static Property IsDel = new Property(13, boolean.class, "isDel", false, "IS_DEL");
        public final static Property ColorType = new Property(14, int.class, "colorType", false, "COLOR_TYPE");
        /**
         * Declared as String because the column holds the converted text form, while the entity
         * itself holds a List of EditDataBean.
         */
        public final static Property MEditDataBeanList = new Property(15, String.class, "mEditDataBeanList", false, "M_EDIT_DATA_BEAN_LIST");
    }

    /**
     * One converter instance serves both bindValues overloads and both readEntity methods, so the
     * text format written is the one read back.
     */
    private final EditDataBeanList_Converter mEditDataBeanListConverter = new EditDataBeanList_Converter();

    public NoteBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NoteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "NOTE_BEAN", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must stay in step with the Properties ordinals and with the bind and read
        // indexes below. NOTE_ID is UNIQUE, so an insert-or-replace with an already stored noteID
        // replaces that row. The int and boolean columns are NOT NULL because they come from
        // primitives and are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT UNIQUE ," + // 1: noteID
                "\"NOTE_NAME\" TEXT," + // 2: noteName
                "\"NOTEDETAIL\" TEXT," + // 3: notedetail
                "\"NOTE_TYPE\" TEXT," + // 4: noteType
                "\"GROUP_ID\" TEXT," + // 5: groupID
                "\"GROUP_NAME\" TEXT," + // 6: groupName
                "\"ADD_TYPE\" TEXT," + // 7: addType
                "\"REMARK\" TEXT," + // 8: remark
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 9: sortNum
                "\"TIME\" TEXT," + // 10: time
                "\"IS_TOP\" INTEGER NOT NULL ," + // 11: isTop
                "\"IS_FAV\" INTEGER NOT NULL ," + // 12: isFav
                "\"IS_DEL\" INTEGER NOT NULL ," + // 13: isDel
                "\"COLOR_TYPE\" INTEGER NOT NULL ," + // 14: colorType
                "\"M_EDIT_DATA_BEAN_LIST\" TEXT);"); // 15: mEditDataBeanList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // instead of ignoring it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteBean entity) {
        // Clearing first matters because the statement is reused: a field left null here would
        // otherwise keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite's AUTOINCREMENT picks the new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindString(2, noteID);
        }
 
        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(3, noteName);
        }
 
        String notedetail = entity.getNotedetail();
        if (notedetail != null) {
            stmt.bindString(4, notedetail);
        }
 
        String noteType = entity.getNoteType();
        if (noteType != null) {
            stmt.bindString(5, noteType);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(6, groupID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(7, groupName);
        }
 
        String addType = entity.getAddType();
        if (addType != null) {
            stmt.bindString(8, addType);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
        // Primitive fields have no null case and are always bound.
        stmt.bindLong(10, entity.getSortNum());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
        // Booleans are stored as 1 or 0; for example, isTop true binds 1L at index 12, and
        // readEntity turns any nonzero value back into true.
        stmt.bindLong(12, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsFav() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsDel() ? 1L: 0L);
        stmt.bindLong(15, entity.getColorType());
 
        List<EditDataBean> mEditDataBeanList = entity.getMEditDataBeanList();
        if (mEditDataBeanList != null) {
            // The list is converted to one string. A null list leaves column 16 as NULL, which
            // readEntity reads back as a null list rather than an empty one.
            stmt.bindString(16, mEditDataBeanListConverter.convertToDatabaseValue(mEditDataBeanList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteBean entity) {
        // Same binding as the DatabaseStatement overload, here for the raw Android
        // SQLiteStatement; the two must stay identical in order and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindString(2, noteID);
        }
 
        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(3, noteName);
        }
 
        String notedetail = entity.getNotedetail();
        if (notedetail != null) {
            stmt.bindString(4, notedetail);
        }
 
        String noteType = entity.getNoteType();
        if (noteType != null) {
            stmt.bindString(5, noteType);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(6, groupID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(7, groupName);
        }
 
        String addType = entity.getAddType();
        if (addType != null) {
            stmt.bindString(8, addType);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
        stmt.bindLong(10, entity.getSortNum());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
        stmt.bindLong(12, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsFav() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsDel() ? 1L: 0L);
        stmt.bindLong(15, entity.getColorType());
 
        List<EditDataBean> mEditDataBeanList = entity.getMEditDataBeanList();
        if (mEditDataBeanList != null) {
            stmt.bindString(16, mEditDataBeanListConverter.convertToDatabaseValue(mEditDataBeanList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column at offset. For example, offset 3 reads column 3, and
        // a NULL there becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NoteBean readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, so each cursor index is offset plus the property
        // ordinal. The offset lets the entity's columns sit after other columns in a wider cursor;
        // for example, offset 2 reads noteID from column 3. Nullable columns are checked with
        // isNull first, while NOT NULL integer columns such as sortNum are read directly.
        NoteBean entity = new NoteBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // noteName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // notedetail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // noteType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // addType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.getInt(offset + 9), // sortNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // time
            cursor.getShort(offset + 11) != 0, // isTop
            cursor.getShort(offset + 12) != 0, // isFav
            cursor.getShort(offset + 13) != 0, // isDel
            cursor.getInt(offset + 14), // colorType
            cursor.isNull(offset + 15) ? null : mEditDataBeanListConverter.convertToEntityProperty(cursor.getString(offset + 15)) // mEditDataBeanList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoteBean entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping as the constructor
        // path, overwriting every field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoteName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNotedetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNoteType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSortNum(cursor.getInt(offset + 9));
        entity.setTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsTop(cursor.getShort(offset + 11) != 0);
        entity.setIsFav(cursor.getShort(offset + 12) != 0);
        entity.setIsDel(cursor.getShort(offset + 13) != 0);
        entity.setColorType(cursor.getInt(offset + 14));
        entity.setMEditDataBeanList(cursor.isNull(offset + 15) ? null : mEditDataBeanListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NoteBean entity, long rowId) {
        // The returned rowid becomes the entity's id, so after an insert the same object can be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoteBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoteBean entity) {
        // Reports whether the entity carries an id; a new bean built with a null id returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
