/*
 * Lists saved FloatBean actions with their stored icon, name and detail, followed by an add row
 * that opens BindFloatActionActivity. Both tapping an action row and tapping the add row pass
 * through one gate. With no network a warning toast stops the tap. With ADSDK.mIsGDT set the tap
 * goes straight through. Otherwise a random draw sometimes calls showAD first and continues from
 * its callback. A long press offers test, rename, new icon or delete. The icon editor, edit, gets
 * an image by camera, album, app icon or crop of the current icon. It encodes the result as a
 * string via ImgUtil and reports it through OnBasicListener.
 */
package com.telvalix.xiazmfloat.Base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.AD.ADSDK;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Base.OnBasicListener;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.Float.BindFloatActionActivity;
import com.telvalix.xiazmfloat.Float.FloatActionUtils;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.EditDialogUtil;
import com.telvalix.xiazmfloat.Util.ImgUtil;
import com.telvalix.xiazmfloat.Util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：菜单的适配器
 */
public class MenuAdapter extends BaseAdapter {


    /**
     * Held by reference, so a delete here removes the bean from the caller's list too.
     */
    private List<FloatBean> mList;
    private Context mContext;

    public MenuAdapter(Context context, List<FloatBean> beanList) {
        this.mContext = context;
        this.mList = beanList;
    }


