// Stand-in for the Baidu OCR SDK's OCRError (not served): a failed recognition with its message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
