/*
 * Adapts a list of UserInfoBean for the horizontal recommended-user row. Each viewType yields a
 * SearchRecommendUserItemHolder, so every item shares one layout.
 */
package zjol.com.cn.list.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.UserInfoBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.search.holder.SearchRecommendUserItemHolder;

public class SearchRecommendUserAdapter extends BaseRecyclerAdapter<UserInfoBean> {


    public SearchRecommendUserAdapter(List<UserInfoBean> list) {
        super(list);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read.
        return new SearchRecommendUserItemHolder(parent);
    }

}
