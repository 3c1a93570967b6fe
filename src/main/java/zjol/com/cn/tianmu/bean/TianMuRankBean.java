/*
 * Top-level wrapper whose rank_types list holds RankTypesBean categories, the element type that
 * TianMuRankAdapter renders.
 */
package zjol.com.cn.tianmu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 天目号排行榜
 */
public class TianMuRankBean implements Serializable {

    private List<RankTypesBean> rank_types;

    public List<RankTypesBean> getRank_types() {
        return rank_types;
    }

    public void setRank_types(List<RankTypesBean> rank_types) {
        this.rank_types = rank_types;
    }
}
