// Stand-in for the xiaoyi rich-edit library's EditDataBean (not served): one note block, text or image path (Gson).
package com.xiaoyi.richeditlibrary.RichEdit;

public class EditDataBean {
    private String inputStr;
    private String imgPath;

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
