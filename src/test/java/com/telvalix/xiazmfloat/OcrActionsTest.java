/*
 * Runs the text-recognition actions directly through FloatActionUtils.resloveType, on a screen
 * image that TestSupport renders from known text. run() builds a FloatBean from an enum constant
 * and idles the looper so the resulting toast, dialog or launch is in place. next() takes the next
 * launched intent and clipboard() gives the system clipboard. The tests cover recognition and its
 * history row, the daily free quota with its ad prompt, and the search actions that build
 * addresses from the recognised text.
 */
package com.telvalix.xiazmfloat;

import static com.telvalix.xiazmfloat.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.telvalix.xiazmfloat.Activity.WebViewActivity;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.HistoryBean;
import com.telvalix.xiazmfloat.Bean.HistoryBeanSqlUtil;
import com.telvalix.xiazmfloat.Float.FloatActionEnum;
import com.telvalix.xiazmfloat.Float.FloatActionUtils;
import com.telvalix.xiazmfloat.OCR.OCRResultActivity;
import com.telvalix.xiazmfloat.OCR.OCRSDK;
import com.telvalix.xiazmfloat.Util.DataUtil;
import com.telvalix.xiazmfloat.Util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrActionsTest {
    /**
     * The text drawn into the screen image and expected back from recognition; assertions use
     * contains or startsWith because recognition may add characters around it.
     */
    private static final String TEXT = "HELLO WORLD";
    private File screen;

    @Before
    public void setUp() throws Exception {
        grantAll();
        // The screen file is kept so recognise() can delete it to force the failure path.
        screen = screen(text(TEXT));
    }

    private static void run(FloatActionEnum type) {
        // The bean carries the enum's display name and constant name, which is all resloveType
        // needs here to pick the action.
        FloatActionUtils.getInstance().resloveType(new FloatBean(null, "t", type.getName(), type.toString(), null, ""));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    // Job 6: recognise text (no screen: failure toast): an OCR history row with the text, the result screen with the image.
    @Test
    public void recognise() throws Exception {
        // With the screen file gone, recognition fails with a toast and launches nothing; the file
        // is then rendered again.
        screen.delete();
        run(FloatActionEnum.OCR);
        assertEquals("识别失败！", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        screen(text(TEXT));
        run(FloatActionEnum.OCR);
        // A successful run stores an OCR history row whose text also lands in DataUtil.ocrResult,
        // and opens the result screen with the row's existing image path.
        HistoryBean row = HistoryBeanSqlUtil.getInstance().searchAllByType("OCR").get(0);
        assertTrue(row.getResultText(), row.getResultText().contains(TEXT));
        assertEquals(row.getResultText(), DataUtil.ocrResult);
        Intent result = next();
        assertEquals(OCRResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(row.getResultImgPath(), result.getStringExtra("imgPath"));
        assertTrue(new File(row.getResultImgPath()).isFile());
    }

    // Job 6: 5 free a day (the 5th copies the text); the 6th asks for an ad, which reports none: error toast, no recognition, limit stays.
    @Test
    public void dailyLimit() {
        // Today's count is set to 4, so the next Copy is the fifth free use and still copies the
        // recognised text.
        OCRSDK.setAccountingNum(app(), TimeUtils.getAlarmTimeDay(), 4);
        run(FloatActionEnum.Copy);
        assertTrue(clipboard().getPrimaryClip().getItemAt(0).getText().toString().contains(TEXT));
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());

        // The clipboard is cleared so a copy after the refused sixth run would show; confirming
        // the ad prompt gets no ad, so only a toast appears, the clipboard stays empty and a later
        // run brings up a new prompt.
        clipboard().setPrimaryClip(ClipData.newPlainText("", ""));
        run(FloatActionEnum.Copy);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示", shadowOf(ad).getTitle().toString());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要观看完整广告哦！", ShadowToast.getTextOfLatestToast());
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        run(FloatActionEnum.Copy);
        assertNotSame(ad, ShadowAlertDialog.getLatestAlertDialog());
    }

    // Job 6: search the recognised text on Baidu, Baike, Douban, Zhihu (web screen) and Taobao (its URL scheme).
    @Test
    public void searches() {
        FloatActionEnum[] types = {FloatActionEnum.Baidu, FloatActionEnum.Baike, FloatActionEnum.DouBan, FloatActionEnum.ZhiHu};
        String[] urls = {"https://www.baidu.com/s?wd=", "https://baike.baidu.com/search/none?word=",
                "https://m.douban.com/search/?query=", "https://www.zhihu.com/search?type=content&q="};
        for (int i = 0; i < types.length; i++) {
            run(types[i]);
            Intent page = next();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            String url = page.getStringExtra("url");
            // Each address is the prefix followed by Uri.encode of the text, where the space
            // becomes %20, giving "HELLO%20WORLD"; startsWith allows trailing text.
            assertTrue(url, url.startsWith(urls[i] + Uri.encode(TEXT)));
        }
        // The last action launches its app-scheme address as the intent's data instead of opening
        // the web screen.
        run(FloatActionEnum.Taobao);
        String taobao = next().getDataString();
        assertTrue(taobao, taobao.startsWith("taobao://s.taobao.com/search?q=" + Uri.encode(TEXT)));
    }
}
