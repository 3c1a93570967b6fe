/*
 * Supplies a RecyclerView with recommended users, creating a RecommendUserFollowViewHolder for
 * every row and passing it the channel id and name that this adapter keeps from its constructor.
 */
package zjol.com.cn.fashion.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.UserInfoBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

import zjol.com.cn.fashion.holder.RecommendUserFollowViewHolder;

/**
 * 推荐粉丝列表
 */
public class FashionFansAdapter extends BaseRecyclerAdapter<UserInfoBean> {
    private String channelId;
    private String channelName;

    public FashionFansAdapter(RecyclerView container, List<UserInfoBean> beans, String channelId, String channelName) {
        super(beans);
        this.channelId = channelId;
        this.channelName = channelName;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so each row receives the same channel id and name.
        return new RecommendUserFollowViewHolder(parent, channelId, channelName);
    }

}
