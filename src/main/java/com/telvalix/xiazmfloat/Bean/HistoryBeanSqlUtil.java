/*
 * Keeps one shared access point to the HistoryBean table, stored in its own "HistoryBean-db"
 * database file. initDbHelp opens that database and caches the generated DAO in a field that the
 * other methods read, so it has to be called once, with a Context, before any insert, delete or
 * query. Writes go straight to the DAO with insert-or-replace semantics. Lookups match the
 * HistoryID column and keep only the first hit, and list queries return rows sorted by the Id
 * property in ascending order.
 */
package com.telvalix.xiazmfloat.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class HistoryBeanSqlUtil {
    private static final HistoryBeanSqlUtil ourInstance = new HistoryBeanSqlUtil();

    private HistoryBeanDao mHistoryBeanDao;

    public static HistoryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private HistoryBeanSqlUtil() {

    }
    /**
     * Builds the helper, opens the writable database and creates a new session; calling it again
     * replaces the cached DAO with one from a fresh session.
     */
    public void initDbHelp(Context context) {

        DaoMaster.DevOpenHelper mDevOpenHelper = new DaoMaster.DevOpenHelper(context, HistoryBean.class.getSimpleName()+"-db", null);
        SQLiteDatabase db = mDevOpenHelper.getWritableDatabase();
        DaoSession mDaoSession = new DaoMaster(db).newSession();
        mHistoryBeanDao =mDaoSession.getHistoryBeanDao();
    }
    public void add(HistoryBean bean){
        mHistoryBeanDao.insertOrReplace(bean);
    }
    public void addList(List<HistoryBean> beanList){
        mHistoryBeanDao.insertOrReplaceInTx(beanList);
    }


    public void update(HistoryBean bean){
        mHistoryBeanDao.update(bean);
    }
    /**
     * Unlike update, this uses insert-or-replace, so beans whose rows are missing get inserted;
     * any failure is printed and swallowed.
     */
    public void updateAll(List<HistoryBean> beanList){
        try {
            mHistoryBeanDao.insertOrReplaceInTx(beanList);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void delByID(String id){
        // A null id is turned into an empty string so the query still runs, and then it only
        // matches rows whose HistoryID is empty.
        if(id==null){
            id="";
        }
        List<HistoryBean> mList = mHistoryBeanDao.queryBuilder().where(HistoryBeanDao.Properties.HistoryID.eq(id)).list();
        if (mList.size() > 0) {
            mHistoryBeanDao.delete(mList.get(0));
        }
    }
    public void delAll(){
        try {
            mHistoryBeanDao.deleteInTx(mHistoryBeanDao.queryBuilder().build().list());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public HistoryBean searchByID(String id){
        if(id==null){
            return null;
        }
        if(mHistoryBeanDao==null){
            return null;
        }
        List<HistoryBean> mList = mHistoryBeanDao.queryBuilder().where(HistoryBeanDao.Properties.HistoryID.eq(id)).list();
        HistoryBean bean=null;
        if (mList.size() > 0) {
            bean=  mList.get(0);
        }
        return bean;
    }

    public List<HistoryBean> searchAll(){
        List<HistoryBean> mList = mHistoryBeanDao.queryBuilder().orderAsc(HistoryBeanDao.Properties.Id).build().list();
        if(mList==null){
            mList=new ArrayList<>();
        }
        return mList;
    }

    public List<HistoryBean> searchAllByType(String historyType){
        List<HistoryBean> mList = mHistoryBeanDao.queryBuilder().where(HistoryBeanDao.Properties.HistoryType.eq(historyType)).orderAsc(HistoryBeanDao.Properties.Id).build().list();
        if(mList==null){
            mList=new ArrayList<>();
        }
        return mList;
    }



}
