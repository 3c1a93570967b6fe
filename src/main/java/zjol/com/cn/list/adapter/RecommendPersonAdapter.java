/*
 * Shows a list of RecommendPersonBean, building a FollowPersonItemHolder for each row whatever the
 * view type, with all other list behaviour left to BaseRecyclerAdapter.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.recommend.model.RecommendPersonBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

import zjol.com.cn.list.holder.FollowPersonItemHolder;

public class RecommendPersonAdapter extends BaseRecyclerAdapter<RecommendPersonBean>{

    public RecommendPersonAdapter(List<RecommendPersonBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowPersonItemHolder(parent);
    }
}
