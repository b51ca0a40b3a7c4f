package com.telvalix.xiazmfloat.OCR;

/**
 * The OCR count of one day, stored as JSON by OCRSDK.
 */
public class NumBean {
    private String day;
    private int num;

    /**
     * There are no setters, so a changed count needs a new bean.
     */
    public NumBean(String day, int num) {
        this.day = day;
        this.num = num;
    }

    public String getDay() {
        return day;
    }

    public int getNum() {
        return num;
    }
}
