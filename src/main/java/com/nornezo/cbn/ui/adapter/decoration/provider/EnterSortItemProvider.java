/*
 * Shows a row of five shortcut entries from a ProviderMultiEntity's manual list in a five-column
 * grid. A bind drops the whole row when the item is empty or has fewer than five entries.
 * Otherwise the first five go into a new EnterSortAdapter, whose debounced clicks route to the
 * chosen entry's target. The holder is wrapped with its view binding at creation so that convert
 * can fetch it.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.base.viewbinding.brvah.BindingHolderUtil;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.EnterSortAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.WasuLibUiItemListEnterSortBinding;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class EnterSortItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    LifecycleOwner mLifecycleOwner;

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity item) {
        super.convert(helper, item);
        // Each removal path hands the row to removeItem and returns before any view is touched.
        if (ObjectUtils.isEmpty(item)) {
            BaseItemProviderExtKt.removeItem(this, helper);
            return;
        }
        List<ManualEntity> manualList = item.getManualList();
        if (ObjectUtils.isEmpty(manualList) || manualList.isEmpty()) {
            BaseItemProviderExtKt.removeItem(this, helper);
            return;
        } else if (manualList.size() < SPAN_COUNT) {
            BaseItemProviderExtKt.removeItem(this, helper);
            return;
        }
        WasuLibUiItemListEnterSortBinding binding = BindingHolderUtil.getBinding(helper);
        // A new adapter and layout manager are set on each bind, so a recycled row never keeps the
        // previous item's entries.
        EnterSortAdapter enterSortAdapter = new EnterSortAdapter(manualList.subList(0,SPAN_COUNT));
        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.rvList.setAdapter(enterSortAdapter);
        enterSortAdapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The grid's positions index the sublist, which starts at 0, so they match the
                // same index in manualList.
                ManualEntity manualEntity = manualList.get(position);
                RouterActivityPath.navigationTypeStatisitics(getContext(), manualEntity);
                BaseQuickAdapterExtKt.getPageInfoEntity(Objects.requireNonNull(getAdapter()));
            }
        });

    }

    @Override
    public int getItemViewType() {
        return ProviderType.EnterSortItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_list_enter_sort;
    }

    public EnterSortItemProvider(LifecycleOwner lifecycleOwner, ProLayoutEntity layoutEntity) {
        super(layoutEntity);
        mLifecycleOwner = lifecycleOwner;
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Attaches the generated binding to the holder here so that BindingHolderUtil.getBinding
        // in convert can find it.
        return BindingHolderUtil.bind(super.onCreateViewHolder(parent, viewType), WasuLibUiItemListEnterSortBinding::bind);
    }

    /**
     * Sets both the minimum number of entries and the number shown; the grid's column count is
     * written as 5 separately.
     */
    static final int SPAN_COUNT = 5;

}
