/*
 * Shows the saved FloatBean actions inside a dialog, one row per bean, plus a trailing add row.
 * Tapping an action row dismisses the dialog and hands the bean to FloatActionUtils.resloveType.
 * Tapping the add row dismisses the dialog and opens BindFloatActionActivity. A long press on an
 * action row opens a bottom menu that renames or deletes the action. Both menu choices write
 * through FloatBeanSqlUtil and update the row or mList in place.
 */
package com.telvalix.xiazmfloat.Base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.Float.BindFloatActionActivity;
import com.telvalix.xiazmfloat.Float.FloatActionEnum;
import com.telvalix.xiazmfloat.Float.FloatActionUtils;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.EditDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：悬浮球动作的适配器
 */
public class BallAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so a delete in showMenu also shrinks the
     * caller's list.
     */
    private List<FloatBean> mList;
    /**
     * May be null, so every tap checks it before dismissing the dialog that hosts this adapter.
     */
    private final Dialog mDialog;

    public BallAdapter(Context context, List<FloatBean> beanList, Dialog dialog) {
        this.mContext = context;
        this.mList = beanList;
        this.mDialog = dialog;
    }

    @Override
    public int getCount() {
        // The extra slot is the add row. With 3 beans the count is 4 and position 3 shows the add
        // button; an empty list yields only the add row.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Rows are built straight from mList by position in getView, so getItem and getItemId
        // carry no data.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is ignored, so
        // visibility and listeners are set afresh for each position.
        View item = View.inflate(mContext, R.layout.ztem_action_float,null);
        LinearLayout lin_main = item.findViewById(R.id.id_press_main);
        ImageView img_add = item.findViewById(R.id.id_add);
        ImageView img_icon = item.findViewById(R.id.id_img);
        TextView tv_name = item.findViewById(R.id.id_action_name);
        // Only the last position, equal to mList.size(), reaches this branch; every other position
        // indexes a real bean.
        if (position == mList.size()) {
            img_add.setVisibility(View.VISIBLE);
            lin_main.setVisibility(View.GONE);
            img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDialog!=null){
                        mDialog.dismiss();
                    }
                    Intent intent = new Intent(mContext, BindFloatActionActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context
                    // that is not an Activity, so the flag is added when the adapter was built
                    // with a MyApp context.
                    if (mContext instanceof MyApp){
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(intent);
                }
            });
        } else {
            img_add.setVisibility(View.GONE);
            lin_main.setVisibility(View.VISIBLE);
            FloatBean bean = mList.get(position);
            String floatType = bean.getFloatType();
            // Maps the stored type string to the enum constant of the same name, so floatType must
            // spell a FloatActionEnum constant exactly.
            FloatActionEnum actionEnum = FloatActionEnum.valueOf(floatType);
            if (actionEnum != null) {
                // For APP actions floatDetail is used as a package name and the installed app's
                // icon is drawn; other types show the enum's own image.
                if (actionEnum.equals(FloatActionEnum.APP)) {//打开应用是获取应用的图标
                    String floatDetail = bean.getFloatDetail();
                    Drawable drawable = findIcon(mContext, floatDetail);
                    Glide.with(mContext).load(drawable).into(img_icon);
                } else {
                    Glide.with(mContext).load(actionEnum.getImg()).into(img_icon);
                }
                tv_name.setText(bean.getFloatName());
                /** 点击的事件*/
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mDialog!=null){
                            mDialog.dismiss();
                        }
                        // The dialog is dismissed first and then the bean is resolved into its
                        // action.
                        FloatActionUtils.getInstance().resloveType(bean);
                    }
                });
            }
            // The long-press menu is attached to every bean row, outside the enum block.
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMenu(tv_name,bean);
                    return true;
                }
            });
        }
        return item;
    }

    /** 通过应用包名 查找应用的图标
     * @param packname 应用包名
     */
    public Drawable findIcon(Context context,String packname)
    {
        Drawable drawable = null;
        try {
            // If the package is not installed, getApplicationInfo throws, the exception is printed
            // and null is returned.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packname,0);
             drawable = applicationInfo.loadIcon(context.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }


    private void showMenu(TextView tvName,FloatBean floatBean){
        List<EditDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.zac_mm_edit,"修改名称",""));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.zac_mm_del,"删除动作",""));
        EditDialogUtil.getInstance().buttomMenuDialog(mContext, menuBeans, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {
                switch (index){
                    case 0:
                        // Menu index 0 is the first MenuBean added (rename) and index 1 is the
                        // second (delete).
                        EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT, "修改名称","","请输入名称", floatBean.getFloatName(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String name) {
                                // The visible label is set directly, so the list is not redrawn
                                // for a rename.
                                tvName.setText(name);
                                floatBean.setFloatName(name);
                                // The renamed bean is passed to add to persist the new name.
                                FloatBeanSqlUtil.getInstance().add(floatBean);
                            }
                        });
                        break;
                    case 1:
                        // Removes the record by its ID, drops the same bean from mList, then
                        // redraws, so the count falls by one and the add row moves up.
                        FloatBeanSqlUtil.getInstance().delByID(floatBean.getFloatID());
                        mList.remove(floatBean);
                        notifyDataSetChanged();
                        break;
                }
            }
        });
    }
}
