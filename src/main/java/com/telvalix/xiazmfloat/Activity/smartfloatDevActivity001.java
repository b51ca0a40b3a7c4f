/*
 * Shows a scrolling list of 100 bundled images, numbered from one. onCreate inflates the layout
 * and wires the back button. Each onResume fills mImgList with the drawable ids smartfloat101
 * through smartfloat200 and sets a new adapter that reads that list. The inner adapter inflates
 * one item view per row, setting its picture from mImgList and its label from the row position.
 */
package com.telvalix.xiazmfloat.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalix.xiazmfloat.R;

import java.util.ArrayList;
import java.util.List;

public class smartfloatDevActivity001 extends BaseActivity implements View.OnClickListener {

    private ImageView mBackImageView;
    private LinearLayout mTopBar;
    private ListView mListView;
    /**
     * Shared with the inner adapter, which reads its size and entries at call time; showListView
     * replaces it on each resume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartfloat_dev_001);
        initView();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Building the list here rather than in onCreate rebuilds all 100 entries and sets a fresh
        // adapter every time the activity returns to the front.
        showListView();
    }

    private void showListView() {
        // A new list is made on each call, so entries never pile up across resumes; insertion
        // order is row order, so smartfloat101 is row 0 and smartfloat200 is row 99.
        mImgList = new ArrayList<Integer>();
        mImgList.add(R.drawable.smartfloat101);
        mImgList.add(R.drawable.smartfloat102);
        mImgList.add(R.drawable.smartfloat103);
        mImgList.add(R.drawable.smartfloat104);
        mImgList.add(R.drawable.smartfloat105);
        mImgList.add(R.drawable.smartfloat106);
        mImgList.add(R.drawable.smartfloat107);
        mImgList.add(R.drawable.smartfloat108);
        mImgList.add(R.drawable.smartfloat109);
        mImgList.add(R.drawable.smartfloat110);
        mImgList.add(R.drawable.smartfloat111);
        mImgList.add(R.drawable.smartfloat112);
        mImgList.add(R.drawable.smartfloat113);
        mImgList.add(R.drawable.smartfloat114);
        mImgList.add(R.drawable.smartfloat115);
        mImgList.add(R.drawable.smartfloat116);
        mImgList.add(R.drawable.smartfloat117);
        mImgList.add(R.drawable.smartfloat118);
        mImgList.add(R.drawable.smartfloat119);
        mImgList.add(R.drawable.smartfloat120);
        mImgList.add(R.drawable.smartfloat121);
        mImgList.add(R.drawable.smartfloat122);
        mImgList.add(R.drawable.smartfloat123);
        mImgList.add(R.drawable.smartfloat124);
        mImgList.add(R.drawable.smartfloat125);
        mImgList.add(R.drawable.smartfloat126);
        mImgList.add(R.drawable.smartfloat127);
        mImgList.add(R.drawable.smartfloat128);
        mImgList.add(R.drawable.smartfloat129);
        mImgList.add(R.drawable.smartfloat130);
        mImgList.add(R.drawable.smartfloat131);
        mImgList.add(R.drawable.smartfloat132);
        mImgList.add(R.drawable.smartfloat133);
        mImgList.add(R.drawable.smartfloat134);
        mImgList.add(R.drawable.smartfloat135);
        mImgList.add(R.drawable.smartfloat136);
        mImgList.add(R.drawable.smartfloat137);
        mImgList.add(R.drawable.smartfloat138);
        mImgList.add(R.drawable.smartfloat139);
        mImgList.add(R.drawable.smartfloat140);
        mImgList.add(R.drawable.smartfloat141);
        mImgList.add(R.drawable.smartfloat142);
        mImgList.add(R.drawable.smartfloat143);
        mImgList.add(R.drawable.smartfloat144);
        mImgList.add(R.drawable.smartfloat145);
        mImgList.add(R.drawable.smartfloat146);
        mImgList.add(R.drawable.smartfloat147);
        mImgList.add(R.drawable.smartfloat148);
        mImgList.add(R.drawable.smartfloat149);
        mImgList.add(R.drawable.smartfloat150);
        mImgList.add(R.drawable.smartfloat151);
        mImgList.add(R.drawable.smartfloat152);
        mImgList.add(R.drawable.smartfloat153);
        mImgList.add(R.drawable.smartfloat154);
        mImgList.add(R.drawable.smartfloat155);
        mImgList.add(R.drawable.smartfloat156);
        mImgList.add(R.drawable.smartfloat157);
        mImgList.add(R.drawable.smartfloat158);
        mImgList.add(R.drawable.smartfloat159);
        mImgList.add(R.drawable.smartfloat160);
        mImgList.add(R.drawable.smartfloat161);
        mImgList.add(R.drawable.smartfloat162);
        mImgList.add(R.drawable.smartfloat163);
        mImgList.add(R.drawable.smartfloat164);
        mImgList.add(R.drawable.smartfloat165);
        mImgList.add(R.drawable.smartfloat166);
        mImgList.add(R.drawable.smartfloat167);
        mImgList.add(R.drawable.smartfloat168);
        mImgList.add(R.drawable.smartfloat169);
        mImgList.add(R.drawable.smartfloat170);
        mImgList.add(R.drawable.smartfloat171);
        mImgList.add(R.drawable.smartfloat172);
        mImgList.add(R.drawable.smartfloat173);
        mImgList.add(R.drawable.smartfloat174);
        mImgList.add(R.drawable.smartfloat175);
        mImgList.add(R.drawable.smartfloat176);
        mImgList.add(R.drawable.smartfloat177);
        mImgList.add(R.drawable.smartfloat178);
        mImgList.add(R.drawable.smartfloat179);
        mImgList.add(R.drawable.smartfloat180);
        mImgList.add(R.drawable.smartfloat181);
        mImgList.add(R.drawable.smartfloat182);
        mImgList.add(R.drawable.smartfloat183);
        mImgList.add(R.drawable.smartfloat184);
        mImgList.add(R.drawable.smartfloat185);
        mImgList.add(R.drawable.smartfloat186);
        mImgList.add(R.drawable.smartfloat187);
        mImgList.add(R.drawable.smartfloat188);
        mImgList.add(R.drawable.smartfloat189);
        mImgList.add(R.drawable.smartfloat190);
        mImgList.add(R.drawable.smartfloat191);
        mImgList.add(R.drawable.smartfloat192);
        mImgList.add(R.drawable.smartfloat193);
        mImgList.add(R.drawable.smartfloat194);
        mImgList.add(R.drawable.smartfloat195);
        mImgList.add(R.drawable.smartfloat196);
        mImgList.add(R.drawable.smartfloat197);
        mImgList.add(R.drawable.smartfloat198);
        mImgList.add(R.drawable.smartfloat199);
        mImgList.add(R.drawable.smartfloat200);
        // Set only after the list is full, because the adapter's getCount reads mImgList.size().
        mListView.setAdapter(new smartfloatAdater001());
    }

    private void initView() {
        mBackImageView = findViewById(R.id.back_image_view);
        mTopBar = findViewById(R.id.top_bar);
        mListView = findViewById(R.id.list_view);
        // Only the back image gets this listener; onClick finishes the activity for it and ignores
        // any other id.
        mBackImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image_view:
                finish();
                break;

            default:
                break;
        }
    }

    private class smartfloatAdater001 extends BaseAdapter {
        @Override
        public int getCount() {
            // One row per list entry, which is 100 as showListView fills it.
            return mImgList.size();
        }

        @Override
        public Object getItem(int i) {
            // No item object or id is supplied; getView draws each row straight from mImgList by
            // position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates its own item view from item_smartfloat001 and fills both its
            // children.
            View itemView = View.inflate(smartfloatDevActivity001.this, R.layout.item_smartfloat001, null);
            TextView name = itemView.findViewById(R.id.id_name);
            ImageView img = itemView.findViewById(R.id.id_img);
            img.setImageResource(mImgList.get(i));
            // The label is 1-based: position 0 shows 第1个 and position 99 shows 第100个.
            name.setText("第"+(i+1)+"个");
            return itemView;
        }
    }
}
