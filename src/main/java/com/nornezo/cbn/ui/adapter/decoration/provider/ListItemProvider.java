/*
 * Binds a vertical nested list whose rows come from ListCommonAdapter, built from the whole
 * entity. A divider decoration is attached once per inner RecyclerView. The row is removed when
 * the entity is null or its manual list is empty. Unlike the grid and strip providers, this
 * provider does not cap the number of entries.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.GridItemDecoration;
import com.nornezo.cbn.ui.adapter.decoration.ListCommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class ListItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {



    @Override
    public void convert(@NotNull BaseViewHolder holder, ProviderMultiEntity item) {
        super.convert(holder, item);
        // Any non-empty manual list is accepted; a single entry is enough to show the row.
        if (item == null || ObjectUtils.isEmpty(item.getManualList()) || item.getManualList().size() < 1) {
            BaseItemProviderExtKt.removeItem(this, holder);

        } else {

            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            // The guard keeps a recycled RecyclerView from collecting another 18dp divider on
            // every bind.
            if (recyclerView.getItemDecorationCount() == 0) {
                GridItemDecoration decoration = new GridItemDecoration(context, RecyclerView.VERTICAL);
                decoration.setDividerHeight(ConvertUtils.dp2px(getContext(), 18));
                decoration.setDrawable(context.getResources().getDrawable(R.drawable.lib_ui_shape_decoration));
                recyclerView.addItemDecoration(decoration);
            }
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            // Auto measurement lets the nested vertical list size itself by its content inside the
            // outer list.
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter receives the whole ProviderMultiEntity rather than a list, so it decides
            // which entries become rows.
            ListCommonAdapter commonAdapter = new ListCommonAdapter(item);
            recyclerView.setAdapter(commonAdapter);
        }

    }

    public ListItemProvider(ProLayoutEntity beanEntity) {
        super(beanEntity);
    }

    @Override
    public int getItemViewType() {
        return ProviderType.ListItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_recycleview_common_130;
    }
}
