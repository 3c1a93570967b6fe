/*
 * Multi-type adapter for one list component. Each row's view type is the code of the
 * ProviderShowType that the row's raw showType maps to. getItemType falls back to type 0, drawn by
 * EmptyProvider as a zero-size view, whenever no provider is registered for that code, so an
 * unknown type never lacks a view holder.
 */
package com.nornezo.cbn.ui.adapter.decoration;

import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderShowTypeKt;
import com.nornezo.cbn.ui.adapter.decoration.provider.HeadItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.PlainTextItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.ServiceLiveProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.ServiceWelfareProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.VideoItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.WrapBigHorizontalImageItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.WrapSmallImageTextItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.WrapSmallVideoTextItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.WrapTitleBigImageItemProvider;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The rows of a list component: one row per entry of the entity's manual list, each shown by the
 * provider of the entry's show type. The providers reach the entity through
 * getProviderMultiEntity.
 */
public class ListCommonAdapter extends BaseProviderMultiAdapter<ManualEntity> {
    private final ProviderMultiEntity mProviderMultiEntity;

    public ListCommonAdapter(ProviderMultiEntity providerMultiEntity) {
        // The entity must be non-null: its manual list is read before the field is set.
        super(providerMultiEntity.getManualList());
        this.mProviderMultiEntity = providerMultiEntity;
        // A show type with no provider here (audio) gets the empty row.
        addItemProvider(new EmptyProvider<>());
        // No provider named for AudioItemProvider (3) or EnterSortItemProvider (20) is added, so
        // rows of those types end up as type 0.
        addItemProvider(new HeadItemProvider());
        addItemProvider(new VideoItemProvider());
        addItemProvider(new WrapBigHorizontalImageItemProvider());
        addItemProvider(new WrapSmallVideoTextItemProvider());
        addItemProvider(new WrapSmallImageTextItemProvider());
        addItemProvider(new PlainTextItemProvider());
        addItemProvider(new WrapTitleBigImageItemProvider());
        addItemProvider(new ServiceLiveProvider());
        addItemProvider(new ServiceWelfareProvider());
    }

    /**
     * Gives the providers the component the rows came from.
     */
    public ProviderMultiEntity getProviderMultiEntity() {
        return mProviderMultiEntity;
    }

    @Override
    protected int getItemType(@NotNull List<? extends ManualEntity> data, int position) {
        // The raw showType is turned into an enum value whose code becomes the view type. E.g.
        // code 4 stays 4 if a provider for 4 is registered, and becomes 0 if none is.
        int type = ProviderShowTypeKt.getProviderShowType(data.get(position).getShowType()).getShowType();
        return getItemProvider(type) != null ? type : 0;
    }
}
