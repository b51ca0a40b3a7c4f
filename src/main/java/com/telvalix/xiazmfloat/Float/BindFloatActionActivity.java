/*
 * Hosts one tab per FloatActionGroup, each a page for binding actions to the float. The pager
 * adapter gives the APP group the installed-app page and every other group the action page,
 * passing the group to each. The title bar's back button closes the screen, and its menu button
 * also closes it, sometimes after an ad.
 */
package com.telvalix.xiazmfloat.Float;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xiazmfloat.AD.ADSDK;
import com.telvalix.xiazmfloat.Activity.BaseActivity;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.RandomUtil;

public class BindFloatActionActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    ViewPager mIdViewpager;
    TabLayout mTabLayout;
    private MyPagerAdpater adpater;
    /**
     * Filled from FloatActionGroup.values() in onCreate before the adapter exists; the adapter
     * reads it for the count, titles and pages, so enum order sets the tab order.
     */
    private FloatActionGroup[] mFloatActionGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_float_action);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // When ADSDK.mIsGDT is set, the menu closes the screen at once and no ad is shown.
                if (ADSDK.mIsGDT) {
                    finish();
                } else {
                    if (FloatBeanSqlUtil.getInstance().searchAll().size() >= 0) {
                        // The range is inclusive, so roughly one menu close in five shows an ad
                        // first, and finish runs after the ad either way.
                        int randomNum = RandomUtil.getRandomNum(1, 5);
                        if (randomNum == 2) {
                            ADSDK.getInstance().showAD(BindFloatActionActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isShow) {
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }

                    } else {
                        finish();
                    }
                }
            }
        });


        mFloatActionGroups = FloatActionGroup.values();
        adpater = new MyPagerAdpater(getSupportFragmentManager());
        // The limit equals the number of pages, so once built every page stays alive while
        // switching tabs and keeps its loaded list.
        mIdViewpager.setOffscreenPageLimit(mFloatActionGroups.length);
        mIdViewpager.setAdapter(adpater);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs take their labels from getPageTitle, which gives each group's getName.
        mTabLayout.setupWithViewPager(mIdViewpager);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.detail_color), getResources().getColor(R.color.colorAccent));


        mIdViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mTabLayout = findViewById(R.id.tab_layout);
        mIdViewpager = findViewById(R.id.id_viewpager);
    }

    class MyPagerAdpater extends FragmentPagerAdapter {


        public MyPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {


            // FragmentPagerAdapter calls this only when it holds no fragment for the position; the
            // activity passes itself as the context, which both pages later cast back to this
            // class.
            FloatActionGroup mFloatActionGroup = mFloatActionGroups[position];
            switch (mFloatActionGroup) {
                case APP:
                    return new BindActionFragment_APP(BindFloatActionActivity.this, mFloatActionGroup);
                default:
                    return new BindActionFragment_Defaul(BindFloatActionActivity.this, mFloatActionGroup);

            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFloatActionGroups[position].getName();
        }

        @Override
        public int getCount() {
            return mFloatActionGroups.length;
        }
    }
}
