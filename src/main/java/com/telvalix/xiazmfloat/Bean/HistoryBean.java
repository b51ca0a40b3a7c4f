/*
 * Plain holder of one history row; HistoryBeanDao fills it through the constructor when loading
 * and reads it through the getters when saving. All fields except the key are strings, and any of
 * them may be null, which is stored as NULL.
 */
package com.telvalix.xiazmfloat.Bean;

/** 历史记录实体 (table HISTORY_BEAN, see HistoryBeanDao); historyID is unique. */
public class HistoryBean {
    /**
     * Null until the row is inserted, when HistoryBeanDao sets it to the new rowid.
     */
    private Long id;
    private String historyID;
    private String historyType;
    private String historyDetail;
    private String resultText;
    private String resultImgPath;
    /**
     * Kept as text; nothing here parses or checks it.
     */
    private String time;

    /**
     * Arguments follow the column order that HistoryBeanDao.readEntity passes, cursor offsets 0 to
     * 6; the neighbouring String parameters mean a swapped pair still compiles.
     */
    public HistoryBean(Long id, String historyID, String historyType, String historyDetail,
                       String resultText, String resultImgPath, String time) {
        this.id = id;
        this.historyID = historyID;
        this.historyType = historyType;
        this.historyDetail = historyDetail;
        this.resultText = resultText;
        this.resultImgPath = resultImgPath;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistoryID() {
        return historyID;
    }

    public void setHistoryID(String historyID) {
        this.historyID = historyID;
    }

    public String getHistoryType() {
        return historyType;
    }

    public void setHistoryType(String historyType) {
        this.historyType = historyType;
    }

    public String getHistoryDetail() {
        return historyDetail;
    }

    public void setHistoryDetail(String historyDetail) {
        this.historyDetail = historyDetail;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getResultImgPath() {
        return resultImgPath;
    }

    public void setResultImgPath(String resultImgPath) {
        this.resultImgPath = resultImgPath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
