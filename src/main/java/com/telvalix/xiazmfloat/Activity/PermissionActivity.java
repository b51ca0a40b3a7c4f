/*
 * Shows the permission screen with a title bar laid out under an immersive status bar. Back closes
 * the screen, and the menu button opens WebViewActivity with the title "《隐私政策》" and a URL built
 * from ADSDK.HOST plus "/private.html".
 */
package com.telvalix.xiazmfloat.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xiazmfloat.AD.ADSDK;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.StateBarUtil;

public class PermissionActivity extends BaseActivity {

    private Intent mIntent;
    TitleBarView mIdTitleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_ac_permission);
        initView();
        StateBarUtil.immersive(this);
        // Pads the title bar so its content sits below the status bar, since immersive mode lets
        // the layout extend under it.
        StateBarUtil.setPadding(this,mIdTitleBar);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

                mIntent = new Intent(PermissionActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST+"/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });

    }//end onCreate

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);

    }
}
