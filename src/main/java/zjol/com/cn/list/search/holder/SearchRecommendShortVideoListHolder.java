/*
 * Shows recommended short videos in a horizontal RecyclerView with 15dp spacing. The constructor
 * also builds a left-pull footer that calls pullListener. Each bindView creates a new adapter over
 * the bound elements, adds the footer only when has_more is set, and routes taps past a fast-click
 * guard to handleItemClick. That method opens the vertical full-screen player with the whole list
 * for doc_type 10 and hands any other type to NewsUtils.itemClick.
 */
package zjol.com.cn.list.search.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.SearchRecommendShortVideoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.LeftPullFooter;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.DecorAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import kotlin.Unit;

import zjol.com.cn.list.R;
import zjol.com.cn.list.listeners.OnLeftPullListener;
import zjol.com.cn.list.search.adapter.SearchRecommendShortVideoAdapter;

public class SearchRecommendShortVideoListHolder extends BaseRecyclerViewHolder<SearchRecommendShortVideoBean> {

    public RecyclerView recyclerView;
    public OnLeftPullListener pullListener;
    public LeftPullFooter footer;

    public SearchRecommendShortVideoListHolder(ViewGroup parent, OnLeftPullListener pullListener) {
        super(parent, R.layout.module_list_layout_search_recommend_short_video);

        recyclerView = itemView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15))
                .build());

        this.pullListener = pullListener;
        // The lambda reads this.pullListener each time it fires, so it sees a later replacement of
        // the field and skips a null one; it returns Unit because the footer takes a Kotlin
        // function.
        footer = new LeftPullFooter(recyclerView, R.layout.module_list_recommend_search_footer_left_pull_more, () -> {
            OnLeftPullListener listener = this.pullListener;
            if (listener != null) listener.onPullLeft(footer.itemView);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // A new adapter is built on each bind, replacing the previous one together with its click
        // listener.
        DecorAdapter adapter = new SearchRecommendShortVideoAdapter(mData.getElements());
        // The pull-more footer is attached only when the server reports more items.
        if (mData.isHas_more()) {
            adapter.addFooterView(footer.getItemView());
        }
        adapter.setOnItemClickListener((v, position) -> {
            // Fast repeated taps are dropped, so one tap opens one screen.
            if (ClickTracker.isFastClick()) return;
            handleItemClick(v, position);
        });
        recyclerView.setAdapter(adapter);
    }

    public final void handleItemClick(View view, int position) {
        // position indexes directly into the same list the adapter was built from.
        ArticleBean articleBean = mData.getElements().get(position);
        if (articleBean.getDoc_type() == 10) {
            // Flags are set on the shared bean objects for every doc_type 9 or 10 item, not just
            // the tapped one, so the player sees them and so does any later reader of these beans.
            for (ArticleBean article : mData.getElements()) {
                if (article.getDoc_type() == 10 || article.getDoc_type() == 9) {
                    article.setFromRecommend(true);
                    article.setQueryRecommendVideo(false);
                }
            }
            Bundle bundle = new Bundle();
            // putBinder carries the list as a binder object instead of parcelling each article
            // into the Bundle.
            bundle.putBinder("data", new BigDataWrapper<>(mData.getElements()));
            // The player receives the index so it can start at the tapped item.
            bundle.putInt("position", position);
            Nav.with(view.getContext())
                    .setExtras(bundle)
                    .to(view.getContext().getString(R.string.router_path_player_full_screen_local_vertical));
        } else {
            // When the view sits inside a fragment, the click goes through the fragment; otherwise
            // it uses the view's context.
            Fragment fragment = UIExtKt.findFragment(view);
            if (fragment == null) {
                NewsUtils.itemClick(view.getContext(), articleBean);
            } else {
                NewsUtils.itemClick(fragment, articleBean);
            }
        }
    }
}
