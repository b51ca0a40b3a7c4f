/*
 * Keeps one shared access point to the NOTE_BEAN table in its own "NoteBean-db" database file;
 * initDbHelp must run before any other call because every method uses the DAO it sets. Adding a
 * note also writes a history record through HistoryBeanSqlUtil, which must be initialised as well,
 * and then posts a ChaneNoteBean event so that subscribers can reload. Deleting a note first
 * removes image files referenced by its EditDataBean items, then removes the row matched by
 * noteID.
 */
package com.telvalix.xiazmfloat.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.xiaoyi.richeditlibrary.RichEdit.EditDataBean;
import com.telvalix.xiazmfloat.Float.FloatActionEnum;
import com.telvalix.xiazmfloat.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 便签数据库操作类
 */

public class NoteBeanSqlUtil {


    private static final NoteBeanSqlUtil ourInstance = new NoteBeanSqlUtil();

    private NoteBeanDao mNoteBeanDao;

    public static NoteBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private NoteBeanSqlUtil() {

    }
    public void initDbHelp(Context context) {

        DaoMaster.DevOpenHelper mDevOpenHelper = new DaoMaster.DevOpenHelper(context, NoteBean.class.getSimpleName()+"-db", null);
        SQLiteDatabase db = mDevOpenHelper.getWritableDatabase();
        DaoSession mDaoSession = new DaoMaster(db).newSession();
        mNoteBeanDao =mDaoSession.getNoteBeanDao();
    }

    /**
     * 添加或更新本地便签数据，并保存添加历史
     * @param bean
     */
    public void add(NoteBean bean){
        // The history entry is written before the note, so it is stored even if the note insert
        // that follows throws.
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null,bean.getNoteID(),FloatActionEnum.Note.toString(),
                "","","", TimeUtils.getCurrentTime()));
        mNoteBeanDao.insertOrReplace(bean);
        // Posted only after the write, so a subscriber that queries when it receives the event
        // sees the new or replaced note.
        EventBus.getDefault().post(new ChaneNoteBean());


    }
    public void addList(List<NoteBean> beanList){
        mNoteBeanDao.insertOrReplaceInTx(beanList);
    }


    /**
     * 删除本地便签数据，同时删除其内容中关联的本地文件
     * @param id
     */
    public void delByID(String id){
        if(id==null){
            id="";
        }
        try {
            NoteBean bean=searchByID(id);

// A null or empty id makes searchByID return null, so no files are touched.
if(bean!=null){
    List<EditDataBean> mList=bean.getMEditDataBeanList();
    for(EditDataBean item:mList){
        //若含有文件路径且文件存在，则同步删除
        String path=item.getImgPath();
        if(!TextUtils.isEmpty(path)){
            File imgFile=new File(path);
            if(imgFile.exists()){
                imgFile.delete();
            }
        }

    }
}
   } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs in finally, so the row is removed even when file cleanup throws. Because
            // NOTE_ID is UNIQUE, at most one row matches.
            List<NoteBean> mList = mNoteBeanDao.queryBuilder().where(NoteBeanDao.Properties.NoteID.eq(id)).list();
            if (mList.size() > 0) {
                mNoteBeanDao.delete(mList.get(0));
            }
        }

    }


    public void delAll(){
        try {
            mNoteBeanDao.deleteInTx(mNoteBeanDao.queryBuilder().build().list());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public NoteBean searchByID(String id){
        if(TextUtils.isEmpty(id)){
            return null;
        }
        List<NoteBean> mList = mNoteBeanDao.queryBuilder().where(NoteBeanDao.Properties.NoteID.eq(id)).list();
        NoteBean bean=null;
        if (mList.size() > 0) {
            bean=  mList.get(0);
        }
        return bean;
    }

    public List<NoteBean> searchAll(){
        List<NoteBean> mList = mNoteBeanDao.queryBuilder().orderAsc(NoteBeanDao.Properties.Id).build().list();
        if(mList==null){
            mList=new ArrayList<>();
        }
        return mList;
    }

}
