// Stand-in for Bugly's Beta upgrade check (its upgrade server is not reachable here): finds no newer version.
package com.tencent.bugly.beta;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class Beta {
    public static void checkUpgrade() {
        ToastUtil.info("已经是最新版本！");
    }
}
