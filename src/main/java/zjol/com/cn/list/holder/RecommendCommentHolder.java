/*
 * Shows a row of recommended comments as a horizontal list under a title. The constructor sets up
 * snapping, spacing and the horizontal layout once per holder. bindView then hands the bound
 * ProposalRecommendBean to the title view and sets a new adapter over its comments.
 */
package zjol.com.cn.list.holder;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendCommentAdapter;
import zjol.com.cn.list.widget.RecommendTitleView;

public class RecommendCommentHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> {

    public RecyclerView commentRecycler;
    public RecommendTitleView titleView;

    public RecommendCommentHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_comment_holder);
        commentRecycler = itemView.findViewById(R.id.fashion_comment_recycler);
        titleView = itemView.findViewById(R.id.recommendTitle);
        // Snapping to START with snap-to-padding lines each settled card up with the list's
        // leading padded edge, and the ms-per-inch value sets the snap scroll speed.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.setScrollMsPerInch(50);
        snapHelper.setSnapToPadding(true);
        snapHelper.attachToRecyclerView(commentRecycler);
        // Added in the constructor rather than in bindView, because each addItemDecoration call on
        // a reused holder would stack another gap.
        commentRecycler.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10))
                .build());
        commentRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        titleView.setData(getData());
        // A new adapter on each bind replaces the comments of whatever item this recycled holder
        // showed before.
        RecommendCommentAdapter adapter = new RecommendCommentAdapter(getData().getComments());
        commentRecycler.setAdapter(adapter);
    }
}
