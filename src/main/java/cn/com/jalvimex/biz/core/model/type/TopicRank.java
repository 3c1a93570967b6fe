/*
 * Top-three topic ranks, where each value equals the rank position.
 */
package cn.com.jalvimex.biz.core.model.type;

public class TopicRank {
    public static final int RANK_NO_1 = 1; //TOP1
    public static final int RANK_NO_2 = 2; //TOP2
    public static final int RANK_NO_3 = 3; //TOP3
}
