/*
 * Lists recommended users to follow, one TianMuRecommendFollowHolder row per user.
 */
package zjol.com.cn.tianmu.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.UserInfoBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

import zjol.com.cn.tianmu.holder.TianMuRecommendFollowHolder;

/**
 * 推荐关注
 */
public class TianMuFocusFansAdapter extends BaseRecyclerAdapter<UserInfoBean> {
    private String sourceId;
    private String sourceName;

    public TianMuFocusFansAdapter(RecyclerView recyclerView, List<UserInfoBean> topicBeans, String sourceId, String sourceName) {
        super(topicBeans);
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int absItemViewType) {
        // Every holder receives the same sourceId and sourceName given when the adapter was built.
        return new TianMuRecommendFollowHolder(parent, sourceId, sourceName);
    }

}
