package com.telvalix.xiazmfloat.Bean;

import android.graphics.drawable.Drawable;

/** An installed app as the app tab of the bind screen lists it: the view SDK's AppBean under the app's name. */
public class AppBean extends com.youyi.yyviewsdklibrary.Bean.AppBean {

    /**
     * Adds nothing: every argument goes straight to the SDK class.
     */
    public AppBean(String appName, String packageName, String versionName, int versionCode, Drawable appIcon) {
        super(appName, packageName, versionName, versionCode, appIcon);
    }
}
