/*
 * Plain holder of one note: a Long key, eight string fields, an int sort number, a time string,
 * three boolean flags, an int colour type and a list of edit blocks. Nothing here checks values,
 * and the edit list is kept by reference in both the constructor and the setter.
 */
package com.telvalix.xiazmfloat.Bean;

import com.xiaoyi.richeditlibrary.RichEdit.EditDataBean;

import java.util.List;

/**
 * 便签实体 (table NOTE_BEAN, see NoteBeanDao); the edit list is stored through
 * EditDataBeanList_Converter.
 */
public class NoteBean {
    /**
     * Null for a note not yet stored; being a Long it can be null, unlike sortNum, colorType and
     * the flags.
     */
    private Long id;
    private String noteID;
    private String noteName;
    private String notedetail;
    private String noteType;
    private String groupID;
    private String groupName;
    private String addType;
    private String remark;
    /**
     * A primitive int, so an unset value is 0 and cannot be told apart from a real 0.
     */
    private int sortNum;
    private String time;
    /**
     * Primitive flags default to false; all three are set only through the constructor or their
     * setters.
     */
    private boolean isTop;
    private boolean isFav;
    private boolean isDel;
    private int colorType;
    /**
     * Held by reference: a caller that changes the list after passing it also changes this bean,
     * and the change reaches the database only when the bean is saved again, since the converter
     * turns the whole list into one JSON text.
     */
    private List<EditDataBean> mEditDataBeanList;

    /**
     * Sixteen positional parameters with runs of the same type, such as the eight Strings after
     * id, so arguments passed in the wrong order still compile.
     */
    public NoteBean(Long id, String noteID, String noteName, String notedetail, String noteType,
                    String groupID, String groupName, String addType, String remark, int sortNum,
                    String time, boolean isTop, boolean isFav, boolean isDel, int colorType,
                    List<EditDataBean> mEditDataBeanList) {
        this.id = id;
        this.noteID = noteID;
        this.noteName = noteName;
        this.notedetail = notedetail;
        this.noteType = noteType;
        this.groupID = groupID;
        this.groupName = groupName;
        this.addType = addType;
        this.remark = remark;
        this.sortNum = sortNum;
        this.time = time;
        this.isTop = isTop;
        this.isFav = isFav;
        this.isDel = isDel;
        this.colorType = colorType;
        this.mEditDataBeanList = mEditDataBeanList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteID() {
        return noteID;
    }

    public void setNoteID(String noteID) {
        this.noteID = noteID;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getNotedetail() {
        return notedetail;
    }

    public void setNotedetail(String notedetail) {
        this.notedetail = notedetail;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean getIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public boolean getIsDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<EditDataBean> getMEditDataBeanList() {
        return mEditDataBeanList;
    }

    public void setMEditDataBeanList(List<EditDataBean> mEditDataBeanList) {
        this.mEditDataBeanList = mEditDataBeanList;
    }
}
