/*
 * Shows several topics in one item by swapping the contents of a single nested list when a title
 * is tapped, instead of paging. convert checks that each child model has a matching manual entry.
 * It then builds a nested ProviderMultiAdapter that carries the outer adapter's page info, shows
 * the first child model, and hands the entity to TopicNavigatorAdapter. That adapter draws the
 * titles, and its TopicClickListener replaces the nested list's data with the tapped child model.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.base.staistic.entity.PageInfoEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.ProviderMultiAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cbn.ui.widget.magicindicator.MagicIndicator;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MultiTopicTwoItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    /**
     * Passed to each nested ProviderMultiAdapter built in convert, together with mLifecycle.
     */
    LifecycleOwner mLifecycleOwner;
    Lifecycle mLifecycle;

    /**
     * 多个专题 同一个容器切换 同专题内容
     */
    public MultiTopicTwoItemProvider(Lifecycle lifecycle, LifecycleOwner lifecycleOwner, ProLayoutEntity entity) {
        super(entity);
        this.mLifecycle = lifecycle;
        this.mLifecycleOwner = lifecycleOwner;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity data) {
        super.convert(helper, data);

        // Tab i takes its title from manual entry i and its content from child model i. The item
        // is therefore hidden and removed when there are no child models or the two counts differ;
        // for example, 3 children with 2 titles are removed.
        if (data.getChildModels().size() == 0 || data.getChildModels().size() != data.getManualList().size()) {
            helper.getView(R.id.ll_item).setVisibility(View.GONE);
            BaseItemProviderExtKt.removeItem(this, helper);
            return;
        }
        helper.getView(R.id.ll_item).setVisibility(View.VISIBLE);

        BaseProviderMultiAdapter<ProviderMultiEntity> adapter = getAdapter();
        Objects.requireNonNull(adapter);
        // This throws if the provider has no adapter. The page info read here is copied onto the
        // nested adapter, so the inner list carries the same page info as the list it sits in.
        PageInfoEntity pageInfoEntity = BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) adapter);
        ProviderMultiAdapter providerMultiAdapter = new ProviderMultiAdapter(mLifecycle, mLifecycleOwner, null);
        BaseQuickAdapterExtKt.setPageInfoEntity(providerMultiAdapter, pageInfoEntity);

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_list);
        MagicIndicator magicIndicator = (MagicIndicator) helper.getView(R.id.magic_indicator);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(providerMultiAdapter);



        // Any existing data is cleared before adding, so the nested list starts with the first
        // child model as its only item.
        if (providerMultiAdapter.getData().size() > 0) {
            providerMultiAdapter.getData().clear();
        }
        // The first child model is shown before any title is tapped.
        providerMultiAdapter.addData(data.getChildModels().get(0));
        providerMultiAdapter.notifyDataSetChanged();

        initMagicIndicator(magicIndicator, providerMultiAdapter, data);
    }


    private void initMagicIndicator(MagicIndicator magicIndicator, ProviderMultiAdapter providerMultiAdapter, ProviderMultiEntity entity) {
        BaseProviderMultiAdapter<ProviderMultiEntity> adapter = getAdapter();
        Objects.requireNonNull(adapter);
        BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) adapter);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        // The navigator adapter receives the nested adapter and the indicator, so a title tap can
        // update both without going back through this provider.
        commonNavigator.setAdapter(new TopicNavigatorAdapter(MultiTopicTwoItemProvider.this, entity, magicIndicator, providerMultiAdapter));
        magicIndicator.setNavigator(commonNavigator);
    }


    @Override
    public int getItemViewType() {
        return ProviderType.MultiTopicTwoItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_topic_multi_two;
    }
}
