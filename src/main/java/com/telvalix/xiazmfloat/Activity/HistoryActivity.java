/*
 * Shows the stored history records in a grid, in the reverse of the order searchAll returns. A
 * long press puts the grid into selection mode, where several records can be deleted or have their
 * result images shared. showData reloads the records from HistoryBeanSqlUtil and rebuilds the
 * adapter; it runs on every resume, after a delete, and whenever a ChaneNoteBean event arrives.
 * The selection state lives in three shared fields: mLongFlag turns selection mode on, mCheckSet
 * holds the chosen history IDs, and mIsCheckAll tracks the select-all toggle. showLongView shows
 * or hides the bottom bars to match mLongFlag.
 */
package com.telvalix.xiazmfloat.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiaoyi.richeditlibrary.RichEdit.EditDataBean;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.Bean.ChaneNoteBean;
import com.telvalix.xiazmfloat.Bean.HistoryBean;
import com.telvalix.xiazmfloat.Bean.HistoryBeanSqlUtil;
import com.telvalix.xiazmfloat.Bean.NoteBeanSqlUtil;
import com.telvalix.xiazmfloat.Float.FloatActionEnum;
import com.telvalix.xiazmfloat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout mIdEmpty;
    GridView mIdGridview;
    private Intent mIntent;
    TitleBarView mIdTitleBar;
    MyButtomView mIdButtomview;
    LinearLayout mIdBottomDel;
    LinearLayout mIdBottomShare;
    ImageView mIdBottomAllImg;
    TextView mIdBottomAllText;
    LinearLayout mIdBottomAll;
    LinearLayout mIdBottomLayout;
    /**
     * True while selection mode is on; it decides whether a tap on a tile toggles its check mark
     * or opens the item, and whether tiles are drawn dimmed with check icons.
     */
    private boolean mLongFlag;
    /**
     * Select-all toggle state; flipped by the bottom "all" button and reset to false whenever the
     * selection is cleared.
     */
    private boolean mIsCheckAll;
    /**
     * History IDs of the selected records; as a set, adding an ID twice (a long press on an
     * already chosen tile, or select-all) keeps one entry, so the "已选择N项" count stays right.
     */
    private Set<String> mCheckSet = new HashSet<>();

    private HistoryAdapter mHistoryAdapter;
    /**
     * Records in display order; the share and select-all handlers walk this same list the adapter
     * shows.
     */
    private List<HistoryBean> mHistoryBeanList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_ac_history);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        mIdButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                // Leaving selection mode drops every choice, then hides the bars and redraws the
                // grid so the tiles lose their dimming and check icons.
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
        // Registered here and unregistered in onDestroy, so onMessageEvent receives note-change
        // events for the whole life of the activity, including while it is in the background.
        EventBus.getDefault().register(this);
    }//end onCreate

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen discards any unfinished selection and reloads the records, so
        // changes made in other screens, such as a note opened from this grid, appear.
        mCheckSet.clear();
        mIsCheckAll = false;
        mLongFlag = false;
        showLongView();
        showData();
    }

    private void showData() {
        mHistoryBeanList = HistoryBeanSqlUtil.getInstance().searchAll();
        // Only the visibility of the empty view changes here; when there are no records the
        // adapter is still set, with zero tiles.
        if (mHistoryBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        // The order from searchAll is reversed before display; for a result A, B, C the grid shows
        // C, B, A.
        Collections.reverse(mHistoryBeanList);
        setRecycle(mHistoryBeanList);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdButtomview = findViewById(R.id.id_buttomview);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdBottomDel = findViewById(R.id.id_bottom_del);
        mIdBottomShare = findViewById(R.id.id_bottom_share);
        mIdBottomAllImg = findViewById(R.id.id_bottom_all_img);
        mIdBottomAllText = findViewById(R.id.id_bottom_all_text);
        mIdBottomAll = findViewById(R.id.id_bottom_all);
        mIdBottomLayout = findViewById(R.id.id_bottom_layout);

        mIdBottomDel.setOnClickListener(this);
        mIdBottomShare.setOnClickListener(this);
        mIdBottomAll.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // All three bottom-bar buttons act on mCheckSet; delete and share only show a warning
        // toast when it is empty.
        switch (v.getId()) {
            case R.id.id_bottom_del:
                // Each selected ID is deleted in turn, then selection mode ends and the list
                // reloads, so the removed tiles disappear and the bars hide.
                if (mCheckSet.size() > 0) {
                    Iterator<String> its = mCheckSet.iterator();
                    while (its.hasNext()) {
                        HistoryBeanSqlUtil.getInstance().delByID(its.next());
                    }
                    YYSDK.toast(YYSDK.YToastEnum.success, "删除成功！");
                    mCheckSet.clear();
                    mIsCheckAll = false;
                    mLongFlag = false;
                    showLongView();
                    showData();
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还没选择！");
                    return;
                }

                break;
            case R.id.id_bottom_share:
                if (mCheckSet.size() > 0) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    // Only selected records with a non-empty result image path are shared, so the
                    // chooser can receive fewer files than the selected count. Each file becomes a
                    // content URI through the "<package>.fileprovider" authority, and the
                    // read-permission flag lets the chosen app open those URIs.
                    for (HistoryBean historyBean : mHistoryBeanList) {
                        if (mCheckSet.contains(historyBean.getHistoryID()) && !TextUtils.isEmpty(historyBean.getResultImgPath())) {
                            uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(historyBean.getResultImgPath())));
                        }
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "分享到"));
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还没选择！");
                    return;
                }
                break;
            case R.id.id_bottom_all:
                // When select-all turns on, every displayed record's ID is added; when it turns
                // off, the whole set is emptied, including items picked by hand before. The grid
                // and the count title are then refreshed.
                mIsCheckAll = !mIsCheckAll;
                if (mIsCheckAll) {
                    mIdBottomAllText.setText("反选");
                    Glide.with(HistoryActivity.this).load(R.drawable.zac_checked).into(mIdBottomAllImg);
                    for (HistoryBean historyBean : mHistoryBeanList) {
                        mCheckSet.add(historyBean.getHistoryID());
                    }
                } else {
                    mIdBottomAllText.setText("全选");
                    Glide.with(HistoryActivity.this).load(R.drawable.zac_unchecked).into(mIdBottomAllImg);
                    mCheckSet.clear();
                }
                mHistoryAdapter.notifyDataSetChanged();
                mIdButtomview.setTitle("已选择" + mCheckSet.size() + "项");
                break;
        }
    }


    /**
     * Each reload creates a new adapter instead of updating the old one, so mHistoryAdapter always
     * refers to the adapter bound to the grid.
     */
    private void setRecycle(List<HistoryBean> list) {
        mHistoryAdapter = new HistoryAdapter(list);
        mIdGridview.setAdapter(mHistoryAdapter);
    }

    private class HistoryAdapter extends BaseAdapter {
        private List<HistoryBean> mList;

        public HistoryAdapter(List<HistoryBean> list) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh tile is inflated on every call and convertView is ignored, so every listener
            // and visibility below is set anew for each position.
            View view = View.inflate(HistoryActivity.this, R.layout.ztem_history, null);
            final RoundedImageView img = view.findViewById(R.id.id_img);
            final ImageView check = view.findViewById(R.id.id_check);
            final ImageView uncheck = view.findViewById(R.id.id_uncheck);
            TextView mIdText = view.findViewById(R.id.id_text);
            TextView mIdNote = view.findViewById(R.id.id_note);
            final HistoryBean historyBean = mList.get(position);

            // getHistoryType must hold the exact name of a FloatActionEnum constant, because
            // valueOf throws IllegalArgumentException for any other string.
            final FloatActionEnum floatActionEnum = FloatActionEnum.valueOf(historyBean.getHistoryType());
            mIdText.setText(floatActionEnum.getName());

            // Note tiles show the note's text under a fixed icon, the four capture types show
            // their result image, and any other type shows a plain white image.
            switch (floatActionEnum) {
                case Note:
                    mIdNote.setVisibility(View.VISIBLE);
                    // The note is looked up by the history ID, so a note's history record and its
                    // stored note share one ID.
                    List<EditDataBean> list = NoteBeanSqlUtil.getInstance().searchByID(historyBean.getHistoryID()).getMEditDataBeanList();
                    mIdNote.setText(getText(list));
                    Glide.with(HistoryActivity.this).load(R.drawable.rd_ding_yellow).into(img);
                    break;
                case OCR:
                case cutRect:
                case cutFull:
                case FastCamera:
                    mIdNote.setVisibility(View.GONE);
                    Glide.with(HistoryActivity.this).load(historyBean.getResultImgPath()).into(img);
                    break;
                default:
                    mIdNote.setVisibility(View.GONE);
                    Glide.with(HistoryActivity.this).load(R.color.white).into(img);
                    break;
            }

            // In selection mode a tap toggles this record's ID in mCheckSet and updates only this
            // tile's check icons and the count title; otherwise the tap opens the item.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mLongFlag) {
                        if (mCheckSet.contains(historyBean.getHistoryID())) {
                            mCheckSet.remove(historyBean.getHistoryID());
                            check.setVisibility(View.GONE);
                            uncheck.setVisibility(View.VISIBLE);
                        } else {
                            mCheckSet.add(historyBean.getHistoryID());
                            check.setVisibility(View.VISIBLE);
                            uncheck.setVisibility(View.GONE);
                        }
                        mIdButtomview.setTitle("已选择" + mCheckSet.size() + "项");
                    } else {
                        switch (floatActionEnum) {
                            case OCR:
                            case cutRect:
                            case cutFull:
                            case FastCamera:
                                // Collects every non-empty result image path in the list to pass
                                // to the image viewer, opened at this item's image.
                                List<Object> showList = new ArrayList<>();
                                for (HistoryBean bean : mList) {
                                    String path = bean.getResultImgPath();
                                    if (!TextUtils.isEmpty(path)) {
                                        showList.add(path);
                                    }
                                }
                                // The start index is the position of this record's path in the
                                // filtered list, which can differ from its grid position; for
                                // records [note, imgA, imgB], tapping imgB at grid position 2
                                // gives showList [imgA, imgB] and index 1.
                                YYSDK.getInstance().showBigImgList(HistoryActivity.this, img, showList, showList.indexOf(historyBean.getResultImgPath()), false);
                                break;
                            // Notes open in AddNoteActivity with the history ID passed as
                            // "noteID".
                            case Note:
                                Intent intent = new Intent(HistoryActivity.this, AddNoteActivity.class);
                                intent.putExtra("noteID", historyBean.getHistoryID());
                                startActivity(intent);
                                break;
                        }
                    }

                }
            });

            // Selection mode dims every tile to 30% opacity and picks the checked or unchecked
            // icon from mCheckSet, so choices survive each redraw of the grid.
            if (mLongFlag) {
                img.setAlpha(0.3f);
                if (mCheckSet.contains(historyBean.getHistoryID())) {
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

            // A long press selects this record and enters selection mode; returning true consumes
            // the event, so the normal click handler does not also run.
            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mCheckSet.add(historyBean.getHistoryID());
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
     * Joins the non-empty input strings of a note's edit items, each followed by two carriage
     * returns; a null list gives "", and ["a", "", "b"] yields "a\r\rb\r\r".
     */
    private String getText(List<EditDataBean> list) {
        if (list == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (EditDataBean editDataBean : list) {
            String text = editDataBean.getInputStr();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            stringBuffer.append(text);
            stringBuffer.append("\r\r");
        }
        return stringBuffer.toString();
    }

    /**
     * Shows both bottom bars in selection mode; on leaving it, it also resets the select-all label
     * and icon, while the callers reset mIsCheckAll themselves.
     */
    private void showLongView() {
        if (mLongFlag) {
            mIdButtomview.setVisibility(View.VISIBLE);
            mIdBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mIdButtomview.setVisibility(View.GONE);
            mIdBottomLayout.setVisibility(View.GONE);
            mIdBottomAllText.setText("全选");
            Glide.with(HistoryActivity.this).load(R.drawable.zac_unchecked).into(mIdBottomAllImg);
        }

    }

    /**
     * Any note-change event reloads the list on the main thread, which showData needs because it
     * changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChaneNoteBean chaneNoteBean) {
        showData();
    }
}
