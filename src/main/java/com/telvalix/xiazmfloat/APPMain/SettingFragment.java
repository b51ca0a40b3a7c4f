/*
 * Shows a settings screen with the user's nickname, an id value, the app version and buttons for
 * feedback, upgrade, permissions, the service and privacy pages, and exit. onCreateView inflates
 * the layout, binds the annotated fields through ButterKnife and sets the nickname. onResume
 * refreshes the version and id text, and onDestroyView releases the bindings. Clicks on the bound
 * views all reach onViewClicked, which switches on the view id to open a dialog, start an activity
 * or copy the id. myContext is set by the one-argument constructor or by onAttach, and most
 * methods read it.
 */
package com.telvalix.xiazmfloat.APPMain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.AD.ADSDK;
import com.telvalix.xiazmfloat.Activity.PermissionActivity;
import com.telvalix.xiazmfloat.Activity.WebViewActivity;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.ClickUtils;
import com.telvalix.xiazmfloat.Util.DataUtil;
import com.telvalix.xiazmfloat.Util.LayoutDialogUtil;
import com.telvalix.xiazmfloat.Util.PhoneUtil;

import java.util.List;

/**
 * Suppressed because the class keeps a non-default constructor that takes a Context; a fragment
 * recreated by the system goes through the no-argument constructor and gets myContext in onAttach.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {
    /**
     * These fields are non-null only from ButterKnife.bind in onCreateView until
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_nickname)
    TextView mIdNickname;
    @Bind(R.id.id_userid)
    TextView mIdUserid;
    @Bind(R.id.id_copy)
    TextView mIdCopy;
    @Bind(R.id.id_user_layout)
    LinearLayout mIdUserLayout;
    @Bind(R.id.id_bt_quetion)
    LinearLayout mIdBtQuetion;
    @Bind(R.id.id_version)
    TextView mIdVersion;
    @Bind(R.id.id_bt_update)
    LinearLayout mIdBtUpdate;
    @Bind(R.id.id_permission)
    LinearLayout mIdPermission;
    @Bind(R.id.id_server_text)
    TextView mIdServerText;
    @Bind(R.id.id_server)
    LinearLayout mIdServer;
    @Bind(R.id.id_server_line)
    View mIdServerLine;
    @Bind(R.id.id_private)
    LinearLayout mIdPrivate;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;
    private static final String TAG = "SettingFragment";
    /**
     * Set by the one-argument constructor and overwritten by onAttach. It is used for settings,
     * the clipboard, dialogs, intents and the version lookup, so those need the fragment to be
     * attached or constructed with a context.
     */
    private Context myContext;
    private Activity mActivity;
    /**
     * Shared by the navigation branches and replaced on each click, so it holds only the most
     * recent intent.
     */
    private Intent mIntent;
    private String mQuickerAPPIMG;


    /**
     * The context is stored in a field; onAttach sets it again to the host activity.
     */
    @SuppressLint("ValidFragment")
    public SettingFragment(Context context) {
        myContext = context;
    }

    /**
     * Needed for framework re-instantiation; myContext is then set in onAttach.
     */
    public SettingFragment() {
    }

    /**
     * The deprecated Activity overload is used; the activity is kept for getMyActivity and as
     * myContext.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        myContext = activity;
    }

    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because a null parent is passed, the root's layout attributes are not resolved against
        // container; the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        // Must run before any field is touched below, since the fields are null until bound.
        ButterKnife.bind(this, view);
        // 昵称
        String mNickName = DataUtil.getNickName(myContext);
        // Set only here, not in onResume, so a changed nickname appears only after the view is
        // recreated.
        mIdNickname.setText(mNickName);
        //唯一id
        mIdUserid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyID();
                // Returning true consumes the long press.
                return true;
            }
        });
        return view;
    }

    /**
     * Vibrates, puts the PhoneUtil.getIMEI value on the clipboard as plain text, then shows a
     * toast. Both the long press on the id text and the copy button call it.
     */
    private void copyID() {
        // 复制id
        ClickUtils.onlyVibrate(myContext);
        ClipboardManager clip = (ClipboardManager) myContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(PhoneUtil.getIMEI(myContext));
        YYSDK.toast(YYSDK.YToastEnum.normal, getString(R.string.cp));
    }

    @Override
    public void onResume() {
        super.onResume();
        // getVersion returns an empty string on failure, so in that case the label shows only the
        // prefix text.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
        // Uses the application context from MyApp rather than myContext. This is the same value
        // copyID puts on the clipboard.
        mIdUserid.setText(PhoneUtil.getIMEI(MyApp.getContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so nothing may touch them until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Eight ids are registered but only seven have a case. A tap on the nickname therefore matches
     * none of them and does nothing.
     */
    @OnClick({R.id.id_nickname, R.id.id_copy, R.id.id_bt_quetion, R.id.id_bt_update, R.id.id_permission, R.id.id_server, R.id.id_private, R.id.id_bt_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_copy:
                copyID();
                break;
            case R.id.id_bt_quetion:
                // sendMail runs only when the dialog's listener receives true. Any other result
                // just closes the dialog.
                LayoutDialogUtil.showSureDialog(myContext, "问题反馈", "如果您在使用中遇到任何问题，可以通过发邮件到以下邮箱：\nfeedback@support.example\n反馈问题或提出好的建议",
                        true, true, "取消", "现在发邮件", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean canAgree) {
                        if (canAgree == true) {
                            sendMail();
                        }
                    }
                }, false);
                break;
            case R.id.id_bt_update:
                // Hands the upgrade check to Bugly's Beta module; nothing here waits for or reads
                // its outcome.
                Beta.checkUpgrade();
                break;
            case R.id.id_permission:
                mIntent = new Intent(myContext, PermissionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(myContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // The page depends on the prefix of ADSDK.nowCheckVersion. For example, a value
                // starting with "OP" gives HOST + "/serverv.html", while any value not starting
                // with "VV" or "OP" gives HOST + "/server.html".
                if (ADSDK.nowCheckVersion.startsWith("VV") || ADSDK.nowCheckVersion.startsWith("OP")) {
                    mIntent.putExtra("url", ADSDK.HOST + "/serverv.html");
                } else {
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                }
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(myContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                // Applies the same prefix rule as the service page, choosing between
                // "/privatev.html" and "/private.html".
                if (ADSDK.nowCheckVersion.startsWith("VV") || ADSDK.nowCheckVersion.startsWith("OP")) {
                    mIntent.putExtra("url", ADSDK.HOST + "/privatev.html");
                } else {
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                }
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(myContext, "温馨提示", "您是否要退出APP?",
                        true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean canAgree) {
                        if (canAgree == true) {
                            // The app exits only when the listener gets true.
                            MyApp.getInstance().exit();
                        }
                    }
                }, false);
                break;
        }
    }

    /**
     * Walks every installed package and returns true on the first exact package-name match. It
     * returns false for a null list or when no package matches. Passing 0 asks for no extra
     * package details.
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

    /**
     * Builds a mail with the app version in the subject. The body lists brand, model, Android
     * version and the PhoneUtil.getIMEI value, followed by a closing string resource. If starting
     * the activity throws, for example when no app handles mailto, a warning toast is shown
     * instead.
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mail
            // addresses.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String mConnect = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@support.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, mConnect);
            startActivity(data);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * Reads versionName of this app's own package with flags 0. It returns an empty string if the
     * lookup throws for any reason.
     */
    private String getVersion() {
        try {
            String pkName = myContext.getPackageName();
            return myContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
