/*
 * Parent of screens such as zmfloatffYYUserActivity001; it adds nothing to the support
 * FragmentActivity.
 */
package com.telvalix.xiazmfloat.Activity;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
