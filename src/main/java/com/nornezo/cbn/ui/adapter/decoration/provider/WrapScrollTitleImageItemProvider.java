/*
 * Binds a row holding a horizontally scrolling list of the row's manual entries, shown through
 * ScrollTitleImagedapter. Each convert sets a new horizontal LinearLayoutManager and adapter on
 * the inner HorizontalRecycleView, re-attaches the shared itemDecoration for spacing, and installs
 * a click listener. A tap sends the entry at the tapped position to RouterActivityPath and then
 * calls getPageInfoEntity on the outer adapter.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.ScrollTitleImagedapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cbn.ui.widget.HorizontalRecycleView;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

public class WrapScrollTitleImageItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    public WrapScrollTitleImageItemProvider(ProLayoutEntity entity) {
        super(entity);
    }

    @Override
    public void convert(BaseViewHolder holder, ProviderMultiEntity item) {
        super.convert(holder, item);
        HorizontalRecycleView mRecyclerView = holder.getView(R.id.horizontalRecycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // Remove-then-add keeps one copy of the decoration on a recycled holder; RecyclerView adds
        // up the offsets of every attached decoration, so repeated binds would otherwise widen the
        // gaps each time.
        mRecyclerView.removeItemDecoration(itemDecoration);
        mRecyclerView.addItemDecoration(itemDecoration);
        // A new adapter per bind means the inner list shows the current item's entries, not those
        // of the row the holder showed before.
        ScrollTitleImagedapter adapter = new ScrollTitleImagedapter(item.getManualList());
        mRecyclerView.setAdapter(adapter);
        Log.e("wasu:","119组件-》");
        adapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener captures the outer item, so position is read against the same list
                // handed to the adapter.
                RouterActivityPath.navigationTypeStatisitics(getContext(), item.getManualList().get(position));
                BaseProviderMultiAdapter adapter2 = getAdapter();
                BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) adapter2);
            }
        });
    }

    @Override
    public int getItemViewType() {
        return ProviderType.WrapScrollTitleImageItemProvider.getType();
    }

    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            // Only items after the first get a 10 dp left inset: four items give three gaps and no
            // leading space.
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
