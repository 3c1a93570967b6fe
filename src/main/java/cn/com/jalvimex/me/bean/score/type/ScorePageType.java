/*
 * Defines int constants for choosing which score ranking page to show, 0 or 1.
 */
package cn.com.jalvimex.me.bean.score.type;

public class ScorePageType {
    public static final int PAGE_TYPE_CHAOKE = 0;//潮客帮排行榜
    public static final int PAGE_TYPE_CONTACTS = 1;//通讯录好友排行榜
}
