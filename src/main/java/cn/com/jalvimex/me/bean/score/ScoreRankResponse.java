/*
 * Carries a total ranking and a weekly ranking. Each holds a maximum rank count, a self entry, a
 * list of ScoreRankBean entries and a flag for more pages.
 */
package cn.com.jalvimex.me.bean.score;

import java.io.Serializable;
import java.util.List;

public class ScoreRankResponse implements Serializable{
    
    public TotalScoreRankBean total_score_rank;
    public WeekScoreRankBean week_score_rank;
    
    /**
     * Has the same fields as TotalScoreRankBean but is a separate type, so a value of one cannot
     * be assigned to the other.
     */
    public static class WeekScoreRankBean implements Serializable{
        public int rank_max_num;
        public ScoreRankBean self_rank;
        public List<ScoreRankBean> rank_list;
        public boolean has_more;
    }
    public static class TotalScoreRankBean implements Serializable{
        public int rank_max_num;
        public ScoreRankBean self_rank;
        public List<ScoreRankBean> rank_list;
        public boolean has_more;
    }
}
