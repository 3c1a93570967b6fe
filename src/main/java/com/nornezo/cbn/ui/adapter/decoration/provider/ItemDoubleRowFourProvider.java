/*
 * Renders a block as a two-column vertical grid of exactly four entries taken from the item's
 * manual list, and drops the whole block when fewer than four are present. Each bind rebuilds the
 * inner RecyclerView's layout manager and adapter, adds the spacing decoration only once per view,
 * and logs margin and width figures. Debounced taps on a cell pass the tapped ManualEntity to the
 * router with this provider's context.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.ScreenUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.CommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.GridSpaceItemDecoration1;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 双排4个
 */
public class ItemDoubleRowFourProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    public ItemDoubleRowFourProvider(ProLayoutEntity layoutEntity) {
        super(layoutEntity);
    }

    @Override
    public int getItemViewType() {
        return ProviderType.ItemDoubleRowFourProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_recycle_view;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity item) {
        super.convert(helper, item);
        List<ManualEntity> taggedList = item.getManualList();
        // With three entries, say, the block is removed from the parent list rather than showing a
        // partial grid; the emptiness test runs first, so size() is reached only for a non-empty
        // list.
        if (ObjectUtils.isEmpty(item.getManualList()) || taggedList.size() < 4) {
            BaseItemProviderExtKt.removeItem(this, helper);
            return;
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        // Views are recycled, so without this guard each rebind would stack another decoration and
        // the gaps would grow; the arguments are two columns, 10dp and 8dp converted to pixels,
        // and 0.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpaceItemDecoration1(2, ConvertUtils.dp2px(getContext(), 10.0F), ConvertUtils.dp2px(getContext(), 8.0F),0));
        }
        if (mLayoutEntity != null) {
            Log.e("wasu:", "128组件-》左边距：" + ConvertUtils.dp2px(getContext(), mLayoutEntity.getMarginLeft()) + ",右边距：" + ConvertUtils.dp2px(getContext(), mLayoutEntity.getMarginRight()));
        }
        // The width is not known until layout, so it is logged just before the next draw.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener unregisters itself so it logs once per bind, and returning true
                // lets the frame draw.
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                Log.e("wasu:", "128组件-》宽度：" + recyclerView.getWidth() + ",屏幕宽度：" + ScreenUtils.getAppScreenWidth());
                return true;
            }
        });

        List<ManualEntity> tempList = taggedList;
        // subList(0, 4) keeps indices 0 to 3, so a six-entry list shows its first four, while a
        // list of exactly four is used as is.
        if (taggedList.size() > 4) {
            tempList = taggedList.subList(0, 4);
        }
        BaseQuickAdapter<ManualEntity, BaseViewHolder> adapter = new CommonAdapter(R.layout.wasu_lib_ui_item_teleplay_two, tempList);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the trimmed list, whose entries are the first four of the
                // original.
                ManualEntity item = (ManualEntity) adapter.getItem(position);
                RouterActivityPath.navigationTypeStatisitics(getContext(), item);
            }
        });
    }
}
