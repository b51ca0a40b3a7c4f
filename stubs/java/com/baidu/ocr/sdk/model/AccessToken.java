// Stand-in for the Baidu OCR SDK's AccessToken (not served): recognition is local, so the token only says the
// tessdata folder was found.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
