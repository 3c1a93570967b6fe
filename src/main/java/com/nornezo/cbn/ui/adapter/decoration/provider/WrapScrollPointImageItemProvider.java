/*
 * Binds a row that holds a horizontally scrolling list built from the row's manual entries. Each
 * convert gives the inner HorizontalRecycleView a fresh horizontal LinearLayoutManager and a new
 * ScrollPointImagedapter over the list. It then re-attaches the shared itemDecoration that spaces
 * the items and sets a click listener that routes the tapped entry through RouterActivityPath.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.ScrollPointImagedapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.widget.HorizontalRecycleView;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

public class WrapScrollPointImageItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    public WrapScrollPointImageItemProvider(ProLayoutEntity entity) {
        super(entity);
        // Zeroes the right margin of the inherited layout entity, and skips this when that entity
        // is null.
        if (mLayoutEntity != null) {
            mLayoutEntity.setMarginRight(0);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, ProviderMultiEntity item) {
        super.convert(holder, item);
        HorizontalRecycleView mRecyclerView = holder.getView(R.id.horizontalRecycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // Removing before adding keeps exactly one copy on a recycled holder; RecyclerView sums
        // the offsets of every attached decoration, so binding twice without this would double the
        // gap.
        mRecyclerView.removeItemDecoration(itemDecoration);
        mRecyclerView.addItemDecoration(itemDecoration);
        ScrollPointImagedapter adapter = new ScrollPointImagedapter(item.getManualList());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the same list handed to the adapter above, so it names the
                // tapped entry.
                RouterActivityPath.navigationTypeStatisitics(getContext(), item.getManualList().get(position));
            }
        });
    }

    @Override
    public int getItemViewType() {
        return ProviderType.WrapScrollPointImageItemProvider.getType();
    }

    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            // The first item gets no left offset and every later one gets 10 dp, so three items
            // give two gaps and no space before the first.
            if (itemPosition != 0) {
                outRect.left = ConvertUtils.dp2px(getContext(), 10);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_horizontal_recycleview;
    }
}
