/*
 * Defines int constants that tell the total ranking (0) apart from the weekly ranking (1).
 */
package cn.com.jalvimex.me.bean.score.type;

public class ScoreRankType {
    public static final int RANK_TYPE_TOTAL = 0;//总分排行
    public static final int RANK_TYPE_WEEK = 1;//周排行
}
