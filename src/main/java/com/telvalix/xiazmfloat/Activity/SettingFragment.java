/*
 * Builds the settings screen: onCreateView inflates the layout, looks up every row, points the
 * clickable ones at this fragment's onClick, and fills in the nickname from DataUtil. onResume
 * then refreshes the version label and the user ID text each time the screen comes back. onClick
 * dispatches on the clicked view's id: the share screens, copying the ID, a feedback mail, the
 * permission screen, two web pages in WebViewActivity, or an app-exit dialog. The Context these
 * steps use comes from the constructor or from onAttach, so the fragment must be attached before
 * its view is built.
 */
package com.telvalix.xiazmfloat.Activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.AD.ADSDK;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.DataUtil;
import com.telvalix.xiazmfloat.Util.LayoutDialogUtil;
import com.telvalix.xiazmfloat.Util.PhoneUtil;

import java.util.List;

public class SettingFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "SettingFragment";

    private Activity mActivity;
    private Context myContext;
    private LinearLayout mBtShareList,mBtShareSdk;

    /**
     * Reused by each onClick branch that starts a screen, so it only ever holds the latest Intent.
     */
    private Intent mIntent;
    private String mQuickerAPPIMG;

    RoundedImageView mImgUserLogo;
    TextView mIdNickname;
    TextView mIdUserid;
    TextView mIdCopy;
    LinearLayout mIdUserLayout;
    LinearLayout mIdBtQuetion;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    LinearLayout mIdPermission;
    TextView mIdServerText;
    LinearLayout mIdServer;
    View mIdServerLine;
    LinearLayout mIdPrivate;
    TextView mIdBtExit;

    /**
     * getVersion, copyID, sendMail and onClick all read myContext; onAttach sets it again to the
     * host, so a fragment the system recreates through the no-argument constructor has it too.
     */
    public SettingFragment(Context context) {
        this.myContext = context;
    }

    public SettingFragment() {

    }

    /**
     * Keeps the hosting activity so getMyActivity can return it, and as myContext.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        this.myContext = activity;
    }

    /**
     * Returns the activity stored by onAttach, or null if onAttach has not yet run.
     */
    public Activity getMyActivity() {
        return this.mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.zm_frag_setting, null);
        mImgUserLogo = view.findViewById(R.id.img_user_logo);
        mIdNickname = view.findViewById(R.id.id_nickname);
        mIdUserid = view.findViewById(R.id.id_userid);
        mIdCopy = view.findViewById(R.id.id_copy);
        mIdUserLayout = view.findViewById(R.id.id_user_layout);
        mIdBtQuetion = view.findViewById(R.id.id_bt_quetion);
        mIdVersion = view.findViewById(R.id.id_version);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdPermission = view.findViewById(R.id.id_permission);
        mIdServerText = view.findViewById(R.id.id_server_text);
        mIdServer = view.findViewById(R.id.id_server);
        mIdServerLine = view.findViewById(R.id.id_server_line);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdBtExit = view.findViewById(R.id.id_bt_exit);

        // These two share rows and the seven rows below all go through this fragment's onClick,
        // which tells them apart by view id.
        mBtShareList = view.findViewById(R.id.bt_share_list);
        mBtShareSdk = view.findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

        mIdCopy.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdPermission.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

        // The nickname is read only once, here, so a change made while this view exists appears
        // only after the view is rebuilt.
        String nickName = DataUtil.getNickName(myContext);
        mIdNickname.setText(nickName);
        // Long-pressing the ID text copies it just as the copy button does; returning true
        // consumes the press, so no ordinary click follows.
        mIdUserid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyID();
                return true;
            }
        });
        return view;
    }

    /**
     * Puts the value PhoneUtil.getIMEI gives for myContext on the clipboard and then shows a
     * confirmation toast; onResume reads the ID text through MyApp.getContext() instead.
     */
    private void copyID() {
        ClipboardManager cmb = (ClipboardManager) myContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(PhoneUtil.getIMEI(myContext));
        YYSDK.toast(YYSDK.YToastEnum.normal, getString(R.string.cp));
    }


    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so the label tracks the installed version; when getVersion fails
        // it returns an empty string and the label shows only the prefix.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
        // Set here rather than in onCreateView, so the ID text is refreshed each time the screen
        // returns.
        mIdUserid.setText(PhoneUtil.getIMEI(MyApp.getContext()));
    }

    /**
     * Walks every installed package and returns true at the first whose name equals the hard-coded
     * one; it returns false when none matches or when the list is null.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto: URI lets only mail apps answer the intent.
            Intent i = new Intent(Intent.ACTION_SENDTO);
            // The body gives brand, model, Android version and the ID on separate lines, followed
            // by the qsn string.
            String text = getString(R.string.pbb) + PhoneUtil.getBrand()
                    + "\n" + getString(R.string.pdn) + PhoneUtil.getModel()
                    + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion()
                    + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext())
                    + "\n" + getString(R.string.qsn);
            i.setData(Uri.parse("mailto:feedback@mail.example"));
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            i.putExtra(Intent.EXTRA_TEXT, text);
            // If no app can take the intent, startActivity throws and the catch shows a warning
            // toast instead.
            startActivity(i);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * Reads versionName from this app's own package info; any exception yields an empty string
     * rather than a crash.
     */
    private String getVersion() {
        try {
            PackageManager manager = myContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(myContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(myContext);
                break;

            case R.id.bt_share_sdk://SDK分享
                YYSDK.getInstance().jumpShareSDK(myContext);
                break;

            case R.id.id_copy:
                copyID();
                break;

            case R.id.id_bt_quetion:
                // sendMail runs only when the dialog's listener reports true; a false result does
                // nothing.
                LayoutDialogUtil.showSureDialog(myContext, "问题反馈",
                        "如果您在使用中遇到任何问题，可以通过发邮件到以下邮箱：\nfeedback@mail.example\n反馈问题或提出好的建议",
                        true, true, "取消", "现在发邮件", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean result) {
                                if (result) {
                                    sendMail();
                                }
                            }
                        });
                break;

            case R.id.id_bt_update:
                // No version check is made; this branch only shows the toast.
                ToastUtil.info("已经是最新版本！");
                break;

            case R.id.id_permission:
                mIntent = new Intent(myContext, PermissionActivity.class);
                startActivity(mIntent);
                break;

            case R.id.id_private: // 隐私政策
                mIntent = new Intent(myContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                // WebViewActivity reads the "title" and "url" extras; the page is the private.html
                // path under ADSDK.HOST, and the id_server branch below follows the same pattern
                // with server.html.
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;

            case R.id.id_server: // 服务协议
                mIntent = new Intent(myContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;

            case R.id.id_bt_exit: // 退出APP
                // MyApp.getInstance().exit() runs only on a true result from the dialog.
                LayoutDialogUtil.showSureDialog(myContext, "温馨提示", "您是否要退出APP?",
                        true, true,
                        "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean result) {
                                if (result) {
                                    MyApp.getInstance().exit();
                                }
                            }
                        });
                break;
        }
    }

}
