/*
 * Builds a list row that shows the activity-center shortcut entries as one horizontal grid. The
 * constructor measures the width left inside the parent once, and bindView then uses that width to
 * space the entries evenly. Each bind replaces the adapter, the layout manager and the spacing
 * decoration.
 */
package cn.com.jalvimex.me.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.ActivityCenterKingKongAdapter;
import cn.com.jalvimex.me.bean.ActivityCenterListResponse;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.utils.DisplayUtils;

import java.util.List;

public class ActivityCenterKingKongViewHolder extends BaseRecyclerViewHolder<List<ActivityCenterListResponse.KingKongBean>> {

    private RecyclerView kingKongList;
    private ActivityCenterKingKongAdapter adapter;
    /**
     * Usable width in px: parent width less parent padding, list margins and list padding,
     * captured once when the holder is created.
     */
    private int availableWidth;
    private GridSpaceDivider divider;
    private float itemSpace;

    public ActivityCenterKingKongViewHolder(@NonNull ViewGroup parent) {
        super(BaseRecyclerViewHolder.inflate(R.layout.module_me_activity_center_kingkong_layout, parent, false));
        kingKongList = itemView.findViewById(R.id.module_me_king_kong_list);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) kingKongList.getLayoutParams();
        // The margin cast requires the list's layout params to be MarginLayoutParams.
        availableWidth = parent.getWidth() - parent.getPaddingStart()
                - parent.getPaddingEnd()
                - params.getMarginStart() - params.getMarginEnd()
                - kingKongList.getPaddingStart() - kingKongList.getPaddingEnd();
    }

    @Override
    public void bindView() {

        if(mData == null){
            return;
        }

        int count = mData.size();

        // 剩余宽度（减去 240dp）平均分给每一项作为间距
        itemSpace = DisplayUtils.px2dp(availableWidth - DisplayUtils.dp2px(240.0F)) / count;

        adapter = new ActivityCenterKingKongAdapter(mData);
        // Span count equals the entry count, so every entry sits in a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), count);
        // The old decoration is removed first because decorations accumulate on a RecyclerView,
        // and each rebind would otherwise add extra spacing.
        if(divider != null){
            kingKongList.removeItemDecoration(divider);
            divider = null;
        }
        divider = new GridSpaceDivider(itemSpace);
        kingKongList.addItemDecoration(divider);
        kingKongList.setAdapter(adapter);
        kingKongList.setLayoutManager(layoutManager);
    }
}
