/*
 * Shows a list of ContactsBean, building a SearchRecommendUserFollowHolder for each row whatever
 * the view type, with all other list behaviour left to BaseRecyclerAdapter.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.me.bean.friends.ContactsBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

import zjol.com.cn.list.search.SearchRecommendUserFollowHolder;

/**
 * 搜索页推荐用户
 */

public class SearchRecommendUserAdapter extends BaseRecyclerAdapter<ContactsBean> {

    public SearchRecommendUserAdapter(List<ContactsBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int absViewType) {
        return new SearchRecommendUserFollowHolder(parent);
    }
}
