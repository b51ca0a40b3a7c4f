package com.telvalix.xiazmfloat.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telvalix.xiazmfloat.APPMain.Float.FloatActionEnum;

import java.util.List;

/**
 * Singleton over the FloatBean DAO (the bound actions); initDbHelp must run first.
 */
public class FloatBeanSqlUtil {
    /**
     * Eager singleton. Queries fail until MyApp.onCreate has called initDbHelp.
     */
    private static final FloatBeanSqlUtil ourInstance = new FloatBeanSqlUtil();

    private FloatBeanDao mFloatBeanDao;

    public static FloatBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private FloatBeanSqlUtil() {

    }

    public void initDbHelp(Context context) {
        // Its own file, "FloatBean-db", like the note and history databases.
        DaoMaster.DevOpenHelper mDevOpenHelper = new DaoMaster.DevOpenHelper(context, FloatBean.class.getSimpleName() + "-db", null);
        // Opening for writing here creates the tables on first run, or runs DevOpenHelper's
        // upgrade, which drops every row.
        SQLiteDatabase db = mDevOpenHelper.getWritableDatabase();
        DaoSession mDaoSession = new DaoMaster(db).newSession();
        mFloatBeanDao = mDaoSession.getFloatBeanDao();
    }

    /** Replaces the row with the same key or the same FLOAT_ID. */
    public void add(FloatBean bean) {
        // A used floatID makes SQLite delete the old row. A bean without an id then gets a fresh
        // key, so it moves to the end of searchAll.
        mFloatBeanDao.insertOrReplace(bean);
    }

    public void delByID(String id) {
        // An unknown or null id deletes nothing.
        FloatBean bean = searchByID(id);
        if (bean != null) {
            mFloatBeanDao.delete(bean);
        }
    }

    public FloatBean searchByID(String id) {
        if (id == null) {
            return null;
        }
        List<FloatBean> mList = mFloatBeanDao.queryBuilder().where(FloatBeanDao.Properties.FloatID.eq(id)).list();
        // FLOAT_ID is unique, so the list holds at most one row.
        return mList.size() > 0 ? mList.get(0) : null;
    }

    /** The first added action of this type, or null. */
    public FloatBean searchByType(FloatActionEnum floatActionEnum) {
        List<FloatBean> mList = mFloatBeanDao.queryBuilder().where(FloatBeanDao.Properties.FloatType.eq(floatActionEnum.toString()))
                .orderAsc(FloatBeanDao.Properties.Id).list();
        return mList.size() > 0 ? mList.get(0) : null;
    }

    /** In insertion order (ascending key). */
    public List<FloatBean> searchAll() {
        return mFloatBeanDao.queryBuilder().orderAsc(FloatBeanDao.Properties.Id).list();
    }
}
