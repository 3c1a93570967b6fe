package cn.com.jalvimex.biz.core.model.type;

/**
 * 样式
 * 文字 1
 * 图文 2
 * 多图 3
 * 常规频道-大图展示 7
 * 特殊频道-长图展示 8
 */
public final class ListStyle {
    public static final int TEXT = 1;                            //文字
    public static final int IMAGE_TEXT = 2;                      //图文展示
    public static final int MULTI_IMAGE = 3;                     //多图展示
    /**
     * Values 4 to 6 have no style here; 7 follows 3 directly.
     */
    public static final int NORMAL_CHANNEL_LARGE_IMAGE = 7;      //常规频道-大图
    public static final int SPECIAL_LONG_IMAGE = 8;              //长图展示
    /**
     * Card styles start at 50, well clear of list styles 1 to 8.
     */
    public static final int SUBJECT_FLIPPER = 50;                //卡片-卡片轮播头
    public static final int SUBJECT_CARD = 51;                   //卡片-专题资源
}
