// Stand-in for the Baidu OCR SDK's OCR (not served; a cloud service): Tess4J over the system's tesseract, chi_sim+eng.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Tesseract;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Work runs in the calling thread; callbacks are posted to the main looper, as the SDK delivers them
// there after the call returns.
public class OCR {
    private static final String NO_DATA = "no tessdata with chi_sim and eng";
    private static OCR sInstance;

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    // The "token" is the tessdata folder holding chi_sim: $TESSDATA_PREFIX, else the newest
    // /usr/share/tesseract-ocr/<version>/tessdata, else /usr/share/tessdata.
    private static String dataPath() {
        List<File> dirs = new ArrayList<>();
        if (System.getenv("TESSDATA_PREFIX") != null) {
            dirs.add(new File(System.getenv("TESSDATA_PREFIX")));
        }
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles();
        if (versions != null) {
            Arrays.sort(versions, Collections.reverseOrder());
            for (File v : versions) {
                dirs.add(new File(v, "tessdata"));
            }
        }
        dirs.add(new File("/usr/share/tessdata"));
        for (File d : dirs) {
            if (new File(d, "chi_sim.traineddata").exists() && new File(d, "eng.traineddata").exists()) {
                return d.getPath();
            }
        }
        return null;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        final String path = dataPath();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (path != null) {
                    // Finding the tessdata folder is the only check before success; the SDK gets
                    // its token from its server with the app's keys.
                    listener.onResult(new AccessToken());
                } else {
                    listener.onError(new OCRError(NO_DATA));
                }
            }
        });
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        final GeneralResult result = new GeneralResult();
        String error = null;
        try {
            String path = dataPath();
            if (path == null) {
                throw new IllegalStateException(NO_DATA);
            }
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath(path);
            tesseract.setLanguage("chi_sim+eng");
            tesseract.setPageSegMode(params.isDetectDirection() ? ITessAPI.TessPageSegMode.PSM_AUTO_OSD : ITessAPI.TessPageSegMode.PSM_AUTO);
            for (String line : tesseract.doOCR(params.getImageFile()).split("\n")) {
                if (!line.trim().isEmpty()) {
                    result.getWordList().add(new WordSimple(line.trim()));
                }
            }
        } catch (Throwable e) {
            // An unreadable image, or no libtesseract (UnsatisfiedLinkError), ends in onError.
            error = "OCR failed: " + e.getMessage();
        }
        final String err = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (err == null) {
                    listener.onResult(result);
                } else {
                    listener.onError(new OCRError(err));
                }
            }
        });
    }
}
