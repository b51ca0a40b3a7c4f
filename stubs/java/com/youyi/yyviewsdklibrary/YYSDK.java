// Stand-in for the youyi view SDK's YYSDK (not served): toasts, sign check, installed apps, app chooser, image viewer, share.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();

    public enum YToastEnum {
        normal, success, warn
    }

    public interface OnAppChoseListener {
        void result(boolean isSuccess, AppBean appBean);
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public static void toast(YToastEnum type, String msg) {
        switch (type) {
            case success: ToastUtil.success(msg); break;
            case warn: ToastUtil.warning(msg); break;
            default: ToastUtil.info(msg);
        }
    }

    // No signing key is known here, so no signature can be confirmed: the check refuses.
    public boolean isRightSign(SignEnum sign) {
        return false;
    }

    // One entry per package that has a launcher activity.
    public static List<AppBean> getAllApp(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppBean> apps = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            String pkg = info.activityInfo.packageName;
            if (!seen.add(pkg)) continue;
            try {
                PackageInfo pi = pm.getPackageInfo(pkg, 0);
                apps.add(new AppBean(pm.getApplicationLabel(pi.applicationInfo).toString(), pkg, pi.versionName, pi.versionCode, pm.getApplicationIcon(pi.applicationInfo)));
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled meanwhile
            }
        }
        return apps;
    }

    // A list dialog of the installed apps; a pick reports (true, app), cancelling reports (false, null).
    public void choseAPP(Context context, String title, final OnAppChoseListener listener) {
        final List<AppBean> apps = getAllApp(context);
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) names[i] = apps.get(i).getAppName();
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
                .setItems(names, (d, which) -> listener.result(true, apps.get(which)))
                .setOnCancelListener(d -> listener.result(false, null)).create();
        overlayIfNoActivity(context, dialog);
        dialog.show();
    }

    // A full-screen pager of the images (paths, resource ids, Bitmaps or Drawables) opened at position; a tap closes it.
    public void showBigImgList(Context context, ImageView fromView, final List<Object> imgs, int position, boolean option) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                PhotoView view = new PhotoView(container.getContext());
                Glide.with(container.getContext()).load(imgs.get(pos)).into(view);
                view.setOnClickListener(v -> dialog.dismiss());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        overlayIfNoActivity(context, dialog);
        dialog.show();
    }

    // Shares the app (its name and store link) through the system share chooser.
    public void jumpShareList(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                context.getApplicationInfo().loadLabel(context.getPackageManager()) + " market://details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(send, "分享");
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    // No share SDK here: the system share chooser does the sharing.
    public void jumpShareSDK(Context context) {
        jumpShareList(context);
    }

    // A dialog from a non-Activity context needs an overlay window.
    private static void overlayIfNoActivity(Context context, Dialog dialog) {
        if (!(context instanceof Activity)) dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }
}
