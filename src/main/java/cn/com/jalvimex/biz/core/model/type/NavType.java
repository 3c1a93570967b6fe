/*
 * Collects the string keys of navigation tab types as public constants, in a main group and a
 * tianmu group.
 */
package cn.com.jalvimex.biz.core.model.type;

public class NavType {

    // 导航栏
    public static final String RECOMMEND = "recommend";     // 推荐
    public static final String AREA      = "area";          // 区域化
    public static final String LIVE      = "live";          // 直播
    public static final String TIANMU    = "tianmu";        // 天目
    public static final String DAGUAN    = "daguan";        // 大观
    public static final String LINK      = "link";          // 超链接  该链接为URL
    /**
     * The english, proposal and yayun keys carry no comment; each key is its constant's name in
     * lowercase.
     */
    public static final String ENGLISH      = "english";
    public static final String PROPOSAL   = "proposal";
    public static final String YAYUN  =  "yayun";

    //天目导航栏
    public static final String TIANMU_NEWS = "tuwen";       // 图文
    public static final String TIANMU_VIDEO = "shipin";     // 视频
    public static final String TIANMU_RANK = "bangdan";     // 榜单

}
