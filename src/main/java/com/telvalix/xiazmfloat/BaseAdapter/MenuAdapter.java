/*
 * Lists saved floating actions as rows showing an icon, a name and the type's description,
 * followed by one row that opens the screen for adding an action. Tapping a saved row opens a
 * bottom menu to test, rename or delete it. Testing hands the bean to FloatActionUtils, while
 * renaming and deleting go through FloatBeanSqlUtil. A deletion also removes the bean from the
 * list object given by the caller and refreshes the adapter, so the caller's list and the rows
 * match.
 */
package com.telvalix.xiazmfloat.BaseAdapter;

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
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.EditDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<FloatBean> mList;

    public MenuAdapter(Context mContext, List<FloatBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public int getCount() {
        // One extra slot for the add row at the end: 2 actions give a count of 3, with the add row
        // at position 2.
        return mList.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns no bean and every id is 0, so rows are matched to beans by position
        // only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not reused.
        View itemView= View.inflate(mContext, R.layout.item_action_show,null);
        ImageView iconView=itemView.findViewById(R.id.id_icon);
        TextView name=itemView.findViewById(R.id.id_name);
        TextView detailView=itemView.findViewById(R.id.id_detail);
        ImageView addIcon=itemView.findViewById(R.id.id_add);
        LinearLayout layout=itemView.findViewById(R.id.id_main_layout);
        // The position equal to the list size is the add row, which hides the action layout and
        // shows the plus icon.
        if(position==mList.size()){
            addIcon.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            // Here the whole row is clickable, and the add screen is started with the adapter's
            // context as given, with no task flag added.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //添加动作
                    Intent intent=new Intent(mContext, AddFloatActionActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }else{
            layout.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.GONE);
            FloatBean floatBean=mList.get(position);
            FloatActionEnum fae=FloatActionEnum.valueOf(floatBean.getFloatType());
            if (fae!=null){
                // App actions use the icon of the installed package named in floatDetail; other
                // types use the enum's fixed image.
                if (fae.equals(FloatActionEnum.APP)){
                    Glide.with(mContext).load(findIcon(mContext,floatBean.getFloatDetail())).into(iconView);
                }else{
                    Glide.with(mContext).load(fae.getImg()).into(iconView);
                }
                name.setText(floatBean.getFloatName());
                // The description line comes from the action type, not from the bean.
                detailView.setText(fae.getDetial());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //显示菜单
                        showMenu(name,floatBean);
                    }
                });
            }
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
            // Any failure to look up the package is caught and null is returned.
            return context.getPackageManager().getApplicationInfo(packageName, 0).loadIcon(context.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showMenu(TextView tvName, FloatBean floatBean) {
        List<EditDialogUtil.MenuBean> list=new ArrayList<>();
        list.add(new EditDialogUtil.MenuBean(R.drawable.playtest,"测试动作",""));
        list.add(new EditDialogUtil.MenuBean(R.drawable.mm_edit,"修改名称",""));
        list.add(new EditDialogUtil.MenuBean(R.drawable.mm_del,"删除动作",""));
        EditDialogUtil.getInstance().buttomMenuDialog(mContext, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                // Cases match the order the entries were added above: 0 tests, 1 renames, 2
                // deletes.
                switch (position){
                    case 0://测试动作
                        // Runs the action at once without closing anything, so the list stays on
                        // screen.
                        FloatActionUtils.getInstance().resloveType(floatBean);
                        break;
                    case 1://修改名称
                        EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT, "修改名称", "", "请输入名称", floatBean.getFloatName(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String newName) {
                                // The row text is updated in place, then the renamed bean is
                                // passed to add to be stored.
                                tvName.setText(newName);
                                floatBean.setFloatName(newName);
                                //保存到数据库中
                                FloatBeanSqlUtil.getInstance().add(floatBean);
                            }
                        });
                        break;
                    case 2: //删除动作
                        FloatBeanSqlUtil.getInstance().delByID(floatBean.getFloatID());
                        // After the database delete by id, the bean leaves the shared list and
                        // notifyDataSetChanged shrinks the count by one.
                        mList.remove(floatBean);
                        notifyDataSetChanged();
                        break;
                }
            }
        });
    }
}
