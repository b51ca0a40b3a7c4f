/*
 * Hosts the app's two main tabs and runs the startup work. onCreate sets up the views, exits the
 * app in release builds when the signature check fails, then wires the bottom navigation and seeds
 * first-run data. setMenu creates both fragments once and swaps them into the frame layout
 * whenever a tab is selected, selecting the home tab at the end so a fragment is shown at launch.
 * initFirstData writes default float-ball settings and three float actions on the first launch
 * only, then shows the floating view when allowed.
 */
package com.telvalix.xiazmfloat.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.Float.FloatActionEnum;
import com.telvalix.xiazmfloat.Float.FloatMainFragment;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.ActivityUtil;
import com.telvalix.xiazmfloat.Util.DataUtil;
import com.telvalix.xiazmfloat.Util.DebugUtli;
import com.telvalix.xiazmfloat.Util.ImgUtil;
import com.telvalix.xiazmfloat.Util.TimeUtils;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;
    private FloatMainFragment mFloatMainFragment;
    private SettingFragment mSettingFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_ac_main);
        initView();
        // Debug builds skip the signature check; in release builds a failed isRightSign check
        // exits the app through MyApp before the menu or data are set up.
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            if (!YYSDK.getInstance().isRightSign(SignEnum.telvalix)) {
                //退出程序
                MyApp.getInstance().exit();
            }
        }
        setMenu();
        initFirstData();
        // In debug builds a long press on the navigation bar opens two developer screens, one
        // after the other.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mNavigation.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this,smartfloatDevActivity001.class);
                    ActivityUtil.skipActivity(MainActivity.this,zmfloatffYYUserActivity001.class);
                    return true;
                }
            });
        }
    }

    private void initFirstData() {
        //第一启动，向数据库添加数据
        if (DataUtil.getFisrtData(MyApp.getContext())) {
            DataUtil.setlocation(this, 300, "X");
            DataUtil.setlocation(this, 300, "Y");
            DataUtil.setSize(this, 150);
            DataUtil.setAlpha(this, 1000);

            addBean(FloatActionEnum.cutFull);
            addBean(FloatActionEnum.Note);
            addBean(FloatActionEnum.WxZxing);
            DataUtil.setFisrtData(MyApp.getContext(), false);
        }
        // The floating view is shown only when YYPerUtils.hasOp() is true and the stored show-ball
        // setting is on, and it is then placed with "locationMove".
        if (YYPerUtils.hasOp() && DataUtil.getShowBall(MyApp.getContext())) {
            MyApp.getInstance().showFloatView();
            YYFloatViewSDK.getInstance().show("locationMove");
        }

    }

    private void addBean(FloatActionEnum actionEnum) {
        // Each action is stored with a null ID, its enum name in two of the text fields, its icon
        // decoded from resources and turned into a string by ImgUtil, its display name, an empty
        // string and the current time.
        FloatBeanSqlUtil.getInstance().add(new FloatBean(null, actionEnum.toString(), ImgUtil.bitmapToString(BitmapFactory.decodeResource(getResources(), actionEnum.getImg())), actionEnum.getName(), actionEnum.toString(), "", TimeUtils.getCurrentTime()));
    }


    private void setMenu() {
        mFloatMainFragment = new FloatMainFragment(MainActivity.this);
        mSettingFragment = new SettingFragment(MainActivity.this);
        MainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_home:
                        // commitAllowingStateLoss lets the fragment swap go through even after the
                        // activity state has been saved, but that change is then not kept in the
                        // saved state.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mFloatMainFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
                        break;
                }
                return true;
            }
        });
        // Selecting home here fires the listener above, which places the home fragment in the
        // frame at launch.
        mNavigation.setSelectedItemId(R.id.id_menu_home);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mIdMainFramelayout = findViewById(R.id.id_main_framelayout);
        mNavigation = findViewById(R.id.navigation);
    }

}
