/*
 * Shows UserInfoBean items in one layout. Each RecommendUserItemHolder receives currentUserId as
 * it was when the holder was created, so later changes to the field reach only new holders.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.UserInfoBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.RecommendUserItemHolder;

/**
 * @describe 用户列表Adapter
 */
public class RecommendUserAdapter extends BaseRecyclerAdapter<UserInfoBean> {
    /**
     * 传给每个 item 的用户 id
     */
    public long currentUserId;

    public RecommendUserAdapter(List<UserInfoBean> data, long currentUserId) {
        super(data);
        this.currentUserId = currentUserId;
    }


    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendUserItemHolder(parent, currentUserId);
    }
}
