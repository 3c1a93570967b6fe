/*
 * Renders one list item as a four-column grid of function entries, or drops the item when it has
 * too few entries. convert reads the bound entity's manual list. A missing entity, an empty list
 * or fewer than SPAN_COUNT entries all lead to removeItem. Otherwise a grid layout manager and a
 * fresh MineFunctionAdapter are attached to the row's RecyclerView. onCreateViewHolder attaches
 * the view binding that convert later fetches with BindingHolderUtil.getBinding. Taps in the grid
 * are debounced and routed through RouterActivityPath with the tapped entry.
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
import com.nornezo.cbn.ui.adapter.MineFunctionAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.LibUiItemMineListFunctionBinding;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MineFunctionProvider extends BaseItemProviderLayout<ProviderMultiEntity> {
    LifecycleOwner mLifecycleOwner;
    MineFunctionAdapter mineFunctionAdapter;
    /**
     * Serves as the grid's column count and also as the minimum list size. A list of 3 entries is
     * removed, 4 entries fill one full row, and 5 put one entry on a second row.
     */
    static final int SPAN_COUNT = 4;

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity data) {
        super.convert(helper, data);
        if (!ObjectUtils.isEmpty(data)) {
            List<ManualEntity> manualList = data.getManualList();
            // Either check being true removes the row, so a null list and an empty list are
            // handled the same way.
            if (ObjectUtils.isEmpty(manualList) || manualList.isEmpty()) {
                //去掉空白 mine item
                BaseItemProviderExtKt.removeItem(this, helper);
            } else {
                LibUiItemMineListFunctionBinding binding = BindingHolderUtil.getBinding(helper);
                // A list shorter than one full row is not shown at all, so the grid never has a
                // partly filled single row.
                if (manualList.size() <SPAN_COUNT) {
                    //不够四个的 去掉空白 mine item
                    BaseItemProviderExtKt.removeItem(this, helper);
                } else {
                    binding.rvFunction.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
                    // A new adapter is built on each bind and replaces the one in the field, so
                    // the field only tracks the row bound last.
                    mineFunctionAdapter = new MineFunctionAdapter(manualList);

                    mineFunctionAdapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // The entry is read from the clicked adapter's own data rather than
                            // from manualList, so the position always indexes the list that
                            // adapter displays.
                            ManualEntity manualEntity = (ManualEntity) adapter.getData().get(position);
                            RouterActivityPath.navigationTypeStatisitics(getContext(), manualEntity);
                        }
                    });

                    binding.rvFunction.setAdapter(mineFunctionAdapter);
                }
            }
        } else {
            //去掉空白 mine item
            BaseItemProviderExtKt.removeItem(this, helper);
        }
    }

    public MineFunctionProvider(LifecycleOwner owner, ProLayoutEntity proLayoutEntity) {
        super(proLayoutEntity);
        this.mLifecycleOwner = owner;
    }

    @Override
    public int getItemViewType() {
        return ProviderType.MineFunctionItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_mine_list_function;
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Wraps the holder with this layout's view binding; convert relies on this to fetch the
        // binding for the same holder.
        return BindingHolderUtil.bind(baseViewHolder, LibUiItemMineListFunctionBinding::bind);
    }
}
