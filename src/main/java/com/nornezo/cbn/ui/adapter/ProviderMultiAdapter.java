/*
 * Drives a list whose rows come from many item providers: banners, topic blocks, image wraps, live
 * headers, function entries and more. The constructor registers the providers and hands each one
 * the host Lifecycle, the LifecycleOwner or the shared ProLayoutEntity, as that provider needs.
 * getItemType turns each ProviderMultiEntity's getType value into a provider type int, and that
 * int decides which registered provider draws the row. Because the class is a LoadMoreModule, it
 * also supplies its load-more helper through addLoadMoreModule.
 */
package com.nornezo.cbn.ui.adapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.EmptyProvider;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderTypeKt;
import com.nornezo.cbn.ui.adapter.decoration.provider.AttentionItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.EnterSortItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.HighBannerItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.ItemDoubleRowFourProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.ItemHorizontalThreeProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.ItemHorizontalTwoProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.ItemLiveChoicenessHeaderProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.ItemLiveCommonHeaderProvide;
import com.nornezo.cbn.ui.adapter.decoration.provider.ItemLiveOneProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.ItemVerticalFourProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.ItemVerticalThreeProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.ListItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.MineFunctionProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.MultiTopicOneItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.MultiTopicTwoItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.SingleTopicItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.SingleTopicThreeItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.SingleTopicTwoItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.VideoListAreaItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.WrapHorizontalImageItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.WrapImageItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.WrapPointImageItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.WrapScrollPointImageItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.WrapScrollTitleImageItemProvider;
import com.nornezo.cbn.ui.adapter.decoration.provider.WrapTitleImageItemProvider;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.module.BaseLoadMoreModule;
import com.nornezo.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 多类型功能列表
 */
public class ProviderMultiAdapter extends BaseProviderMultiAdapter<ProviderMultiEntity> implements LoadMoreModule {
    public ProviderMultiAdapter(Lifecycle lifecycle, LifecycleOwner owner, ProLayoutEntity layoutEntity) {
        // Callers with no tab get -1 as the tab id.
        this(lifecycle, owner, layoutEntity, -1);
    }

    /**
     * Every provider that takes a ProLayoutEntity is given this same layoutEntity reference. The
     * lifecycle and owner are passed unchanged to the providers that accept them.
     */
    public ProviderMultiAdapter(Lifecycle lifecycle, LifecycleOwner owner, ProLayoutEntity layoutEntity, int tabId) {
        this.addItemProvider(new EmptyProvider<>());
        this.addItemProvider(new HighBannerItemProvider(owner, layoutEntity));
        this.addItemProvider(new WrapImageItemProvider(layoutEntity));
        this.addItemProvider(new EnterSortItemProvider(owner, layoutEntity));
        // This topic provider, the other two single-topic providers, the video-list provider and
        // both live headers get null as their last argument, so they run without what that
        // argument would supply.
        this.addItemProvider(new SingleTopicItemProvider(lifecycle, owner, null));
        this.addItemProvider(new VideoListAreaItemProvider(null));
        this.addItemProvider(new AttentionItemProvider(layoutEntity));
        this.addItemProvider(new WrapPointImageItemProvider(layoutEntity));
        this.addItemProvider(new WrapTitleImageItemProvider(layoutEntity));
        this.addItemProvider(new WrapScrollPointImageItemProvider(layoutEntity));
        this.addItemProvider(new WrapScrollTitleImageItemProvider(layoutEntity));
        this.addItemProvider(new WrapHorizontalImageItemProvider(layoutEntity));
        this.addItemProvider(new SingleTopicTwoItemProvider(lifecycle, owner, null));
        this.addItemProvider(new SingleTopicThreeItemProvider(lifecycle, owner, null));
        this.addItemProvider(new ItemDoubleRowFourProvider(layoutEntity));
        // The choiceness header gets the lifecycle but no owner, while ItemLiveCommonHeaderProvide
        // gets the owner but no lifecycle.
        this.addItemProvider(new ItemLiveChoicenessHeaderProvider(lifecycle, null));
        this.addItemProvider(new ItemLiveCommonHeaderProvide(owner, null));
        this.addItemProvider(new ItemHorizontalTwoProvider(layoutEntity));
        this.addItemProvider(new ItemHorizontalThreeProvider(layoutEntity));
        this.addItemProvider(new ItemVerticalThreeProvider(layoutEntity));
        this.addItemProvider(new ItemVerticalFourProvider(layoutEntity));
        this.addItemProvider(new MineFunctionProvider(owner, layoutEntity));
        this.addItemProvider(new ItemLiveOneProvider(layoutEntity));
        this.addItemProvider(new ListItemProvider(layoutEntity));
        this.addItemProvider(new MultiTopicOneItemProvider(layoutEntity));
        // MultiTopicTwoItemProvider is the only provider here that receives lifecycle, owner and
        // layoutEntity all together.
        this.addItemProvider(new MultiTopicTwoItemProvider(lifecycle, owner, layoutEntity));
    }

    @Override
    public int getItemType(@NotNull List<? extends ProviderMultiEntity> list, int position) {
        // For each row, reads the entity's raw getType, maps it through getProviderType to a
        // provider type and returns that type's int. position must lie inside the list, because
        // List.get throws IndexOutOfBoundsException otherwise.
        return ProviderTypeKt.getProviderType(list.get(position).getType()).getType();
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Builds a new BaseLoadMoreModule bound to the adapter passed in, and each call produces a
        // separate module.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
