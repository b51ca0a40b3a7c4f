/*
 * Lists the installed apps in a searchable list and lets each row be toggled as a saved float
 * entry keyed by its package name. onResume loads the apps on a background thread, swaps the
 * finished list into mAllApp and hands display to the UI thread. The search box filters that list
 * and passes the search text to the adapter, which highlights it. Each row looks up
 * FloatBeanSqlUtil by package name to show its check state, and a tap either deletes that record
 * or adds a new one with the icon encoded as a string. The context must be a
 * BindFloatActionActivity, since it is cast to post the loaded list back.
 */
package com.telvalix.xiazmfloat.Float;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Bean.AppBean;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.ImgUtil;
import com.telvalix.xiazmfloat.Util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BindActionFragment_APP extends Fragment {
    ListView mIdListview;

    Activity mActivity;

    /**
     * Starts empty, so a search before the first load finishes matches nothing; each load replaces
     * the list rather than changing it in place.
     */
    private List<AppBean> mAllApp = new ArrayList<AppBean>();
    /**
     * Shared by the fragment's search listener and the adapter's setData; getView reads it to
     * decide whether to highlight, and an empty or null value shows plain names.
     */
    private String mSearchName;
    /**
     * Stays null until the first load reaches showListView, so search text typed before then only
     * updates mSearchName and refreshes no rows.
     */
    private APPAdapter mAppAdapter;

    private Context mContext;

    FloatActionGroup mFloatActionGroup;

    TextView mIdEmpty;
    MyEditView mIdSearchView;

    public BindActionFragment_APP() {

    }

    /**
     * The context passed here is used for every inflate, Glide call and cast to
     * BindFloatActionActivity below; with the no-argument constructor onCreateView takes the host.
     */
    public BindActionFragment_APP(Context context, FloatActionGroup floatActionGroup) {
        mContext = context;
        mFloatActionGroup = floatActionGroup;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // mContext is null only when the no-argument constructor ran; then the Activity captured
        // in onAttach, which runs before onCreateView, is used.
        if (mContext == null)
            mContext = getMyActivity();
        View view = View.inflate(mContext, R.layout.fragment_float_bind_app, null);


        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdSearchView = view.findViewById(R.id.id_search_view);

        mIdListview = view.findViewById(R.id.id_listview);
        setFind();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A fresh list is filled first and assigned once full, so a search typed while
                // loading sees the previous list, never one being filled.
                List<AppBean> allApp = new ArrayList<AppBean>();
                // The library's AppBean is copied field by field into this app's AppBean, so the
                // rest of the fragment works with one type.
                List<com.youyi.yyviewsdklibrary.Bean.AppBean> all_app = YYSDK.getAllApp(MyApp.getContext());

                for (com.youyi.yyviewsdklibrary.Bean.AppBean appBean : all_app) {
                    allApp.add(new AppBean(appBean.getAppName(), appBean.getPackageName(), appBean.getVersionName(), appBean.getVersionCode(), appBean.getAppIcon()));
                }
                mAllApp = allApp;
                ((BindFloatActionActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showListView();
                    }
                });
            }
        });

    }

    private void showListView() {
        // The load ends on another thread and can arrive after the view is gone or while the
        // fragment is not visible; then no adapter is built and the list on screen stays as it
        // was.
        if (mIdEmpty == null || !isVisible())
            return;
        try {
            mIdEmpty.setVisibility(View.GONE);
            // A new adapter over the full list replaces any earlier one on each load, so a filter
            // applied before the reload no longer limits the rows.
            mAppAdapter = new APPAdapter(mAllApp);
            mIdListview.setAdapter(mAppAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override

    public void onDestroyView() {
        super.onDestroyView();
    }


    private void setFind() {
        mIdSearchView.setOnTextChangeListener(new MyEditView.OnTextChangeListener() {
            @Override
            public void change(String find) {
                mSearchName = find;
                // Clearing the search restores the full list and passes null, so names show
                // without highlighting.
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mAppAdapter != null)
                        mAppAdapter.setData(mAllApp, null);
                } else {
                    List<AppBean> appBeanList = new ArrayList<AppBean>();
                    for (AppBean appBean : mAllApp) {
                        // Matching is a case-sensitive substring test on the app name, so
                        // searching "Map" keeps "Maps" but not "maps".
                        if (appBean.getAppName().contains(mSearchName) || appBean.getAppName().equals(mSearchName))
                            appBeanList.add(appBean);
                    }
                    if (mAppAdapter != null)
                        mAppAdapter.setData(appBeanList, mSearchName);
                }
            }

            @Override
            public void onclick(String word) {

            }
        });
    }


    private class APPAdapter extends BaseAdapter {
        private List<AppBean> mList;

        public APPAdapter(List<AppBean> list) {
            mList = list;
        }

        public void setData(List<AppBean> list, String find) {
            mList = list;
            // This writes the fragment's mSearchName, not a field of the adapter, so the highlight
            // always follows the text that produced the current list.
            mSearchName = find;
            notifyDataSetChanged();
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
            // A row view is inflated on every call and convertView is ignored, so each row gets
            // its own listener bound to its own AppBean.
            View view = View.inflate(mContext, R.layout.zac_item_chose_app, null);
            ImageView mIdImg = view.findViewById(R.id.id_img);
            final ImageView mIdChecked = view.findViewById(R.id.id_checked);
            final ImageView mIdUnChecked = view.findViewById(R.id.id_unchecked);
            TextView mIdName = view.findViewById(R.id.id_name);
            TextView mIdDetail = view.findViewById(R.id.id_detail);

            final AppBean appBean = mList.get(position);
            final String name = appBean.getAppName();

            Glide.with(mContext).load(appBean.getAppIcon()).into(mIdImg);

            if (TextUtils.isEmpty(mSearchName)) {
                mIdName.setText(name);
            } else {
                // Every occurrence of the search text is wrapped in a red font tag and rendered
                // through Html.fromHtml; for the name "Maps Go" and the search "Go", the row shows
                // "Maps " followed by a red "Go".
                mIdName.setText(Html.fromHtml(name.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }
            mIdDetail.setText(appBean.getPackageName());

            // The check state is a database lookup per row, keyed by package name, the same key
            // the click handler writes and deletes with.
            if (FloatBeanSqlUtil.getInstance().searchByID(appBean.getPackageName()) != null) {
                mIdUnChecked.setVisibility(View.GONE);
                mIdChecked.setVisibility(View.VISIBLE);
            } else {
                mIdUnChecked.setVisibility(View.VISIBLE);
                mIdChecked.setVisibility(View.GONE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                // The database is checked again at click time instead of reading the icons, so the
                // toggle follows the stored record.
                @Override
                public void onClick(View v) {
                    //保存

                    if (FloatBeanSqlUtil.getInstance().searchByID(appBean.getPackageName()) != null) {
                        //已经保存了
                        FloatBeanSqlUtil.getInstance().delByID(appBean.getPackageName());
                        mIdUnChecked.setVisibility(View.VISIBLE);
                        mIdChecked.setVisibility(View.GONE);

                    } else {

                        // The icon Drawable is turned into a Bitmap and then into a string so it
                        // can be stored in the FloatBean record.
                        String iconString = ImgUtil.bitmapToString(ImgUtil.drawableToBitamp(appBean.getAppIcon()));

                        // The package name serves as both the record's ID and its value, which
                        // lets searchByID and delByID find the entry by package name; the type is
                        // the APP action.
                        FloatBeanSqlUtil.getInstance().add(new FloatBean(null, appBean.getPackageName(), iconString, name, FloatActionEnum.APP.toString(), appBean.getPackageName(), TimeUtils.getCurrentTime()));

                        mIdUnChecked.setVisibility(View.GONE);
                        mIdChecked.setVisibility(View.VISIBLE);

                    }
                }
            });
            return view;
        }


    }
}
