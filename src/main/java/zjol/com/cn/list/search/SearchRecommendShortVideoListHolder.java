/*
 * Shows recommended search videos in a horizontal row, with a left-pull footer when the server
 * reports more. A tap on a type 10 item opens the full-screen vertical player with the whole list
 * and the tapped position. Any other type goes through NewsUtils.itemClick. A pull on the footer
 * is forwarded to the OnLeftPullListener along with the footer's view.
 */
package zjol.com.cn.list.search;

import android.os.Bundle;
import com.selrovel.core.utils.UIExtKt;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.search.SearchRecommendShortVideoBean;
import zjol.com.cn.list.listeners.OnLeftPullListener;
import zjol.com.cn.list.holder.SearchRecommendFooterLeftPull;

public class SearchRecommendShortVideoListHolder extends BaseRecyclerViewHolder<SearchRecommendShortVideoBean> implements SearchRecommendFooterLeftPull.OnPullListener {
  RecyclerView recyclerView;
  private SearchRecommendShortVideoAdapter videoAdapter;
  private OnLeftPullListener pullCallback;
  private SearchRecommendFooterLeftPull footerPull;

  public SearchRecommendShortVideoListHolder(ViewGroup parent, OnLeftPullListener pullCallback) {
    super(parent, R.layout.module_list_layout_search_recommend_short_video);
    recyclerView = itemView.findViewById(R.id.recycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));

    recyclerView.addItemDecoration(new ListSpaceDivider(15.0, 0, false, false));

    // One footer is created per holder and reused across binds; the holder is its pull listener.
    footerPull=new SearchRecommendFooterLeftPull(recyclerView, this);

    this.pullCallback = pullCallback;
  }

  @Override
  public void bindView() {
    if(mData==null){
      return;
    }
    // A fresh adapter is built on every bind, so no state from the previous data carries over.
    videoAdapter = new SearchRecommendShortVideoAdapter(mData.getElements());
    recyclerView.setAdapter(videoAdapter);


    if(mData.isHas_more()){
      // The footer is attached only when has_more is set, so rows without more results cannot be
      // pulled.
      videoAdapter.addFooterView(footerPull.getItemView());
    }

    videoAdapter.setOnItemClickListener((v, position) -> {
      // Repeated taps in quick succession are dropped so the target is not opened twice.
      if (ClickUtils.isFastClick()) {
        return;
      }
      openVideo(v, position);
    });

  }

  private void openVideo(View view, int position){
    ArticleBean clickData=mData.getElements().get(position);
    if(clickData.getDoc_type()==10){
      // Before opening the player, every element of type 10 or 9 in the list is flagged as coming
      // from a recommendation and not from a recommended-video query.
      for(ArticleBean item:mData.getElements()){
        if(item.getDoc_type()==10||item.getDoc_type()==9){
          item.setFromRecommend(true);
          item.setQueryRecommendVideo(false);
        }
      }

      Bundle bundle = new Bundle();
      // The list is handed over as a binder wrapper instead of being parcelled, together with the
      // position so the player starts at the tapped item.
      bundle.putBinder("data", new BigDataWrapper<>(mData.getElements()));
      bundle.putInt("position", position);
      Nav.with(view.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_player_full_screen_local_vertical));

    }else{
      // The fragment-scoped itemClick is preferred when the view sits inside a fragment; otherwise
      // the view's context is used.
      Fragment fragment = UIExtKt.findFragment(view);
      if (null == fragment) {
        NewsUtils.itemClick(view.getContext(), clickData);
      } else {
        NewsUtils.itemClick(fragment, clickData);
      }
    }

  }

  @Override
  public void onPull() {
    // Without a callback, pulls are ignored.
    if (pullCallback != null) {
      pullCallback.onPullLeft(footerPull.itemView);
    }

  }
}
