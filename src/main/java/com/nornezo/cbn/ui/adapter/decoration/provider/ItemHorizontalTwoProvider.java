/*
 * Shows at most the first two entries of the item's manual list as a two-column grid filling a
 * single row. Each bind resets the inner RecyclerView's grid layout manager and adapter, and the
 * spacing decoration is added once per view. A debounced tap routes the tapped ManualEntity and
 * then calls getPageInfoEntity on the parent provider adapter, which must still be attached.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.CommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.GridSpaceItemDecoration1;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ItemHorizontalTwoProvider extends BaseItemProviderLayout<ProviderMultiEntity> {
    public ItemHorizontalTwoProvider(ProLayoutEntity layoutEntity) {
        super(layoutEntity);
    }

    @Override
    public int getItemViewType() {
        return ProviderType.ItemHorizontalTwoProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_recycle_view;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity item) {
        super.convert(helper, item);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_list);
        // Two spans with the default vertical orientation, so two entries fill one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        if (recyclerView.getItemDecorationCount() == 0) {
            // The guard keeps a recycled view from gaining a new decoration on every bind; both
            // spacings are 8dp converted to pixels.
            recyclerView.addItemDecoration(new GridSpaceItemDecoration1(2, ConvertUtils.dp2px(getContext(), 8.0F),ConvertUtils.dp2px(getContext(), 8.0F),0));
        }

        List<ManualEntity> taggedList = item.getManualList();
        // Five entries, for example, become subList(0, 2), a view of indices 0 and 1; one or two
        // entries pass through unchanged, and no minimum is enforced.
        BaseQuickAdapter<ManualEntity, BaseViewHolder> adapter = new CommonAdapter(R.layout.wasu_lib_ui_item_teleplay_two, taggedList.size() > 2 ? taggedList.subList(0, 2) : taggedList);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ManualEntity item = (ManualEntity) adapter.getItem(position);
                RouterActivityPath.navigationTypeStatisitics(getContext(), item);
                BaseProviderMultiAdapter<ProviderMultiEntity> providerAdapter = getAdapter();
                // Throws NullPointerException if this provider is no longer attached to a
                // multi-adapter, so the call below never receives null.
                Objects.requireNonNull(providerAdapter);
                BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) providerAdapter);
            }
        });
    }
}
