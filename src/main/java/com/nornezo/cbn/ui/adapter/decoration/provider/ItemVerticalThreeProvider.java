/*
 * Binds a three-column grid of vertical poster cards from the row's manual list, using a shared
 * CommonAdapter. At least three entries are required, otherwise the row is removed. At most three
 * are shown, so the grid is always a single row. A debounced tap on a card navigates with that
 * card's entry.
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
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.CommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.GridSpaceItemDecoration;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ItemVerticalThreeProvider extends BaseItemProviderLayout<ProviderMultiEntity> {


    @Override
    public void convert(@NotNull BaseViewHolder holder, ProviderMultiEntity item) {
        super.convert(holder, item);

        // Unlike the four-card provider, item is not null-checked here, so the caller must never
        // bind a null entity.
        if (ObjectUtils.isEmpty(item.getManualList()) || item.getManualList().size() < 3) {
            BaseItemProviderExtKt.removeItem(this, holder);

        } else {
            RecyclerView childRv = (RecyclerView) holder.getView(R.id.rv_list);

            // With three columns and at most three items, the grid has exactly one row.
            childRv.setLayoutManager(new GridLayoutManager(getContext(), 3));

            // The decoration is added once per view, so a recycled RecyclerView does not
            // accumulate extra 10dp gaps on each bind.
            if (childRv.getItemDecorationCount() == 0) {
                childRv.addItemDecoration(new GridSpaceItemDecoration(3, ConvertUtils.dp2px(getContext(), 10), ConvertUtils.dp2px(getContext(), 10)));
            }
            List<ManualEntity> resultData = item.getManualList();
            // The list is capped at three: five entries show indices 0 to 2, and exactly three
            // pass through unchanged.
            CommonAdapter adapter = new CommonAdapter(R.layout.wasu_lib_ui_item_teleplay_vertical_three,
                    resultData.size() > 3 ? resultData.subList(0, 3) : resultData, true);
            childRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Navigation uses the entry at the tapped position of the inner adapter.
                    ManualEntity manualEntity = (ManualEntity) adapter.getItem(position);
                    RouterActivityPath.navigationTypeStatisitics(getContext(), manualEntity);

                }
            });
        }
    }

    public ItemVerticalThreeProvider(ProLayoutEntity beanEntity) {
        super(beanEntity);
    }

    @Override
    public int getItemViewType() {
        return ProviderType.ItemVerticalThreeProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_recycle_view;
    }


}
