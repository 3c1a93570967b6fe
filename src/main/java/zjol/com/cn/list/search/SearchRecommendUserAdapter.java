/*
 * Adapter for the recommended accounts row; every position gets a SearchRecommendUserItemHolder,
 * so all items share one layout.
 */
package zjol.com.cn.list.search;

import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.ContactsBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class SearchRecommendUserAdapter extends BaseRecyclerAdapter<ContactsBean> {
  public SearchRecommendUserAdapter(List<ContactsBean> mData) {
    super(mData);
  }

  @Override
  public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
    return new SearchRecommendUserItemHolder(parent);
  }
}
