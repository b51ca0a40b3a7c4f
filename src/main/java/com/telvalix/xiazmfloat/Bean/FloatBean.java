/*
 * Plain holder of one FLOAT_BEAN row; FloatBeanDao reads and writes each field through the getters
 * and setters and sets the id after an insert.
 */
package com.telvalix.xiazmfloat.Bean;

/** A bound action (table FLOAT_BEAN, see FloatBeanDao); floatID is unique, img a Base64 icon. */
public class FloatBean {
    /**
     * Null until the row is inserted; a null id lets SQLite choose the key.
     */
    private Long id;
    private String floatID;
    /**
     * Text column; getImg returns null for rows saved without an icon.
     */
    private String img;
    private String floatName;
    private String floatType;
    private String floatDetail;
    private String time;

    /**
     * Parameters follow the table's column order, which FloatBeanDao.readEntity relies on when it
     * passes cursor columns offset + 1 to offset + 6 in turn.
     */
    public FloatBean(Long id, String floatID, String img, String floatName, String floatType,
                     String floatDetail, String time) {
        this.id = id;
        this.floatID = floatID;
        this.img = img;
        this.floatName = floatName;
        this.floatType = floatType;
        this.floatDetail = floatDetail;
        this.time = time;
    }

    /** Without an icon: the older screens show the action's own image. */
    public FloatBean(Long id, String floatID, String floatName, String floatType,
                     String floatDetail, String time) {
        // The null image is left unbound by FloatBeanDao.bindValues, so the IMG column is stored
        // as NULL.
        this(id, floatID, null, floatName, floatType, floatDetail, time);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFloatID() {
        return floatID;
    }

    public void setFloatID(String floatID) {
        this.floatID = floatID;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFloatName() {
        return floatName;
    }

    public void setFloatName(String floatName) {
        this.floatName = floatName;
    }

    public String getFloatType() {
        return floatType;
    }

    public void setFloatType(String floatType) {
        this.floatType = floatType;
    }

    public String getFloatDetail() {
        return floatDetail;
    }

    public void setFloatDetail(String floatDetail) {
        this.floatDetail = floatDetail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
