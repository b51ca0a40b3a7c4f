/*
 * Shows the float actions that belong to one FloatActionGroup and lets the user save them as
 * FloatBean records. showListView rebuilds the list from the enum on each onResume and keeps only
 * the entries whose group equals the page's group, which survives recreation through the saved
 * instance state. Plain actions toggle a single record whose ID is the enum's string, and the
 * checked and unchecked icons mirror whether that record exists. Actions that take detail first
 * ask for it, by picking an image or typing a number, a web address or a URL scheme. addBean then
 * stores a new record and closes the host activity.
 */
package com.telvalix.xiazmfloat.Float;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.EditDialogUtil;
import com.telvalix.xiazmfloat.Util.ImgUtil;
import com.telvalix.xiazmfloat.Util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BindActionFragment_Defaul extends Fragment {
    ListView mIdListview;

    Activity mActivity;

    /**
     * Rebuilt from scratch by showListView on each resume and read only by the adapter built
     * there.
     */
    private List<FloatActionEnum> mFloatActionEnumList;
    private APPAdapter mAppAdapter;

    private Context mContext;

    /**
     * Set by the two-argument constructor or restored in onCreate; if it is null, every equals
     * check in showListView is false and the page lists nothing.
     */
    FloatActionGroup mFloatActionGroup;

    public BindActionFragment_Defaul() {

    }

    public BindActionFragment_Defaul(Context context, FloatActionGroup floatActionGroup) {
        mContext = context;
        mFloatActionGroup = floatActionGroup;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system recreates through the no-argument constructor gets its group back.
        if (savedInstanceState != null)
            mFloatActionGroup = (FloatActionGroup) savedInstanceState.getSerializable("group");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The group is written under the same "group" key that onCreate reads back, so a page
        // rebuilt through the no-argument constructor filters by the right group.
        outState.putSerializable("group", mFloatActionGroup);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As on the app page, a fragment built without arguments falls back to the Activity stored
        // in onAttach for inflating, Glide and the cast in addBean.
        if (mContext == null)
            mContext = getMyActivity();

        View view = View.inflate(mContext, R.layout.fragment_float_bind_other, null);
        mIdListview = view.findViewById(R.id.id_listview);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume refreshes the check marks after a return from a picker or
        // dialog, since each row reads the database when it is drawn.
        showListView();

    }

    private void showListView() {
        FloatActionEnum[] values = FloatActionEnum.values();
        mFloatActionEnumList = new ArrayList<FloatActionEnum>();
        for (FloatActionEnum floatActionEnum : values) {
            // Rows follow the enum's declaration order, keeping only the entries whose group
            // equals this page's group.
            if (floatActionEnum.getFloatActionGroup().equals(mFloatActionGroup))
                mFloatActionEnumList.add(floatActionEnum);
        }

        mAppAdapter = new APPAdapter(mFloatActionEnumList);
        mIdListview.setAdapter(mAppAdapter);
    }


    @Override

    public void onDestroyView() {
        super.onDestroyView();
    }


    private class APPAdapter extends BaseAdapter {
        private List<FloatActionEnum> mList;

        public APPAdapter(List<FloatActionEnum> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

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
            // convertView is ignored, so each row is inflated fresh and its click listener closes
            // over its own enum value.
            View view = View.inflate(mContext, R.layout.zac_item_chose_default, null);
            ImageView mIdImg = view.findViewById(R.id.id_img);
            final ImageView mIdChecked = view.findViewById(R.id.id_checked);
            final ImageView mIdUnChecked = view.findViewById(R.id.id_unchecked);
            final ImageView mIdSetting = view.findViewById(R.id.id_enter);
            TextView mIdName = view.findViewById(R.id.id_name);
            TextView mIdDetail = view.findViewById(R.id.id_detail);

            final FloatActionEnum floatActionEnum = mList.get(position);
            final String name = floatActionEnum.getName();


            // getImg is used as a drawable resource ID, both here and in decodeResource when the
            // icon is stored.
            Glide.with(mContext).load(floatActionEnum.getImg()).into(mIdImg);

            mIdName.setText(name);

            mIdDetail.setText(floatActionEnum.getDetial());

            // Detail actions show a settings arrow instead of a check mark. They can be added
            // repeatedly because each add creates a new record with its own ID.
            if (floatActionEnum.isHasDetail()) {
                mIdUnChecked.setVisibility(View.GONE);
                mIdChecked.setVisibility(View.GONE);
                mIdSetting.setVisibility(View.VISIBLE);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only these four detail actions have a case, so a tap on any other action
                        // with isHasDetail true does nothing.
                        switch (floatActionEnum) {
                            case ShowImg://显示图片
                                // The image picker opens only after the permission callback
                                // reports allow; a denial ends the tap with nothing saved.
                                YYPerUtils.sdMIThree(mContext, "本地存储权限申请目的：\n" +
                                        "读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                                    @Override
                                    public void result(boolean allow, String dec) {
                                        if (allow) {
                                            // One photo is requested and onResult takes the first,
                                            // storing its path as the record's value; onCancel
                                            // saves nothing.
                                            YYChoseSDK.getInstance(mContext).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                    addBean(floatActionEnum, floatActionEnum.getName(), photos.get(0).path);
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                        }
                                    }
                                });
                                break;
                            case Call://拨号
                                // The typed number becomes the record's value and also appears
                                // after a label in its name; nothing is stored unless the dialog
                                // calls edit.
                                EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_PHONE, "快速拨号", "",
                                        "请输入号码", "", new EditDialogUtil.EditMethod() {
                                            @Override
                                            public void edit(String content) {
                                                addBean(floatActionEnum, "拨号：" + content, content);
                                            }
                                        });
                                break;
                            case OpenWeb://打开网页
                                // The address is stored exactly as typed; nothing here checks its
                                // form.
                                EditDialogUtil.getInstance().edit(mContext,
                                        InputType.TYPE_CLASS_TEXT, "打开网页", ""
                                        , "请输入完整网址", "", new EditDialogUtil.EditMethod() {
                                            @Override
                                            public void edit(String content) {
                                                addBean(floatActionEnum, "打开：" + content, content);
                                            }
                                        });
                                break;
                            case URLScheme://打开URLScheme

                                // The name uses the same label as the web action, so the two kinds
                                // of entry differ only in their stored type, the enum's string.
                                EditDialogUtil.getInstance().edit(mContext,
                                        InputType.TYPE_CLASS_TEXT, "URL Scheme", ""
                                        , "请输入URL Scheme", "", new EditDialogUtil.EditMethod() {
                                            @Override
                                            public void edit(String content) {
                                                addBean(floatActionEnum, "打开：" + content, content);
                                            }
                                        });
                                break;
                        }
                    }
                });
            } else {
                mIdSetting.setVisibility(View.GONE);
                // Plain actions use the enum's string as the record ID, so each one is saved at
                // most once and is found by that string.
                if (FloatBeanSqlUtil.getInstance().searchByID(floatActionEnum.toString()) != null) {
                    mIdUnChecked.setVisibility(View.GONE);
                    mIdChecked.setVisibility(View.VISIBLE);
                } else {
                    mIdUnChecked.setVisibility(View.VISIBLE);
                    mIdChecked.setVisibility(View.GONE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //保存

                        if (FloatBeanSqlUtil.getInstance().searchByID(floatActionEnum.toString()) != null) {
                            //已经保存了
                            FloatBeanSqlUtil.getInstance().delByID(floatActionEnum.toString());
                            mIdUnChecked.setVisibility(View.VISIBLE);
                            mIdChecked.setVisibility(View.GONE);

                        } else {

                            // The icon is decoded from the enum's drawable resource and then
                            // encoded to a string, while the app page converts the app's Drawable
                            // instead.
                            String iconString = ImgUtil.bitmapToString(BitmapFactory.decodeResource(mContext.getResources(), floatActionEnum.getImg()));

                            // The value is empty because a plain action needs nothing beyond its
                            // type.
                            FloatBeanSqlUtil.getInstance().add(new FloatBean(null, floatActionEnum.toString(), iconString, floatActionEnum.getName(), floatActionEnum.toString(), "", TimeUtils.getCurrentTime()));

                            mIdUnChecked.setVisibility(View.GONE);
                            mIdChecked.setVisibility(View.VISIBLE);

                        }
                    }
                });
            }
            return view;
        }
    }

    /**
     * Callers pass the label shown as the entry's name and the value the action uses; for Call
     * with the input 123, the record gets the name "拨号：123", the value 123 and the enum's string
     * as its type, with TimeUtils.createID as its ID.
     */
    private void addBean(FloatActionEnum floatActionEnum, String name, String value) {

        String iconString = ImgUtil.bitmapToString(BitmapFactory.decodeResource(mContext.getResources(), floatActionEnum.getImg()));

        FloatBeanSqlUtil.getInstance().add(new FloatBean(null, TimeUtils.createID(), iconString, name, floatActionEnum.toString(), value, TimeUtils.getCurrentTime()));

        // The toast comes before the host closes, and the cast that follows needs mContext to be a
        // BindFloatActionActivity.
        ToastUtil.success("添加成功！");

        ((BindFloatActionActivity) mContext).finish();
    }


}
