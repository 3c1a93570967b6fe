/*
 * Shows recommended user accounts in a horizontal row, with a left-pull footer when more exist.
 * The holder is both the adapter's item click listener and the footer's pull listener. A tap opens
 * the account's author URL and sends an analytics event. An account with an empty URL gets a toast
 * instead and sends no event. A pull on the footer is forwarded to the OnLeftPullListener along
 * with the footer's view.
 */
package zjol.com.cn.list.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ContactsBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.search.SearchRecommendTianMuBean;
import zjol.com.cn.list.listeners.OnLeftPullListener;
import zjol.com.cn.list.holder.SearchRecommendFooterLeftPull;
import zjol.com.cn.list.holder.SearchRecommendUserFooterLeftPull;

public class SearchRecommendTianMuListHolder extends BaseRecyclerViewHolder<SearchRecommendTianMuBean> implements OnItemClickListener, SearchRecommendFooterLeftPull.OnPullListener {
  RecyclerView recyclerView;
  private SearchRecommendUserAdapter userAdapter;
  private OnLeftPullListener pullCallback;
  private SearchRecommendUserFooterLeftPull footerPull;

  public SearchRecommendTianMuListHolder(ViewGroup parent, OnLeftPullListener pullCallback) {
    super(parent, R.layout.module_list_layout_search_recommend_tianmu);
    recyclerView = itemView.findViewById(R.id.recycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
    recyclerView.addItemDecoration(new ListSpaceDivider(30.0, 0, false, false));

    // One footer is created per holder and reused; unlike the video row, this uses the user
    // variant of the left-pull footer.
    footerPull=new SearchRecommendUserFooterLeftPull(recyclerView, this);

    this.pullCallback = pullCallback;
  }

  @Override
  public void onPull() {
    if (pullCallback != null) {
      pullCallback.onPullLeft(footerPull.itemView);
    }
  }

  @Override
  public void bindView() {
    if(mData==null){
      return;
    }
    // A new adapter is built on every bind, so onItemClick always reads the current data.
    userAdapter = new SearchRecommendUserAdapter(mData.getElements());
    recyclerView.setAdapter(userAdapter);
    userAdapter.setOnItemClickListener(this);

    if(mData.isHas_more()){
      userAdapter.addFooterView(footerPull.getItemView());
    }


  }

  @Override
  public void onItemClick(View v, int position) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    if (userAdapter != null) {
      // The position comes straight from the adapter's click callback and is used to fetch the
      // account.
      ContactsBean author = userAdapter.getData(position);
      // An empty author URL is treated as a deactivated account: a short toast is shown and
      // nothing is navigated or logged.
      if(TextUtils.isEmpty(author.author_url)){
        ZBToast.showShort("该用户已注销");
        return;
      }
      Nav.with(v.getContext()).to(author.author_url);
      AnalyticsTracker.create("", "",false)
          .pageType(""+v.getContext().getString(R.string.module_biz_chao_mei_hao)+"")
          .accountId(author.account_id)
          .accountName(author.nick_name)
          .extraInfo("")
          .build().send();
    }
  }

}
