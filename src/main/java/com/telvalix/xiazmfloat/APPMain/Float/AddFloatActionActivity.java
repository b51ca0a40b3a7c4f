/*
 * Shows every float action as a grid row and saves the user's choices to the float database.
 * onCreate inflates the layout, binds the views, wires the title bar and fills the grid. For each
 * row the adapter asks the database whether the action is already saved, and picks the row's look
 * and tap behaviour from that and from the action's hasDetail flag. A tap goes to addAction, which
 * saves a plain action at once and first collects a picture, app, number, address or scheme for
 * the others; a tap on a saved plain action deletes its saved row instead.
 */
package com.telvalix.xiazmfloat.APPMain.Float;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.Activity.BaseActivity;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.EditDialogUtil;
import com.telvalix.xiazmfloat.Util.TimeUtils;

import java.util.List;

public class AddFloatActionActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_gridview)
    GridView mIdGridview;

    /**
     * Filled in showListView in the enum's declaration order; the adapter's count and row
     * positions index it, so it must be set before the adapter.
     */
    private FloatActionEnum[] mFloatActionEnums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the title bar and grid are used only
        // after the bind.
        setContentView(R.layout.activity_add_float_action);
        ButterKnife.bind(this);
        setTitle();
        showListView();

    }

    /**
     * 显示列表
     */
    private void showListView() {
        mFloatActionEnums = FloatActionEnum.values();
        // Setting the adapter makes the grid call getView for each visible row, and each call
        // queries the database, so the saved state shown is read when the rows are built.
        mIdGridview.setAdapter(new AddAdapter());
    }

    /**
     * 添加操作
     */
    private void addAction(final FloatActionEnum floatActionEnum, ImageView checkImg, ImageView uncheckImg) {
        // Plain actions are stored at once under a floatID equal to the constant's name, so each
        // has one fixed row that a later delByID can find; the other five ask for input and store
        // it under a fresh TimeUtils.createID(), so repeated adds make separate rows.
        switch (floatActionEnum) {
            case cutRect:
            case cutFull:
            case FastCamera:
            case FastPhoto:
            case LED:
            case OCR:
            case Baidu:
            case Baike:
            case Copy:
            case JingDong:
            case Taobao:
            case DouBan:
            case ZhiHu:
            case Zxing:
            case Zxing_line:
            case Note:
            case WxZxing:
            case ZfbZxing:
                //不需要添加额外信息
                FloatBeanSqlUtil.getInstance().add(new FloatBean(null, floatActionEnum.toString(), floatActionEnum.getName(), floatActionEnum.toString(), "", TimeUtils.getCurrentTime()));
                // Only this branch saves synchronously, so only it flips the row's check images;
                // the other branches save later in a callback and show a toast instead.
                checkImg.setVisibility(View.VISIBLE);
                uncheckImg.setVisibility(View.GONE);
                break;
            case ShowImg:
                // The permission result must be positive before the picker opens; on refusal
                // nothing is saved.
                YYPerUtils.sd(new OnPerListener() {
                    @Override
                    public void result(boolean isSuccess, String message) {
                        if (isSuccess) {
                            YYImgSDK.getInstance(AddFloatActionActivity.this).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
                                @Override
                                public void result(boolean isSuccess, String message, List<ImageBean> list) {
                                    if (isSuccess) {
                                        // Only the first picked image's path is stored as the
                                        // detail.
                                        FloatBeanSqlUtil.getInstance().add(new FloatBean(null, TimeUtils.createID(), floatActionEnum.getName(), floatActionEnum.toString(), list.get(0).getImagePath(), TimeUtils.getCurrentTime()));
                                        ToastUtil.success("添加成功！");
                                    }
                                }
                            });

                        }
                    }
                });
                break;
            case APP:
                // The chosen app's package name becomes the detail; when the result is not
                // successful nothing is saved.
                YYSDK.getInstance().choseAPP(this, "请选择一个应用", new YYSDK.OnAppChoseListener() {
                    @Override
                    public void result(boolean isSuccess, AppBean appBean) {
                        if (isSuccess) {
                            FloatBeanSqlUtil.getInstance().add(new FloatBean(null, TimeUtils.createID(), floatActionEnum.getName(), floatActionEnum.toString(), appBean.getPackageName(), TimeUtils.getCurrentTime()));
                            ToastUtil.success("添加成功！");
                        }
                    }
                });
                break;
            case Call:
                // The number typed in a phone-keyboard dialog is stored unchanged as the detail;
                // Call, OpenWeb and URLScheme differ only in input type and dialog text.
                EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_PHONE, "快速拨号", "", "请输入号码", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String editInput) {
                        FloatBeanSqlUtil.getInstance().add(new FloatBean(null, TimeUtils.createID(), floatActionEnum.getName(), floatActionEnum.toString(), editInput, TimeUtils.getCurrentTime()));
                        ToastUtil.success("添加成功！");
                    }
                });
                break;
            case OpenWeb:
                EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_TEXT, "打开网页", "", "请输入完整网址", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String editInput) {
                        FloatBeanSqlUtil.getInstance().add(new FloatBean(null, TimeUtils.createID(), floatActionEnum.getName(), floatActionEnum.toString(), editInput, TimeUtils.getCurrentTime()));
                        ToastUtil.success("添加成功！");
                    }
                });
                break;
            case URLScheme:
                EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_TEXT, "URL Scheme", "", "请输入URL Scheme", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String editInput) {
                        FloatBeanSqlUtil.getInstance().add(new FloatBean(null, TimeUtils.createID(), floatActionEnum.getName(), floatActionEnum.toString(), editInput, TimeUtils.getCurrentTime()));
                        ToastUtil.success("添加成功！");
                    }
                });
                break;
            // Every constant of FloatActionEnum has a case above, so this branch is reached only
            // for a constant without one.
            default:
                break;
        }
    }

    /**
     * 创建加载数据视图
     */
    public class AddAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFloatActionEnums.length;
        }

        /**
         * Rows are not looked up through the adapter; getView reads the action straight from
         * mFloatActionEnums, so getItem and getItemId return fixed values.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row's
            // visibility and listeners are set from scratch.
            View view = View.inflate(AddFloatActionActivity.this, R.layout.item_actioin_add, null);
            ImageView imageView = view.findViewById(R.id.id_icon);
            TextView name = view.findViewById(R.id.id_name);
            TextView detial = view.findViewById(R.id.id_detail);
            ImageView enters = view.findViewById(R.id.id_enter);
            LinearLayout layout = view.findViewById(R.id.id_main_layout );

            final ImageView check = view.findViewById(R.id.id_check);
            final ImageView uncheck = view.findViewById(R.id.id_uncheck);

            final FloatActionEnum floatActionEnum = mFloatActionEnums[position];
            layout.setVisibility(View.VISIBLE);
            Glide.with(AddFloatActionActivity.this)
                    .load(floatActionEnum.getImg())
                    .into(imageView);
            name.setText(floatActionEnum.getName());
            detial.setText(floatActionEnum.getDetial());

            //设置点击事件
            final FloatBean floatBean = FloatBeanSqlUtil.getInstance().searchByType(floatActionEnum);
            if (floatBean != null) {
                //已添加，需要判断有无细节
                uncheck.setVisibility(View.GONE);
                // Saved detail actions keep the enter arrow and never show a check, so a tap adds
                // one more entry rather than removing one.
                if (floatActionEnum.isHasDetail()) {
                    //需要专门添加
                    enters.setVisibility(View.VISIBLE);
                    check.setVisibility(View.GONE);
                    //可以点击进入
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重复添加
                            addAction(floatActionEnum, check, uncheck);
                        }
                    });
                } else {
                    //不需要
                    enters.setVisibility(View.GONE);
                    check.setVisibility(View.VISIBLE);
                    // For an added plain action, a tap deletes the saved row and shows the
                    // unchecked state. The grid is rebuilt, so the next tap adds it again.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //移除悬浮窗
                            FloatBeanSqlUtil.getInstance().delByID(floatBean.getFloatID());
                            check.setVisibility(View.GONE);
                            uncheck.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                        }
                    });
                }
            } else {
                //未添加
                check.setVisibility(View.GONE);
                // Unsaved rows show the arrow for detail actions and the empty check for plain
                // ones; either way a tap goes through addAction.
                if (floatActionEnum.isHasDetail()) {
                    enters.setVisibility(View.VISIBLE);
                    uncheck.setVisibility(View.GONE);
                } else {
                    enters.setVisibility(View.GONE);
                    uncheck.setVisibility(View.VISIBLE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addAction(floatActionEnum, check, uncheck);
                        // Rebuilt so that a plain action's next tap removes it again.
                        notifyDataSetChanged();
                    }
                });
            }


            return view;
        }
    }

    /**
     * 标题设置
     */
    private void setTitle() {
        // Back closes the screen; menu and title taps are ignored.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }
}
