/*
 * Shows up to two articles in one row of two text containers. When the list is non-empty, the
 * first article fills the first container. A second article shows the divider and the second
 * container; without one, both are hidden.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendNewsTextContainer;

public class RecommendNewsTextItemHolder extends BaseRecyclerViewHolder<List<ArticleBean>> {
    /**
     * Passed along with each article to both containers' setData.
     */
    public long channelId;
    public RecommendNewsTextContainer firstContainer;
    public RecommendNewsTextContainer secondContainer;
    public View divider;

    public RecommendNewsTextItemHolder(@NonNull ViewGroup parent, long channelId) {
        super(parent, R.layout.module_list_recommend_news_text_item);
        this.channelId = channelId;
        initView();
    }

    private void initView() {
        firstContainer = itemView.findViewById(R.id.custom_view0);
        secondContainer = itemView.findViewById(R.id.custom_view1);
        divider = itemView.findViewById(R.id.divider);
    }

    @Override
    public void bindView() {
        // A null or empty list returns early, so the views keep whatever an earlier bind put in
        // them.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        firstContainer.setData(mData.get(0), channelId);

        // Entries past index 1 are ignored. With a single article, both the divider and the second
        // container are hidden, so a reused row that earlier showed two articles does not keep the
        // old second one.
        if (mData.size() > 1){
            divider.setVisibility(View.VISIBLE);
            secondContainer.setVisibility(View.VISIBLE);
            secondContainer.setData(mData.get(1), channelId);
        } else {
            secondContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }
}
