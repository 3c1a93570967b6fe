/*
 * Describes score levels: the obtained score, the current level number and a list of levels, each
 * with its number, a flag marking it as current, and its score.
 */
package cn.com.jalvimex.me.bean.score;

import java.io.Serializable;
import java.util.List;

public class ScoreLevelResponse implements Serializable {
    private static final long serialVersionUID = 8653891503600627888L;

    public long obtain_score;

    public int current_level;

    public List<ScoreLevelListBean> score_level_list;

    public static class ScoreLevelListBean implements Serializable {
        private static final long serialVersionUID = 6177364147622985842L;
        public int level;
        public boolean current;
        public long score;
    }
}
