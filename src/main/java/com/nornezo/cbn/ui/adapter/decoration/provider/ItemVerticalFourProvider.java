/*
 * Binds a horizontal strip of exactly four vertical poster cards from the row's manual list, using
 * a shared CommonAdapter. The row is removed when the entity is null or has fewer than four
 * entries. Spacing is added to the inner RecyclerView only once per view. A debounced tap on a
 * card navigates with that card's entry.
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
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.CommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.SpacesItemDecoration;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ItemVerticalFourProvider extends BaseItemProviderLayout<ProviderMultiEntity> {


    /**
     * Serves as both the minimum number of entries needed and the maximum number shown, so the
     * strip always has four cards.
     */
    static final int SPAN_COUNT = 4;

    @Override
    public void convert(@NotNull BaseViewHolder holder, ProviderMultiEntity item) {
        super.convert(holder, item);
        // The null check comes first because the other conditions dereference item. For example,
        // three entries remove the row.
        if (item == null || ObjectUtils.isEmpty(item.getManualList()) || item.getManualList().size() < SPAN_COUNT) {
            BaseItemProviderExtKt.removeItem(this, holder);
        }else{
            RecyclerView  recyclerView = holder.getView(R.id.rv_list);
            // A new horizontal LinearLayoutManager is set on each bind, replacing any manager left
            // from a recycled view.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // Recycled views keep their decorations, so without this guard each rebind would add
            // another 10dp gap.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(getContext(), 10),ConvertUtils.dp2px(getContext(), 0)));
            }
            Log.e("wasu:","123组件-》");
            int size = item.getManualList().size();
            List<ManualEntity> resultData = item.getManualList();
            // With seven entries this shows indices 0 to 3. With exactly four, the original list
            // is passed unchanged.
            List<ManualEntity> showList =
                    size > SPAN_COUNT ? resultData.subList(0, SPAN_COUNT) : resultData;
            // A new adapter is created on every bind, so click listeners from earlier binds are
            // discarded with the old adapter.
            CommonAdapter adapter = new CommonAdapter(R.layout.wasu_lib_ui_item_teleplay_vertical_four, showList, true);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The position comes from the inner adapter, so the item belongs to the shown
                    // sublist.
                    ManualEntity manualEntity = (ManualEntity) adapter.getItem(position);
                    RouterActivityPath.navigationTypeStatisitics(getContext(), manualEntity);

                }
            });
        }
    }

    public ItemVerticalFourProvider(ProLayoutEntity beanEntity) {
        super(beanEntity);
    }

    @Override
    public int getItemViewType() {
        return ProviderType.ItemVerticalFourProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_recycle_right_view;
    }


}
