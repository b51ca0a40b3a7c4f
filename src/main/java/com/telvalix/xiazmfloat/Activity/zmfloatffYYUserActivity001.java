/*
 * Fills the two text views of core_activity_user once, when the screen is created, from
 * DataUtil.getNickName and PhoneUtil.getIMEI; tapping the back view closes the screen.
 */
package com.telvalix.xiazmfloat.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.DataUtil;
import com.telvalix.xiazmfloat.Util.PhoneUtil;

/**
 * Developer screen: the user's nickname and device ID.
 */
public class zmfloatffYYUserActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which otherwise return null.
        setContentView(R.layout.core_activity_user);
        ((TextView) findViewById(R.id.core_user_name)).setText(DataUtil.getNickName(this));
        ((TextView) findViewById(R.id.core_user_id)).setText(PhoneUtil.getIMEI(this));
        findViewById(R.id.core_user_back).setOnClickListener(v -> finish());
    }
}
