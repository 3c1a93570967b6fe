/*
 * Hosts a horizontally scrolling row of recommended articles inside one list item. The constructor
 * adds the spacing decoration and a start-aligned snap helper once. bindView builds a new
 * horizontal layout manager and adapter only when a different data object is bound, and refresh
 * asks the current adapter to redraw.
 */
package zjol.com.cn.list.holder;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendNewsAdapter;
import zjol.com.cn.list.bean.RecommendArticleNewsBean;
import zjol.com.cn.list.callback.holder.ListRefreshCallback;
import zjol.com.cn.list.utils.GravitySnapHelper;
import zjol.com.cn.list.widget.RecommendWidgetDivider;

public class RecommendNewsListHolder extends BaseRecyclerViewHolder<RecommendArticleNewsBean> implements ListRefreshCallback {

    private RecommendArticleNewsBean articleBean = null;
    private RecyclerView recyclerView;
    private RecommendNewsAdapter newsAdapter;

    public RecommendNewsListHolder(@NonNull ViewGroup parent) {
        this(parent, new RecommendWidgetDivider());
    }

    /**
     * The divider can be swapped by callers; the one-argument constructor passes a
     * RecommendWidgetDivider. Decoration and snap helper are attached only here, so rebinding
     * never stacks them.
     */
    public RecommendNewsListHolder(@NonNull ViewGroup parent, ListSpaceDivider listSpaceDivider) {
        super(parent, R.layout.module_list_layout_item_grand_sight_recommend_news);
        recyclerView = itemView.findViewById(R.id.recycler);
        recyclerView.addItemDecoration(listSpaceDivider);
        GravitySnapHelper ravitySnapHelper = new GravitySnapHelper(Gravity.START);
        ravitySnapHelper.setScrollSpeed(50);
        ravitySnapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void bindView() {
        // A reference comparison: rebinding the same object keeps the adapter and scroll position,
        // while a new object with equal content still rebuilds both.
        if (articleBean == mData) return;
        articleBean = mData;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        newsAdapter = createAdapter();
        recyclerView.setAdapter(newsAdapter);
    }

    @Override
    public void refresh() {
        // Before the first bind there is no adapter, and refresh does nothing.
        if (newsAdapter != null)
            newsAdapter.notifyDataSetChanged();
    }

    /**
     * Overridable factory; it is called from bindView after mData is set, so getElements()
     * reflects the newly bound row.
     */
    protected RecommendNewsAdapter createAdapter(){
        return new RecommendNewsAdapter(mData.getElements());
    }
}
