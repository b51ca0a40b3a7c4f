/*
 * Shows saved history records in a grid and lets the user open one or select several for deletion.
 * showData reads every record from HistoryBeanSqlUtil, reverses the list and installs a fresh
 * HistoryAdapter; onResume and any ChaneNoteBean event both call it. Selection state is shared by
 * the adapter's row listeners, the bottom bars and onViewClicked: mCheckSet holds the chosen
 * history IDs, mLongFlag marks select mode and mIsCheckAll tracks the select-all toggle. Every
 * change of mLongFlag is followed by showLongView, so the bottom bars match the mode.
 */
package com.telvalix.xiazmfloat.APPMain.History;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaoyi.richeditlibrary.RichEdit.EditDataBean;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.APPMain.Float.FloatActionEnum;
import com.telvalix.xiazmfloat.APPMain.Note.AddNoteActivity;
import com.telvalix.xiazmfloat.Activity.BaseActivity;
import com.telvalix.xiazmfloat.Bean.ChaneNoteBean;
import com.telvalix.xiazmfloat.Bean.HistoryBean;
import com.telvalix.xiazmfloat.Bean.HistoryBeanSqlUtil;
import com.telvalix.xiazmfloat.Bean.NoteBeanSqlUtil;
import com.telvalix.xiazmfloat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends BaseActivity {
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_empty)
    LinearLayout mIdEmpty;
    @Bind(R.id.id_buttomview)
    MyButtomView mIdButtomview;
    @Bind(R.id.id_gridview)
    GridView mIdGridview;

    @Bind(R.id.id_bottom_del)
    LinearLayout mIdBottomDel;
    @Bind(R.id.id_bottom_share)
    LinearLayout mIdBottomShare;

    @Bind(R.id.id_bottom_all_img)
    ImageView mIdBottomAllImg;
    @Bind(R.id.id_bottom_all_text)
    TextView mIdBottomAllText;
    @Bind(R.id.id_bottom_all)
    LinearLayout mIdBottomAll;
    @Bind(R.id.id_bottom_layout)
    LinearLayout mIdBottomLayout;

    /**
     * Replaced whole by each showData call. Select-all reads it, so it must be the same list the
     * current adapter shows.
     */
    private List<HistoryBean> mHistoryBeanList;
    /**
     * Holds history IDs rather than grid positions, so a selection is not tied to row order.
     * Because it is a set, adding an ID that is already chosen changes nothing. That covers a
     * long-press on a selected row and select-all.
     */
    private Set<String> mCheckSet = new HashSet<>();
    /**
     * Set back to false wherever the selection is cleared, so the next select-all press selects
     * everything.
     */
    private boolean mIsCheckAll;
    /**
     * True while in select mode. In that mode, taps toggle selection instead of opening an item,
     * images are dimmed and the bottom bars are visible.
     */
    private boolean mLongFlag;

    private Intent mIntent;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);


        // Only back is handled, and it closes the screen; title and menu taps do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });

        // Cancel clears the selection state first, then showLongView hides the bars and resets
        // select-all. notifyDataSetChanged then redraws the rows undimmed with no check icons.
        // Sure does nothing.
        mIdButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                mLongFlag = false;
                mCheckSet.clear();
                mIsCheckAll = false;
                showLongView();
                mHistoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSureClick(View view) {

            }
        });
        // Paired with the unregister in onDestroy, so onMessageEvent only fires while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //=============================================生命周期
    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts outside select mode and then reloads the records, so returning to
        // the screen shows current data with nothing selected.
        mCheckSet.clear();
        mIsCheckAll = false;
        mLongFlag = false;
        showLongView();

        showData();
    }


    private void showData() {
        mHistoryBeanList = HistoryBeanSqlUtil.getInstance().searchAll();
        // Emptiness is tested before reversing; reversing does not change the size.
        if (mHistoryBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);

        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        // Reverses in place, so the grid shows the last record returned first. For example,
        // records A, B, C appear as C, B, A.
        Collections.reverse(mHistoryBeanList);
        setRecycle(mHistoryBeanList);
    }

    private HistoryAdapter mHistoryAdapter;

    /**
     * Builds a new adapter each time and overwrites mHistoryAdapter. Later notifyDataSetChanged
     * calls therefore always target the list currently shown.
     */
    private void setRecycle(List<HistoryBean> list) {
        mHistoryAdapter = new HistoryAdapter(list);
        mIdGridview.setAdapter(mHistoryAdapter);
    }

    /**
     * Joins the non-empty input strings of a note's edit items, each followed by two carriage
     * returns. For example, inputs "a", "", "b" give "a\r\rb\r\r". A null list gives an empty
     * string, and items with no input add nothing.
     */
    private String getText(List<EditDataBean> list) {

        if (list == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (EditDataBean editDataBean : list) {
            String str = editDataBean.getInputStr();
            if (!TextUtils.isEmpty(str)) {
                sb.append(str).append("\r\r");
            }
        }

        return sb.toString();
    }

    /**
     * Rows are built from the reversed history list, and each row reads the activity's selection
     * fields when it is bound.
     */
    private class HistoryAdapter extends BaseAdapter {
        private List<HistoryBean> mList;

        public HistoryAdapter(List<HistoryBean> mList) {
            this.mList = mList;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is never reused; each call inflates a new row, so every listener and
            // visibility is set again from scratch.
            View view = View.inflate(HistoryActivity.this, R.layout.item_history, null);
            final RoundedImageView img = view.findViewById(R.id.id_img);
            final ImageView check = view.findViewById(R.id.id_check);
            final ImageView uncheck = view.findViewById(R.id.id_uncheck);
            TextView text = view.findViewById(R.id.id_text);
            TextView note = view.findViewById(R.id.id_note);

            final HistoryBean mHistoryBean = mList.get(position);


            // The stored type string is matched against the enum constant names, and the
            // constant's display name labels the row.
            final FloatActionEnum mFloatActionEnum = FloatActionEnum.valueOf(mHistoryBean.getHistoryType());
            text.setText(mFloatActionEnum.getName());
            if (mFloatActionEnum != null) {
                // Screenshot, camera and OCR rows show their result image. Note rows show their
                // joined text and a fixed pin drawable. Any other type shows a white placeholder
                // and hides the note text.
                switch (mFloatActionEnum) {
                    case cutFull:
                    case cutRect:
                    case FastCamera:
                    case OCR: {
                        note.setVisibility(View.GONE);
                        Glide.with(HistoryActivity.this).load(mHistoryBean.getResultImgPath()).into(img);
                        break;
                    }
                    case Note: {
                        note.setVisibility(View.VISIBLE);
                        // Looks up the note by the history ID. The same ID is later passed to
                        // AddNoteActivity as "noteID", so for note rows it serves as the note's
                        // own ID.
                        List<EditDataBean> mEditDataBeanList = NoteBeanSqlUtil.getInstance().searchByID(mHistoryBean.getHistoryID()).getMEditDataBeanList();
                        note.setText(getText(mEditDataBeanList));
                        Glide.with(HistoryActivity.this).load(R.drawable.ding_yellow).into(img);
                        break;
                    }

                    default: {
                        note.setVisibility(View.GONE);
                        Glide.with(HistoryActivity.this).load(R.color.white).into(img);
                        break;
                    }
                }
            } else {
                Glide.with(HistoryActivity.this).load(R.color.white).into(img);
            }

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In select mode, a tap toggles this row's ID and flips its two check icons
                    // directly, without redrawing the grid. It then refreshes the count shown in
                    // the bottom view's title.
                    if (mLongFlag) {
                        if (mCheckSet.contains(mHistoryBean.getHistoryID())) {
                            mCheckSet.remove(mHistoryBean.getHistoryID());
                            check.setVisibility(View.GONE);
                            uncheck.setVisibility(View.VISIBLE);
                        } else {
                            mCheckSet.add(mHistoryBean.getHistoryID());
                            check.setVisibility(View.VISIBLE);
                            uncheck.setVisibility(View.GONE);
                        }

                        mIdButtomview.setTitle("已选择" + mCheckSet.size() + "项");
                    } else {
                        switch (mFloatActionEnum) {
                            case cutFull:
                            case cutRect:
                            case FastCamera:
                            case OCR: {
                                List<Object> mUrlList = new ArrayList<>();
                                // The viewer receives every row that has a non-empty image path,
                                // in grid order, opened at this row's image.
                                for (HistoryBean bean : mList) {
                                    String url = bean.getResultImgPath();
                                    if (!TextUtils.isEmpty(url)) {
                                        mUrlList.add(url);
                                    }
                                }
                                // The start index is the position of this row's path within the
                                // filtered list, not its grid position, because rows without an
                                // image are skipped. For example, paths [p1, "", p2] give a list
                                // of [p1, p2], so tapping the p2 row opens index 1. If several
                                // rows share a path, indexOf returns the first.
                                YYSDK.getInstance().showBigImgList(HistoryActivity.this, img, mUrlList, mUrlList.indexOf(mHistoryBean.getResultImgPath()), false);
                                break;
                            }
                            case Note: {
                                mIntent = new Intent(HistoryActivity.this, AddNoteActivity.class);
                                // AddNoteActivity receives the ID under "noteID" and opens the
                                // existing note.
                                mIntent.putExtra("noteID", mHistoryBean.getHistoryID());
                                startActivity(mIntent);
                                break;
                            }

                            default: {
                                break;
                            }
                        }
                    }
                }
            });

            // Each bind derives dimming and check icons from mLongFlag and mCheckSet. That is why
            // mode changes elsewhere only need notifyDataSetChanged.
            if (mLongFlag) {
                img.setAlpha(0.3f);
                if (mCheckSet.contains(mHistoryBean.getHistoryID())) {
                    check.setVisibility(View.VISIBLE);
                    uncheck.setVisibility(View.GONE);
                } else {
                    check.setVisibility(View.GONE);
                    uncheck.setVisibility(View.VISIBLE);
                }
            } else {
                img.setAlpha(1.0f);
                check.setVisibility(View.GONE);
                uncheck.setVisibility(View.GONE);
            }

            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long-press enters select mode with this row already chosen, so the count
                    // shown is at least 1. The redraw dims every row and shows the check icons,
                    // then showLongView reveals the bars. Returning true consumes the press, so no
                    // ordinary click follows.
                    mCheckSet.add(mHistoryBean.getHistoryID());
                    mLongFlag = true;
                    notifyDataSetChanged();
                    showLongView();
                    mIdButtomview.setTitle("已选择" + mCheckSet.size() + "项");
                    return true;
                }
            });


            return view;
        }
    }

    /**
     * The bottom button view and the bottom action layout are shown and hidden together, based
     * only on mLongFlag; leaving select mode also sets select-all back to its first state.
     */
    private void showLongView() {
        if (mLongFlag) {
            mIdButtomview.setVisibility(View.VISIBLE);
            mIdBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mIdButtomview.setVisibility(View.GONE);
            mIdBottomLayout.setVisibility(View.GONE);
            mIdBottomAllText.setText("全选");
            Glide.with(HistoryActivity.this).load(R.drawable.unchecked).into(mIdBottomAllImg);
        }
    }

    /**
     * Delivered on the main thread because showData touches views. It reloads the grid but leaves
     * mCheckSet, mLongFlag and mIsCheckAll as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChaneNoteBean messageEvent) {
        showData();
    }

    /**
     * The ViewBinder attaches debounced listeners for these three ids, and they all route here.
     */
    @OnClick({R.id.id_bottom_del, R.id.id_bottom_share, R.id.id_bottom_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_bottom_del: {
                // With nothing selected, only a warning toast appears and select mode stays on.
                if (mCheckSet.size() <= 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还没选择！");
                } else {
                    // Deletes each selected ID from the store one at a time. The state is then
                    // reset, the bars are hidden and showData reloads, so the grid shows what
                    // remains.
                    Iterator<String> iterator = mCheckSet.iterator();
                    while (iterator.hasNext()) {
                        HistoryBeanSqlUtil.getInstance().delByID(iterator.next());
                    }
                    YYSDK.toast(YYSDK.YToastEnum.success, "删除成功！");
                    mCheckSet.clear();
                    mIsCheckAll = false;
                    mLongFlag = false;
                    showLongView();
                    showData();
                }
                break;
            }
            case R.id.id_bottom_share: {
                if (mCheckSet.size() <= 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还没选择！");
                }
                break;
            }

            case R.id.id_bottom_all: {
                // Select-all alternates between two states. The first press adds every ID in
                // mHistoryBeanList; the next press clears the whole set, including IDs that were
                // picked by hand. For example, with 5 records and 2 picked, one press gives 5 and
                // another gives 0.
                mIsCheckAll = !mIsCheckAll;
                if (mIsCheckAll) {
                    mIdBottomAllText.setText("反选");
                    Glide.with(HistoryActivity.this).load(R.drawable.checked).into(mIdBottomAllImg);
                    for (HistoryBean bean : mHistoryBeanList) {
                        mCheckSet.add(bean.getHistoryID());
                    }
                } else {
                    mIdBottomAllText.setText("全选");
                    Glide.with(HistoryActivity.this).load(R.drawable.unchecked).into(mIdBottomAllImg);
                    mCheckSet.clear();
                }
                // Select-all changes many rows at once, so the whole grid is redrawn; the title
                // then shows the new set size.
                mHistoryAdapter.notifyDataSetChanged();
                mIdButtomview.setTitle("已选择" + mCheckSet.size() + "项");
                break;
            }
        }
    }
}
