/*
 * Adapter over a list of ContactsBean that creates a SearchRecommendTianMuItemHolder for every
 * row, whatever the viewType, so all rows use one holder layout.
 */
package zjol.com.cn.list.search;

import android.view.ViewGroup;

import cn.com.jalvimex.me.bean.friends.ContactsBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

public class SearchRecommendTianMuAdapter extends BaseRecyclerAdapter<ContactsBean> {

    public SearchRecommendTianMuAdapter(List<ContactsBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchRecommendTianMuItemHolder(parent);
    }
}
