/*
 * Lets the user tune the floating ball and where results go. Two seekbars set its size and alpha,
 * two radio groups pick a ball type and a result-prompt type (each stored as 0, 1 or 2), and a
 * button chooses the save folder through a picker after a storage-permission request. Each setting
 * is written through DataUtil, and MyApp is then asked to redisplay the floating view so the
 * change shows at once. onCreate must bind the views in initView before init reads stored values
 * into the seekbars. onResume re-reads the radio choices and the folder each time the screen
 * returns.
 */
package com.telvalix.xiazmfloat.Float;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Activity.BaseActivity;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.DataUtil;

import java.io.File;

/**
 * 悬浮窗样式设置
 */
public class FloatStyleSettingActivity extends BaseActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    TextView mIdSaveFolder;
    TextView mIdChoseFolder;
    RadioButton mIdBtToast;
    RadioButton mIdBtShare;
    RadioButton mIdBtEdit;
    RadioButton mIdBtMove;
    RadioButton mIdBtStop;
    RadioButton mIdBtSlide;
    SeekBar mIdBallSeekbarAlpha;
    SeekBar mIdBallSeekbarWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_ac_float_setting);
        initView();
        init();
    }

    private void init() {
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
        //宽度
        int size = DataUtil.getSize(this);
        // Stored values are ten times the seekbar progress: a stored size of 150 shows as 15, and
        // 155 also shows as 15 because integer division truncates. The listener is attached after
        // setProgress, so this initial positioning writes nothing and triggers no redraw.
        mIdBallSeekbarWidth.setProgress(size / 10);
        mIdBallSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every step of a drag, whatever fromUser is. Each step saves progress*10
                // (progress 12 saves 120) and redisplays the floating view.
                DataUtil.setSize(FloatStyleSettingActivity.this, progress * 10);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //透明度
        int alpha = DataUtil.getAlpha(this);
        // Uses the same ×10 scaling as size; for example, a stored alpha of 80 puts the bar at 8.
        mIdBallSeekbarAlpha.setProgress(alpha / 10);
        mIdBallSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only multiples of 10 are saved from here, so alpha changes in steps of 10.
                DataUtil.setAlpha(FloatStyleSettingActivity.this, progress * 10);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //初始化悬浮球类型
        switch (DataUtil.getBallType(MyApp.getContext())) {
            case 0:
                mIdBtMove.setChecked(true);
                break;
            case 1:
                mIdBtStop.setChecked(true);
                break;
            case 2:
                mIdBtSlide.setChecked(true);
                break;
        }
        //结果提示类型
        switch (DataUtil.getResultType(MyApp.getContext())) {
            case 0:
                mIdBtToast.setChecked(true);
                break;
            case 1:
                mIdBtShare.setChecked(true);
                break;
            case 2:
                mIdBtEdit.setChecked(true);
                break;
        }

        String saveFolder = DataUtil.getSaveFolder(MyApp.getContext());
        // When no folder is stored, whether null or empty, the app's internal files directory is
        // shown. That path is only displayed, not written to storage.
        if (TextUtils.isEmpty(saveFolder)) {
            File file = MyApp.getContext().getFilesDir();
            mIdSaveFolder.setText(file.getAbsolutePath());
        } else {
            mIdSaveFolder.setText(saveFolder);
        }

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSaveFolder = findViewById(R.id.id_save_folder);
        mIdChoseFolder = findViewById(R.id.id_chose_folder);
        mIdBtToast = findViewById(R.id.id_bt_toast);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdBtEdit = findViewById(R.id.id_bt_edit);
        mIdBtMove = findViewById(R.id.id_bt_move);
        mIdBtStop = findViewById(R.id.id_bt_stop);
        mIdBtSlide = findViewById(R.id.id_bt_slide);
        mIdBallSeekbarAlpha = findViewById(R.id.id_ball_seekbar_alpha);
        mIdBallSeekbarWidth = findViewById(R.id.id_ball_seekbar_width);
        // The seekbars are not registered here; init adds their listeners.
        mIdChoseFolder.setOnClickListener(this);
        mIdBtToast.setOnClickListener(this);
        mIdBtShare.setOnClickListener(this);
        mIdBtEdit.setOnClickListener(this);
        mIdBtMove.setOnClickListener(this);
        mIdBtStop.setOnClickListener(this);
        mIdBtSlide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_chose_folder:
                //权限请求
                YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n" +
                        "读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean isSuccess, String msg) {
                        if (isSuccess) {//授权成功
                            YYPickSDK.getInstance(FloatStyleSettingActivity.this).choseFolder(new YYPickSDK.OnFolderListener() {
                                @Override
                                public void result(boolean isSuccess, String msg, String path) {
                                    if (isSuccess) {
                                        DataUtil.setSaveFolder(MyApp.getContext(), path);
                                        mIdSaveFolder.setText(path);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            // The three result-type buttons map to 0, 1 and 2, the same values onResume reads back
            // to check a button.
            case R.id.id_bt_toast:
                DataUtil.setResultType(MyApp.getContext(), 0);
                break;
            case R.id.id_bt_share:
                DataUtil.setResultType(MyApp.getContext(), 1);
                break;
            case R.id.id_bt_edit:
                DataUtil.setResultType(MyApp.getContext(), 2);
                break;
            // Ball type uses the same 0 to 2 scheme; onResume maps 0, 1 and 2 back to the move,
            // stop and slide buttons.
            case R.id.id_bt_move:
                DataUtil.setBallType(MyApp.getContext(), 0);
                break;
            case R.id.id_bt_stop:
                DataUtil.setBallType(MyApp.getContext(), 1);
                break;
            case R.id.id_bt_slide:
                DataUtil.setBallType(MyApp.getContext(), 2);
                break;
        }
        // Runs once per click whatever branch ran, the folder button included. The later
        // folder-pick callback does not call it again.
        MyApp.getInstance().showFloatView();
    }
}
