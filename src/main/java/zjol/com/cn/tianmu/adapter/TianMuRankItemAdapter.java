/*
 * Shows RanksBean rows with a holder chosen once from the rankType given at construction,
 * following the same scheme as RankActivityAdapter but with RankTianMu holders.
 */
package zjol.com.cn.tianmu.adapter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.tianmu.bean.RanksBean;
import zjol.com.cn.tianmu.holder.RankTianMuItemHolder;
import zjol.com.cn.tianmu.holder.RankTianMuVideoItemHolder;

/**
 * 天目号排行榜
 */
public class TianMuRankItemAdapter extends BaseRecyclerAdapter<RanksBean> {

    private int rankType;

    public TianMuRankItemAdapter(List<RanksBean> list, int rankType) {
        super(list);
        this.rankType = rankType;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted. Types 1 and 2, and any value outside 1 to 3, give
        // RankTianMuItemHolder. Only 3 gives the video holder.
        if (rankType == 1) {
            return new RankTianMuItemHolder(parent);
        } else if (rankType == 2) {
            return new RankTianMuItemHolder(parent);
        } else if (rankType == 3) {
            return new RankTianMuVideoItemHolder(parent);
        }
        return new RankTianMuItemHolder(parent);
    }

}
