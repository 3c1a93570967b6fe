/*
 * Shows a list of RanksBean rows and picks one holder type for the whole adapter from the rankType
 * fixed at construction. It also reports the sort number of the last row it holds.
 */
package zjol.com.cn.tianmu.adapter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.tianmu.bean.RanksBean;
import zjol.com.cn.tianmu.holder.RankActivityItemHolder;
import zjol.com.cn.tianmu.holder.RankActivityItemVideoHolder;

/**
 * 排行榜Adapter
 */
public class RankActivityAdapter extends BaseRecyclerAdapter<RanksBean> {

    /**
     * Fixed for the adapter's life. Its values 1 to 3 match the RankCagetory constants.
     */
    private int rankType;

    public RankActivityAdapter(List<RanksBean> list, int rankType) {
        super(list);
        this.rankType = rankType;
    }

    /**
     * 最后一个条目的 sort_number
     */
    public long getLastSortNumber() {
        // Returns 0 for a null or empty list, which is the same value as a last row whose sort
        // number is 0.
        if (datas != null && !datas.isEmpty()) {
            return datas.get(datas.size() - 1).getSort_number();
        } else {
            return 0;
        }
    }

    public int getRankType() {
        return rankType;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. Types 1 and 2 give the text holder, 3 gives the video holder, and
        // any other value falls back to the text holder.
        if (rankType == 1
                || rankType == 2) {
            return new RankActivityItemHolder(parent);
        } else if (rankType == 3) {
            return new RankActivityItemVideoHolder(parent);
        }
        return new RankActivityItemHolder(parent);
    }

}
