/*
 * Builds the rows of a dialog that lists saved floating actions, plus one trailing tile that opens
 * the screen for adding a new action. Each saved row loads an icon with Glide and runs its action
 * through FloatActionUtils when tapped. A long press opens a bottom menu to rename or delete the
 * action through FloatBeanSqlUtil. A deletion also removes the bean from the list object the
 * caller passed in, so the caller's list and the adapter stay in step. The dialog given at
 * construction is closed before any tap action runs, and it may be null.
 */
package com.telvalix.xiazmfloat.BaseAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvalix.xiazmfloat.APPMain.Float.AddFloatActionActivity;
import com.telvalix.xiazmfloat.APPMain.Float.FloatActionEnum;
import com.telvalix.xiazmfloat.APPMain.Float.FloatActionUtils;
import com.telvalix.xiazmfloat.App.MyApp;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.EditDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class BallAdapter extends BaseAdapter {

    private Context mContext;
    private List<FloatBean> mList;
    /**
     * Dialog that hosts these rows; it is closed before a tap starts an action or the add screen,
     * and skipped when null.
     */
    private final Dialog mDialog;

    public BallAdapter(Context mContext, List<FloatBean> mList, Dialog mDialog) {
        this.mContext = mContext;
        this.mList = mList;
        this.mDialog=mDialog;
    }


    @Override
    public int getCount() {
        // One slot more than the list holds, for the add tile at the end: with 3 actions the count
        // is 4 and position 3 is the add tile.
        return mList.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // No bean is exposed through getItem and every id is 0, so rows are told apart only by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so each row's
        // listeners belong only to that view.
        View itemView= View.inflate(mContext, R.layout.item_action_float,null);
        LinearLayout layout=itemView.findViewById(R.id.id_press_main);
        ImageView addIcon=itemView.findViewById(R.id.id_add);
        ImageView iconView=itemView.findViewById(R.id.id_img);
        TextView name=itemView.findViewById(R.id.id_action_name);
        // The position equal to the list size is the add tile: the action layout is hidden and
        // only the plus icon shows and takes clicks.
        if(position==mList.size()){
            addIcon.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mDialog!=null)
                        mDialog.dismiss();
                    //添加动作
                    Intent intent=new Intent(mContext, AddFloatActionActivity.class);
                    // Starting an activity from the application context rather than an activity
                    // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                    if (mContext instanceof MyApp) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(intent);
                }
            });
        }else{
            addIcon.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            FloatBean floatBean=mList.get(position);
            FloatActionEnum fae=FloatActionEnum.valueOf(floatBean.getFloatType());
            if (fae!=null){
                // App actions show the installed app's own icon, looked up by the package name
                // stored in floatDetail; other types use the enum's fixed image.
                if (fae.equals(FloatActionEnum.APP)){
                    Glide.with(mContext).load(findIcon(mContext,floatBean.getFloatDetail())).into(iconView);
                }else{
                    Glide.with(mContext).load(fae.getImg()).into(iconView);
                }
                name.setText(floatBean.getFloatName());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mDialog!=null)
                            mDialog.dismiss();
                        //执行动作
                        FloatActionUtils.getInstance().resloveType(floatBean);
                    }
                });
            }
            // Returning true consumes the long press, so no tap fires after the menu opens.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMenu(name,floatBean);
                    return true;
                }
            });
        }
        return itemView;
    }

    /**
     * 查找app的图标
     * @param context
     * @param packageName
     * @return
     */
    public  Drawable findIcon(Context context, String packageName) {
        try {
            // Reads the icon for the package; any failure, such as the package not being
            // installed, is caught and null is returned.
            return context.getPackageManager().getApplicationInfo(packageName, 0).loadIcon(context.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 长按显示菜单
     * @param tvName
     * @param floatBean
     */
    private void showMenu(TextView tvName, FloatBean floatBean) {
        List<EditDialogUtil.MenuBean> list=new ArrayList<>();
        list.add(new EditDialogUtil.MenuBean(R.drawable.mm_edit,"修改名称",""));
        list.add(new EditDialogUtil.MenuBean(R.drawable.mm_del,"删除动作",""));
        EditDialogUtil.getInstance().buttomMenuDialog(mContext, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                // Cases follow the order the entries were added above: 0 renames, 1 deletes.
                switch (position){
                    case 0://修改名称
                        EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT, "修改名称", "", "请输入名称", floatBean.getFloatName(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String newName) {
                                // The row's text is set directly, so the rename shows without
                                // rebuilding the list; the changed bean is then written back
                                // through add.
                                tvName.setText(newName);
                                floatBean.setFloatName(newName);
                                //保存到数据库中
                                FloatBeanSqlUtil.getInstance().add(floatBean);
                            }
                        });
                        break;
                    case 1: //删除动作
                        FloatBeanSqlUtil.getInstance().delByID(floatBean.getFloatID());
                        // After the database delete by id, the bean leaves the shared list and
                        // notifyDataSetChanged makes getCount shrink by one, moving the add tile
                        // up a slot.
                        mList.remove(floatBean);
                        notifyDataSetChanged();
                        break;
                }
            }
        });
    }
}
