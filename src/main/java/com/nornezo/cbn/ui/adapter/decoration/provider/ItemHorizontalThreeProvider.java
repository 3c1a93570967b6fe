/*
 * Shows every entry of the item's manual list in one horizontally scrolling row, with no length
 * check or trimming, so an empty list yields an empty row. Each bind sets a fresh horizontal
 * LinearLayoutManager and CommonAdapter on the inner RecyclerView. Debounced taps hand the tapped
 * ManualEntity to the router.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.CommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.SpacesItemDecoration;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 横滑3个
 */
public class ItemHorizontalThreeProvider extends BaseItemProviderLayout<ProviderMultiEntity> {
    public ItemHorizontalThreeProvider(ProLayoutEntity layoutEntity) {
        super(layoutEntity);
    }

    @Override
    public int getItemViewType() {
        return ProviderType.ItemHorizontalThreeProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_recycle_right_view;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity item) {
        super.convert(helper, item);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The decoration is added once per recycled view so spacing does not accumulate across
        // rebinds; the two values are 10dp and 0dp converted to pixels.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(getContext(), 10.0F), ConvertUtils.dp2px(getContext(), 0.0F)));
        }
        Log.e("wasu:","126组件-》");
        List<ManualEntity> taggedList = item.getManualList();
        // The list is handed over untouched, so the adapter shows all of its entries rather than a
        // fixed count.
        BaseQuickAdapter<ManualEntity, BaseViewHolder> adapter = new CommonAdapter(R.layout.wasu_lib_ui_item_teleplay_horizontal_three, taggedList);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast holds because the adapter above is built over ManualEntity items.
                ManualEntity item = (ManualEntity) adapter.getItem(position);
                RouterActivityPath.navigationTypeStatisitics(getContext(), item);
            }
        });
    }
}
