/*
 * Shows one web page inside the app. onCreate reads the "title" and "url" extras, sets the title
 * bar, and shows a loading dialog. It then loads the URL into a WebView whose client keeps web
 * links in place and hides the dialog when a page finishes.
 */
package com.telvalix.xiazmfloat.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xiazmfloat.Float.FloatActionUtils;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.StateBarUtil;

public class WebViewActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, and initView before the two StateBarUtil calls,
        // because each step needs the views the one before it provides.
        setContentView(R.layout.zm_ac_webview);
        initView();
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);

        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");

        mIdTitleBar.setTitle(title);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });

        // Shown before the load starts and hidden in onPageFinished below; the title bar's back
        // button simply finishes the activity.
        LoadingDialog.show(WebViewActivity.this, LoadingDialog.DialogType.CENTER,
                true, "");

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript stays on for every page this WebView loads, including links followed from the
        // first page.
        webSettings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {

            // Loading a web link in this same WebView keeps navigation inside the activity; any
            // other scheme (tel:, mailto:, an app's) is handed to the app that opens it.
            // Returning true tells the WebView the load was handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http"))
                    view.loadUrl(url);
                else
                    FloatActionUtils.getInstance().openUrlScheme(WebViewActivity.this, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for each finished page, so following a link calls hidden again even though
                // the dialog was shown only once.
                LoadingDialog.hidden();
            }
        });

        mWebView.loadUrl(mUrl);

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }
}
