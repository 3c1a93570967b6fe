/*
 * Supplies the topic titles for MultiTopicTwoItemProvider's tab strip. The tab count follows the
 * child models, while each title is read from the manual list at the same index. The provider's
 * size check keeps these two lists in step. Each title gets a TopicClickListener that holds this
 * adapter and the title's index. Through the public fields, that listener reaches the indicator,
 * the nested adapter and the entity.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.content.Context;
import android.graphics.Typeface;

import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.ProviderMultiAdapter;
import com.nornezo.cbn.ui.widget.magicindicator.MagicIndicator;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.nornezo.cshd.R;

class TopicNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Used only for its context when resolving title colors.
     */
    public final MultiTopicTwoItemProvider provider;
    public final ProviderMultiEntity entity;
    public final MagicIndicator indicator;
    public final ProviderMultiAdapter adapter;

    TopicNavigatorAdapter(MultiTopicTwoItemProvider provider, ProviderMultiEntity entity, MagicIndicator magicIndicator, ProviderMultiAdapter providerMultiAdapter) {
        this.provider = provider;
        this.entity = entity;
        this.indicator = magicIndicator;
        this.adapter = providerMultiAdapter;
    }

    @Override
    public int getCount() {
        // Equals the manual list size, because the provider removes the item when the two sizes
        // differ.
        return entity.getChildModels().size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(entity.getManualList().get(index).getTitle());
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Colors are resolved through the provider's context, not the context passed to this
        // method.
        titleView.setNormalColor(provider.getContext().getResources().getColor(R.color.lib_base_color_212121));
        titleView.setSelectedColor(provider.getContext().getResources().getColor(R.color.lib_base_color_EB5A24));
        titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 16f);
        // Each title gets its own listener carrying its index, so a tap on title 2 loads child
        // model 2.
        titleView.setOnClickListener(new TopicClickListener(this, index));
        return titleView;
    }
}
