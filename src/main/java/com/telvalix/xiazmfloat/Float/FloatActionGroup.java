package com.telvalix.xiazmfloat.Float;

/**
 * Groups of float actions; each is one tab of BindFloatActionActivity, titled by getName.
 */
public enum FloatActionGroup {
    /**
     * getName is the shown title. Renaming a constant changes name() and toString but not the
     * title.
     */
    Tool("常用工具"), Zxing("扫一扫"), APP("打开应用");

    private final String name;

    FloatActionGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
