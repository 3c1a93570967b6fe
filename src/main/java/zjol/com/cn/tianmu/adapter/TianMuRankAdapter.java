/*
 * Renders a list of RankTypesBean and creates a RankTypeListHolder for every row, whatever its
 * view type, so all per-row display lives in that holder.
 */
package zjol.com.cn.tianmu.adapter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.tianmu.bean.RankTypesBean;
import zjol.com.cn.tianmu.holder.RankTypeListHolder;

/**
 * 天目号排行榜
 */
public class TianMuRankAdapter extends BaseRecyclerAdapter<RankTypesBean> {

    public TianMuRankAdapter(List<RankTypesBean> list) {
        super(list);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankTypeListHolder(parent);
    }

}
