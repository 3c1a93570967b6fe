/*
 * Shows the first two manual entries of a provider item side by side in a nested horizontal
 * RecyclerView and opens the tapped entry. Each bind rebuilds the layout manager, a new
 * SmallHorizontalAdapter and its click listener. A spacing decoration is added to the nested list
 * only once per view. Items with fewer than two entries go to removeItem instead of being drawn.
 * Clicks are debounced and index back into the item's own manual list.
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
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.SmallHorizontalAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class WrapHorizontalImageItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    @Override
    public int getItemViewType() {
        return ProviderType.WrapHorizontalImageItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_recycleview_common;
    }

    public WrapHorizontalImageItemProvider(ProLayoutEntity params) {
        super(params);
    }

    @Override
    public void convert(@NotNull final BaseViewHolder helper, final ProviderMultiEntity entity) {
        super.convert(helper, entity);
        // Two is the minimum: a null item, an empty list or a one-entry list all go to removeItem
        // and stop here.
        if(entity == null || ObjectUtils.isEmpty(entity.getManualList()) || entity.getManualList().size() < 2){
            BaseItemProviderExtKt.removeItem(this,helper);
            return;
        }
        RecyclerView rootView = helper.getView(R.id.rootview);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rootView.setLayoutManager(layout);
        // Decorations survive view recycling, so the spacing is added only to a list that has
        // none; adding it on every bind would widen the gaps each time.
        if(rootView.getItemDecorationCount() == 0){
            rootView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, int position, @NonNull RecyclerView parent) {
                    // Every item except the first gets a 10dp left offset, which puts a gap
                    // between items and none before the first.
                    if(position != 0){
                        outRect.left = ConvertUtils.dp2px(getContext(),10.0f);
                    }
                }
            });
        }
        // At most two entries are shown. With five entries, subList(0, 2) keeps indexes 0 and 1;
        // with exactly two, the list is used as is.
        BaseQuickAdapter<ManualEntity, BaseViewHolder> smallHAdapter = new SmallHorizontalAdapter(entity.getManualList().size() > 2 ? entity.getManualList().subList(0, 2) : entity.getManualList());
        rootView.setAdapter(smallHAdapter);
        // A new listener is set on every convert and captures this bind's entity.
        smallHAdapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position is 0 or 1 in the nested adapter, and those are also the first two
                // indexes of the full list, so it picks the tapped entry.
                RouterActivityPath.navigationTypeStatisitics(WrapHorizontalImageItemProvider.this.getContext(),entity.getManualList().get(position));
                BaseProviderMultiAdapter<ProviderMultiEntity> providerAdapter = WrapHorizontalImageItemProvider.this.getAdapter();
                // requireNonNull fails if this provider is detached from its adapter.
                Objects.requireNonNull(providerAdapter);
                BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) providerAdapter);
            }
        });

    }

}
