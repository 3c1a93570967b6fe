/*
 * Shows several topics in one container as a swipeable pager with a tab strip above it. The public
 * convert finds the ViewPager2 and MagicIndicator in the row and passes them to the private
 * convert. That method stores the entity, re-registers the shared page callback, installs a
 * FragmentStateAdapter over the child models and builds the tab strip. Pages and tabs come from
 * two lists: child models give one ProviderListFragment per page, and manual list entries give the
 * tab titles. Tapping tab i moves the pager to page i. The callback tracks the scroll state so
 * that selections made while a scroll is in progress can be told apart.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.nornezo.cbn.common.utilcode.util.ActivityUtils;
import com.nornezo.cbn.common.utilcode.util.ArrayUtils;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.ProviderListFragment;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cbn.ui.widget.magicindicator.MagicIndicator;
import com.nornezo.cbn.ui.widget.magicindicator.ViewPager2Helper;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MultiTopicOneItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    /**
     * 多个专题同一个容器 切换 显示
     */
    public MultiTopicOneItemProvider(ProLayoutEntity proLayoutEntity) {
        super(proLayoutEntity);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity data) {
        super.convert(helper, data);
        ViewPager2 viewPager = helper.getView(R.id.view_pager);
        MagicIndicator indicator = helper.getView(R.id.magic_indicator);
        convert(viewPager, indicator, data);
    }


    private void convert(ViewPager2 viewPager, MagicIndicator magicIndicator, ProviderMultiEntity data) {
        // Kept in a field, and each rebind overwrites it, so the rest of this bind works from the
        // entity bound last.
        this.multiEntity = data;

        // One fragment per child model, each given a one-element list. The pager adapter creates a
        // fresh instance for each page it requests.
        List<ProviderMultiEntity> childModels = new ArrayList<>(multiEntity.getChildModels());

        // The cast expects the top activity to be a FragmentActivity. The pager's fragments are
        // then hosted by that activity's fragment manager.
        FragmentActivity topActivity = (FragmentActivity) ActivityUtils.getTopActivity();

        // Unregistering first stops the single callback instance from being registered twice when
        // the same pager is bound again. A double registration would deliver each page change to
        // it twice.
        viewPager.unregisterOnPageChangeCallback(myOnPageChangeCallback);
        viewPager.registerOnPageChangeCallback(myOnPageChangeCallback);

        // A new adapter is set on every bind, replacing the previous one. getItemCount follows the
        // copied childModels list, so 3 children give 3 pages at positions 0 to 2.
        viewPager.setAdapter(new FragmentStateAdapter(topActivity) {
            @NonNull
            @NotNull
            @Override
            public Fragment createFragment(int position) {
                ProviderListFragment fragment = new ProviderListFragment(ArrayUtils.asArrayList(childModels.get(position)));
                // The bundle is empty; the page's data reaches the fragment through its
                // constructor.
                fragment.setArguments(new Bundle());
                return fragment;
            }

            @Override
            public int getItemCount() {
                return childModels.size();
            }
        });

        // The tab count is the manual list's size, not the page count. Tab i maps to page i only
        // when both lists line up in order and length.
        initMagicIndicator(magicIndicator, viewPager, multiEntity.getManualList().size(), multiEntity.getManualList());

    }


    /**
     * One instance is shared by every bind of this provider and registered on whichever pager is
     * bound. Its scrollState field carries over between pages and binds.
     */
    ViewPager2.OnPageChangeCallback myOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        int scrollState; //用于判断是否是手指触摸滑动

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Records the latest state so onPageSelected can check whether a drag or settle is in
            // progress when the selection arrives.
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);


            try {
                // A selection that arrives while no scroll is under way, and the state is still
                // idle, is skipped.
                if (scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                    BaseProviderMultiAdapter<ProviderMultiEntity> adapter = getAdapter();
                    // This throws when the provider has no adapter, and the surrounding catch
                    // prints the stack trace instead of letting the exception leave the callback.
                    Objects.requireNonNull(adapter);
                    BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) adapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 多个专题在标题和容器切换
     */
    private void initMagicIndicator(MagicIndicator magicIndicator, ViewPager2 viewPager, int count, List<ManualEntity> manualEntities) {
        // The navigator is built with the provider's context field, while the sizes below are
        // converted with getContext().
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        commonNavigator.setRightSpace(ConvertUtils.dp2px(getContext(), 12));
        commonNavigator.setRightSpace(ConvertUtils.dp2px(getContext(), 8));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count is fixed from the argument at build time. Later changes to the list
                // show up only after the next bind rebuilds the navigator.
                return count;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // index stays below count, which is the size of this same list, so the lookup
                // stays in range.
                titleView.setText(manualEntities.get(index).getTitle());
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.WHITE);
                titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 14);
                titleView.setOnClickListener(v -> {
                    // Tapping a title only moves the pager. The tab strip is linked to the pager
                    // by the bind call at the end of this method.
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Builds the highlight drawn behind the selected title, with its default color,
                // corner radius, horizontal and vertical padding and shader settings.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setDefaultColor(context.getResources().getColor(R.color.lib_ui_black_alpha_05));
                indicator.setRoundRadius(ConvertUtils.dp2px(getContext(), 8));
                indicator.setHorizontalPadding(ConvertUtils.dp2px(getContext(), 11));
                indicator.setVerticalPadding(ConvertUtils.dp2px(getContext(), 4));
                indicator.setShaderColors(Color.parseColor("#EB5A24"), Color.parseColor("#FF9C6C"));
                indicator.setShaderPos(0, 1);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Runs after setNavigator, linking the indicator, which now has its navigator, to the
        // pager's page changes.
        ViewPager2Helper.bind(magicIndicator, viewPager);
    }

    /**
     * Set on each bind; only the private convert reads it.
     */
    private ProviderMultiEntity multiEntity;

    @Override
    public int getItemViewType() {
        return ProviderType.MultiTopicOneItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_topic_multi_one;
    }
}
