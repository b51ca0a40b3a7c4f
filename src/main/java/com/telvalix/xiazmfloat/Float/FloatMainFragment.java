/*
 * Hosts the main floating-ball screen. Each onResume hides or shows the background-popup tip
 * according to a permission check, rebuilds the grid from every action row stored through
 * FloatBeanSqlUtil, and sets the switch from the stored show-ball flag. All clicks go through one
 * onClick: the switch needs overlay permission before it stores its state and asks MyApp to
 * redisplay the floating view, two icons open the history and style-setting screens, and the tip
 * opens a dialog that can lead to this app's system details page. onAttach takes mContext from the
 * host and runs before the views are built.
 */
package com.telvalix.xiazmfloat.Float;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Activity.HistoryActivity;
import com.telvalix.xiazmfloat.Base.MenuAdapter;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.DataUtil;
import com.telvalix.xiazmfloat.Util.LayoutDialogUtil;

public class FloatMainFragment extends Fragment implements View.OnClickListener {
    private Activity mActivity;
    private Context mContext;
    TitleBarView mIdTitleBar;
    ImageView mIdHistory;
    ImageView mIdSetting;
    LinearLayout mIdPermissionDialogLayout;
    LinearLayout mIdTipLayout;
    SwitchCompat mIdFrontSwitch;
    LinearLayout mIdFloatLayout;
    GridView mIdGridview;
    private Intent mIntent;

    public FloatMainFragment() {
    }

    /**
     * Sets mContext; onAttach sets it again to the host, so the no-argument constructor that the
     * system uses on recreation leaves no null mContext behind.
     */
    public FloatMainFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity is set only here, so getMyActivity returns null before attachment.
        mActivity = activity;
        mContext = activity;
    }

    /**
     * 获取Fragment 所在的Activity
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root layout's own layout_ attributes are not resolved against a
        // container; the fragment machinery attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.zm_frag_float, null);
        mIdTitleBar = rootView.findViewById(R.id.id_title_bar);
        mIdHistory = rootView.findViewById(R.id.id_history);
        mIdSetting = rootView.findViewById(R.id.id_setting);
        mIdPermissionDialogLayout = rootView.findViewById(R.id.id_permission_dialog_layout);
        mIdTipLayout = rootView.findViewById(R.id.id_tip_layout);
        mIdFrontSwitch = rootView.findViewById(R.id.id_front_switch);
        mIdFloatLayout = rootView.findViewById(R.id.id_float_layout);
        mIdGridview = rootView.findViewById(R.id.id_gridview);
        // Only these four views route to onClick; the grid gets no click listener here.
        mIdHistory.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
        mIdTipLayout.setOnClickListener(this);
        mIdFrontSwitch.setOnClickListener(this);
        setTitle();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not once, so a permission granted in system settings or an
        // action saved elsewhere shows up as soon as the user returns.
        checkMethod();
        showMyAction();
        // setChecked does not fire the OnClickListener, so restoring the stored value writes
        // nothing back. It also undoes a toggle that onClick rejected for lack of overlay
        // permission.
        mIdFrontSwitch.setChecked(DataUtil.getShowBall(mContext));
    }

    /**
     * 显示自定义的我的动作
     */
    private void showMyAction() {
        // A fresh adapter over the full query result replaces the old one each time, so the grid
        // matches the stored rows.
        mIdGridview.setAdapter(new MenuAdapter(mContext, FloatBeanSqlUtil.getInstance().searchAll()));
    }

    /**
     * 检测后台弹出界面权限
     */
    public void checkMethod() {
        if (YYPerUtils.hasBgOp()) {
            //已有后台弹出权限
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            //没有后台弹出权限
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setTitle() {
        // All three callbacks are empty, so taps on the title bar have no effect on this screen.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 打开当前app--设置页面
     */
    public void gotoSelfSetting(Context context) {
        try {
            mIntent = new Intent();
            // NEW_TASK lets startActivity work when the context passed in is not an Activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The two branches together cover every API level, since FROYO is 8 and GINGERBREAD is
            // 9. Level 9 and above opens the app-details action with a package: URI; lower levels
            // name the settings component by class and pass the package as an extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                mIntent.setData(uri);
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                mIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_front_switch:
                // The click has already flipped the switch, so returning here leaves it flipped on
                // screen while the stored flag is unchanged; onResume later resets it from
                // storage.
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("请先打开悬浮权限！'");
                    YYPerUtils.openOp();
                    return;
                }
                // Stores the switch's new state first, then asks the application object to
                // redisplay the floating view.
                DataUtil.setShowBall(mContext, mIdFrontSwitch.isChecked());
                MyApp.getInstance().showFloatView();
                break;
            case R.id.id_history:
                //跳转历史
                mIntent = new Intent(mContext, HistoryActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.id_setting:
                //悬浮窗设置
                mIntent = new Intent(mContext, FloatStyleSettingActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.id_tip_layout:
                // Only the confirm button, reported as isSure true, calls gotoSelfSetting; cancel
                // does nothing in this callback.
                LayoutDialogUtil.showSureDialog(mContext, "请先打开无障碍权限",
                        "步骤如下：\n" +
                                "1.找到【应用详情】;\n" +
                                "2.找到【权限管理】;\n" +
                                "3.点击【后台弹出界面】;\n" +
                                "4.如无法开启或提示遮挡，请重启手机;",
                        true, false, "取消", "前往打开",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                if (isSure) {
                                    gotoSelfSetting(mContext);
                                }
                            }
                        });
                break;
        }
    }
}
