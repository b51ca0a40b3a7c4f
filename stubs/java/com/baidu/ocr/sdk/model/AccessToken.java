// Stand-in for the Baidu OCR SDK's AccessToken (not served): recognition is local, so it names the tessdata folder.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String dataPath;

    public AccessToken(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getDataPath() {
        return dataPath;
    }
}