    @Override
    public int getCount() {
        // One slot past the beans is the add row; an empty list shows only that row.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated for every position and the recycled view is not reused, so each
        // row sets its own visibility and listeners.
        View mainView = View.inflate(mContext, R.layout.ztem_action_show, null);
        ImageView img_icon = mainView.findViewById(R.id.id_icon);
        TextView tv_name = mainView.findViewById(R.id.id_name);
        TextView tv_detail = mainView.findViewById(R.id.id_detail);
        ImageView img_add = mainView.findViewById(R.id.id_add);
        LinearLayout lin_main = mainView.findViewById(R.id.id_main_layout);
        if (position == mList.size()) {
            img_add.setVisibility(View.VISIBLE);
            lin_main.setVisibility(View.GONE);
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a network connection the tap only shows a warning and
                    // BindFloatActionActivity is not opened.
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())){
                        ToastUtil.warning("请先打开网络");
                        return;
                    }
                    // When mIsGDT is true the random draw is skipped and the activity opens at
                    // once.
                    if (ADSDK.mIsGDT) {
                        Intent intent = new Intent(mContext, BindFloatActionActivity.class);
                        mContext.startActivity(intent);
                    }else {
                        // Only a draw of 3 routes through showAD. The activity is then started
                        // from its callback whatever isFinish reports, and any other value opens
                        // it directly.
                        int randomNum = RandomUtil.getRandomNum(1, 6);
                        if (randomNum==3){
                            /** 广告 */
                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    Intent intent = new Intent(mContext, BindFloatActionActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }else {
                            Intent intent = new Intent(mContext, BindFloatActionActivity.class);
                            mContext.startActivity(intent);
                        }

                    }
                }
            });
        } else {
            lin_main.setVisibility(View.VISIBLE);
            img_add.setVisibility(View.GONE);
            FloatBean floatBean = mList.get(position);
            String img = floatBean.getImg();
            // The icon is kept in the bean as an encoded string and decoded back to a Bitmap for
            // display.
            Bitmap bitmap = ImgUtil.stringToBitMap(img);
            Glide.with(mContext).load(bitmap).into(img_icon);
            tv_name.setText(floatBean.getFloatName());
            tv_detail.setText(floatBean.getFloatDetail());
            /** 动作的菜单 */
            mainView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMenu(tv_name, floatBean);
                    return true;
                }
            });
            /** 点击的时候处理事件 */
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap runs the same network and random gating as the add row, through
                    // doAction.
                    doAction(floatBean);
                }
            });
        }
        return mainView;
    }

    /**
     * 执行点击事件
     *
     * @param floatBean
     */
    private void doAction(FloatBean floatBean) {
        // Without a network connection the action is not run at all and only a warning toast
        // appears.
        if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())){
            ToastUtil.warning("请先打开网络");
            return;
        }
        if (ADSDK.mIsGDT) {
            FloatActionUtils.getInstance().resloveType(floatBean);
        }else {
            int randomNum = RandomUtil.getRandomNum(1, 6);
            if (randomNum==3){
                /** 广告 */
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinish) {
                        FloatActionUtils.getInstance().resloveType(floatBean);
                    }
                });
            }else {
                FloatActionUtils.getInstance().resloveType(floatBean);
            }
        }

    }

    /**
     * Menu indexes follow the order added: 0 test, 1 rename, 2 new icon, 3 delete.
     */
    private void showMenu(TextView tvName, FloatBean floatBean) {
        List<EditDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.zac_playtest,"测试动作",""));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.zac_mm_edit, "修改名称", ""));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.zac_mm_edit, "修改图标", ""));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.zac_mm_del, "删除动作", ""));
        EditDialogUtil.getInstance().buttomMenuDialog(mContext, menuBeans, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {
                switch (index) {
                    case 0:
                        // Testing reuses doAction, so it is subject to the same network check and
                        // random gating as a tap.
                        doAction(floatBean);
                        break;
                    case 1:
                        EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT, "修改名称", "", "请输入名称", floatBean.getFloatName(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String name) {
                                // The label is updated in place without a redraw, and add persists
                                // the renamed bean.
                                tvName.setText(name);
                                floatBean.setFloatName(name);
                                FloatBeanSqlUtil.getInstance().add(floatBean);
                            }
                        });
                        break;
                    case 2:
                        // The icon is edited with a width of 100; a new icon is saved and shown.
                        edit(mContext, floatBean.getImg(), 100, new OnBasicListener() {
                            @Override
                            public void result(boolean success, String str) {
                                if (success) {
                                    floatBean.setImg(str);
                                    FloatBeanSqlUtil.getInstance().add(floatBean);
                                    // A redraw is needed here because the icon is decoded from the
                                    // bean's string in getView.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    case 3:
                        // Deletes the stored record by ID, removes the bean from mList and
                        // redraws, shifting later rows up by one.
                        FloatBeanSqlUtil.getInstance().delByID(floatBean.getFloatID());
                        mList.remove(floatBean);
                        notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /** 图片编辑器 */
    public void edit(Context context, String iconURL, int width, OnBasicListener onBasicListener) {
        // The listener receives true with an encoded image string on success, or false with null
        // when the app chooser or cropper fails. Cancelling the camera or album picker calls
        // nothing. A width of 0 leaves cropped images unscaled.
        List<EditDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new EditDialogUtil.MenuBean(R.drawable.zacp_camera, "前往拍照", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.zac_chose_pic, "选择相册", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.zac_group_app, "应用图标", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.zac_mm_edit, "编辑图片", null));
        EditDialogUtil.getInstance().buttomMenuDialog(context, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {
                switch (index) {
                    case 0:
                        // The camera opens only after the permission result is a success; on
                        // refusal nothing happens and the listener is not called.
                        YYPerUtils.cameraThree(mContext,"相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                            @Override
                            public void result(boolean isSuccess, String msg) {
                                if (isSuccess) {
                                    /** 前往拍照 */
                                    YYChoseSDK.getInstance(context).camera(new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            // The success flag is passed as true, so resloveIcon
                                            // always proceeds to crop the first photo.
                                            resloveIcon(context, true, width, photos, onBasicListener);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });


                                }
                            }
                        });

                        break;
                    case 1:
                        /** 选择相册 */
                        YYPerUtils.sdMIThree(mContext,"本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等",new OnPerListener() {

                            public void result(boolean isSuccess, String msg) {
                                if (isSuccess){
                                    /** 前往相册 */
                                    YYChoseSDK.getInstance(context).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            resloveIcon(context, true, width, photos, onBasicListener);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        });

                        break;
                    case 2:
                        /** 应用的图标 */
                        YYSDK.getInstance().choseAPP(context, "请选择一个图标", new YYSDK.OnAppChoseListener() {
                            @Override
                            public void result(boolean isSuccess, AppBean appBean) {
                                if (isSuccess) {
                                    Drawable appIcon = appBean.getAppIcon();
                                    // App icons are not cropped or scaled by width, unlike the
                                    // photo branches.
                                    Bitmap bitmap = drawableToBitamp(appIcon);
                                    // The app icon is encoded to the same string form used for the
                                    // other branches before being reported.
                                    String bitmapToString = ImgUtil.bitmapToString(bitmap);
                                    if (onBasicListener != null) {
                                        onBasicListener.result(true, bitmapToString);
                                    }
                                } else {
                                    if (onBasicListener != null) {
                                        onBasicListener.result(false, null);
                                    }
                                }
                            }
                        });

                        break;
                    case 3:
                        // The current encoded icon is decoded and written out as a JPG named temp,
                        // because the cropper takes a file path rather than a Bitmap.
                        String cutPath = ImgUtil.saveBitmpToAPPFileJPG(ImgUtil.stringToBitMap(iconURL), "temp");
                        // A square crop is requested, so the edited icon keeps equal sides before
                        // any width scaling.
                        YYCutSDK.getInstance(context).cut(cutPath, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                            @Override
                            public void result(boolean success, String imgPath, Bitmap bitmap) {
                                if (success) {
                                    if (width != 0) {
                                        // Scale the cropped square to the given width, for example
                                        // 100 px wide.
                                        bitmap = ImgUtil.zoomImgWidth(bitmap, width);
                                    }
                                    String bitmapToString = ImgUtil.bitmapToString(bitmap);
                                    if (onBasicListener != null) {
                                        onBasicListener.result(true, bitmapToString);
                                    }

                                } else {
                                    if (onBasicListener != null) {
                                        onBasicListener.result(false, null);
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        });


    }

    /**
     * 图片的回调处理
     *
     * @param context
     * @param success
     * @param photos
     * @param onBasicListener
     */
    private void resloveIcon(Context context, boolean success, int width, List<Photo> photos, OnBasicListener onBasicListener) {
        // When success is false nothing happens and the listener is never called.
        if (success) {
            // Only the first selected photo is used; photos must hold at least one entry when
            // success is true.
            String path = photos.get(0).path;
            // Each photo is cropped to a square and then scaled only when width is non-zero. For
            // example, width 100 yields a 100 px wide icon, while width 0 keeps the crop size.
            YYCutSDK.getInstance(context).cut(path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                @Override
                public void result(boolean success, String imgPath, Bitmap bitmap) {
                    if (success) {
                        if (width != 0) {
                            bitmap = ImgUtil.zoomImgWidth(bitmap, width);
                        }
                        String bitmapToString = ImgUtil.bitmapToString(bitmap);
                        if (onBasicListener != null) {
                            onBasicListener.result(true, bitmapToString);
                        }
                    } else {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Drawable转化为Bitmap
     */
    private Bitmap drawableToBitamp(Drawable drawable) {

        // The bitmap is sized to the drawable's intrinsic dimensions, so an app icon keeps its
        // native pixel size.
        int w = drawable.getIntrinsicWidth();

        int h = drawable.getIntrinsicHeight();

        System.out.println("Drawable转Bitmap");

        // ARGB_8888 keeps the alpha channel for translucent or transparent drawables; fully opaque
        // ones use the smaller RGB_565.
        Bitmap.Config config =
        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

        Canvas canvas = new Canvas(bitmap);

        // The bounds must cover the whole bitmap, or draw would paint at the drawable's previous
        // bounds and could leave parts empty.
        drawable.setBounds(0, 0, w, h);

        drawable.draw(canvas);

        return bitmap;

    }


}
