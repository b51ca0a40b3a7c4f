/*
 * Catalogs each action the floating ball can offer. Every constant carries its group, a display
 * name, a drawable icon, a description and three flags, passed in constructor order. The first
 * argument sorts the entries into the Tool, Zxing and APP groups. In the declared values isAs is
 * false and isVIP is true for every constant, while hasDetail is true only for ShowImg, Call,
 * OpenWeb, URLScheme and APP. The getters and setters read and overwrite these fields on the
 * shared constants.
 */
package com.telvalix.xiazmfloat.Float;

import com.telvalix.xiazmfloat.R;

public enum FloatActionEnum {
    /**
     * Tool-group actions; this first run, through ZhiHu, all pass hasDetail false.
     */
    cutRect(FloatActionGroup.Tool, "区域截图", R.drawable.zac_shorcut, "对手机任意区域进行截图", false, true, false),
    cutFull(FloatActionGroup.Tool, "全屏截图", R.drawable.zac_fullcut, "对手机全屏进行截图，", false, true, false),
    FastCamera(FloatActionGroup.Tool, "快速拍照", R.drawable.zac_camera, "快速打开手机相机进行拍照", false, true, false),
    FastPhoto(FloatActionGroup.Tool, "打开图册", R.drawable.zac_photolist, "快速打开手机相册", false, true, false),
    Note(FloatActionGroup.Tool, "灵感速记", R.drawable.zac_tiplight, "快速进行笔记", false, true, false),
    LED(FloatActionGroup.Tool, "手电筒", R.drawable.zac_led, "快速打开手电筒", false, true, false),
    OCR(FloatActionGroup.Tool, "识别文字", R.drawable.zac_ocr, "快速提取手机屏幕文字", false, true, false),
    Baidu(FloatActionGroup.Tool, "百度搜索", R.drawable.zac_baidu, "通过百度搜索屏幕文字内容", false, true, false),
    Baike(FloatActionGroup.Tool, "百科搜索", R.drawable.zac_baike, "通过百科搜索屏幕文字内容", false, true, false),
    Copy(FloatActionGroup.Tool, "复制文字", R.drawable.zac_copy, "提取并复制屏幕文字内容", false, true, false),
    Taobao(FloatActionGroup.Tool, "淘宝搜索", R.drawable.zac_taobao, "淘宝搜索目标文字相关信息", false, true, false),
    DouBan(FloatActionGroup.Tool, "豆瓣搜索", R.drawable.zac_douban, "豆瓣搜索目标文字相关信息", false, true, false),
    ZhiHu(FloatActionGroup.Tool, "知乎搜索", R.drawable.zac_zhihu, "知乎搜索目标文字相关信息", false, true, false),
    /**
     * These four Tool actions pass hasDetail true, which the field's comment marks as needing
     * configuration.
     */
    ShowImg(FloatActionGroup.Tool, "显示图片", R.drawable.zac_photoone, "显示某张固定图片，如：二维码", false, true, true),
    Call(FloatActionGroup.Tool, "快速拨号", R.drawable.zac_call, "快速对某个号码进行拨号", false, true, true),
    OpenWeb(FloatActionGroup.Tool, "打开网页", R.drawable.zac_web2, "快速打开指定网页", false, true, true),
    URLScheme(FloatActionGroup.Tool, "URLScheme", R.drawable.zac_urlscheme, "打开某个UrlScheme，如：健康码", false, true, true),

    /**
     * Zxing-group actions, all with hasDetail false.
     */
    WxZxing(FloatActionGroup.Zxing, "微信扫一扫", R.drawable.zx_wx, "快速打开微信扫一扫", false, true, false),
    ZfbZxing(FloatActionGroup.Zxing, "支付宝扫一扫", R.drawable.zx_zfb, "快速打开支付宝扫一扫", false, true, false),
    JDZxing(FloatActionGroup.Zxing, "京东扫一扫", R.drawable.zx_jd, "快速打开京东扫一扫", false, true, false),
    MtZxing(FloatActionGroup.Zxing, "美团扫一扫", R.drawable.zx_mt, "快速打开美团扫一扫", false, true, false),
    TbZxing(FloatActionGroup.Zxing, "淘宝扫一扫", R.drawable.zx_taobao, "快速打开淘宝扫一扫", false, true, false),
    BBZxing(FloatActionGroup.Zxing, "B站扫一扫", R.drawable.zx_bb, "快速打开B站扫一扫", false, true, false),
    FSZxing(FloatActionGroup.Zxing, "飞书扫一扫", R.drawable.zx_fs, "快速打开飞书扫一扫", false, true, false),
    YsfZxing(FloatActionGroup.Zxing, "云闪付扫一扫", R.drawable.zx_ysf, "快速打开云闪付扫一扫", false, true, false),
    Zxing(FloatActionGroup.Zxing, "二维码识别", R.drawable.zac_zxing, "提取二维码内容，并自从自动跳转", false, true, false),
    Zxing_line(FloatActionGroup.Zxing, "条形码识别", R.drawable.zac_tiao, "提取条形码内容并在线查询", false, true, false),
    /**
     * The only APP-group constant; it also passes hasDetail true. The semicolon that follows ends
     * the constant list.
     */
    APP(FloatActionGroup.APP, "打开应用", R.drawable.zac_app, "打开某个应用程序", false, true, true),
    ;
    //枚举属性的分类
    private FloatActionGroup floatActionGroup;
    //名称
    private String name;
    //图标
    private int img;
    //详情描述
    private String detial;
    //权限要求
    private boolean isAs;
    //是否收费
    private boolean isVIP;
    //是否需要配置
    private boolean hasDetail;

    /**
     * Arguments are positional, so a new constant must keep the order group, name, icon,
     * description, isAs, isVIP, hasDetail. Swapping the three booleans still compiles without
     * error.
     */
    FloatActionEnum(FloatActionGroup floatActionGroup, String name, int img, String detial, boolean isAs, boolean isVIP, boolean hasDetail) {
        this.floatActionGroup = floatActionGroup;
        this.name = name;
        this.img = img;
        this.detial = detial;
        this.isAs = isAs;
        this.isVIP = isVIP;
        this.hasDetail = hasDetail;
    }

    public FloatActionGroup getFloatActionGroup() {
        return floatActionGroup;
    }

    /**
     * Each enum constant is a single instance per class loader. This setter and the others
     * therefore change the value for every caller that reads the constant until the process ends,
     * and nothing here saves the change.
     */
    public void setFloatActionGroup(FloatActionGroup floatActionGroup) {
        this.floatActionGroup = floatActionGroup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getDetial() {
        return detial;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    /**
     * Returns true only for the five constants declared with hasDetail true.
     */
    public boolean isHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }
}
