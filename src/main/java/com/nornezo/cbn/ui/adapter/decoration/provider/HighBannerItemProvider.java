/*
 * Binds a ProviderMultiEntity as an auto-looping image banner with a dot indicator and a caption
 * area for the current page. A bind removes the row when the item or its list is empty, caps the
 * pages at item.getSize() and wires clicks to navigation. The full list is stored in the Banner's
 * tag, so one page-change listener, added on the first bind of that view, always reads the latest
 * list to refresh the subtitle and small picture.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.nornezo.cbn.base.ktx.ContextExtKt;
import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.BannerImageAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cbn.ui.widget.banner.Banner;
import com.nornezo.cbn.ui.widget.banner.adapter.BannerAdapter;
import com.nornezo.cbn.ui.widget.banner.indicator.IndicatorView;
import com.nornezo.cbn.ui.widget.banner.listener.OnPageChangeListener;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class HighBannerItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    LifecycleOwner mLifecycleOwner;

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity item) {
        super.convert(helper, item);
        if (ObjectUtils.isEmpty(item)) {
            BaseItemProviderExtKt.removeItem(this, helper);
            return;
        }
        List<ManualEntity> manualList = item.getManualList();
        if (ObjectUtils.isEmpty(manualList) || manualList.isEmpty()) {
            BaseItemProviderExtKt.removeItem(this, helper);
            return;
        }
        Banner mBanner = helper.getView(R.id.banner);
        List<ManualEntity> resultList = manualList;
        // Only the first getSize() entries become pages. For example, 8 entries with size 5 give 5
        // pages, while 3 entries with size 5 keep all 3.
        if (manualList.size() > item.getSize()) {
            resultList = manualList.subList(0, item.getSize());
        }
        BannerAdapter adapter = new BannerImageAdapter(this.context, resultList);
        IndicatorView indicatorView = new IndicatorView(this.context).setIndicatorStyle(1)
                .setIndicatorColor(ContextExtKt.getColorCompat(this.context, R.color.lib_ui_white_alpha_60))
                .setIndicatorSelectorColor(Color.WHITE);
        mBanner.setAdapter(adapter)
                .setIndicator(indicatorView)
                .addBannerLifecycleObserver(mLifecycleOwner)
                .isAutoLoop(true);
        adapter.setOnBannerListener((data, position) -> {
            // Page positions index resultList, which is a prefix of manualList, so the same index
            // in manualList gives the same entry.
            ManualEntity manualEntity = manualList.get(position);
            RouterActivityPath.navigationTypeStatisitics(getContext(), manualEntity);
            BaseQuickAdapterExtKt.getPageInfoEntity(Objects.requireNonNull(getAdapter()));
        });
        // The caption area is filled for page 0 directly, so it is set before any page change.
        setBannerItemView(0, manualList, helper);
        // A null tag means this Banner has never been bound, so the listener below is added only
        // once per view; later binds only replace the list in the tag.
        Object previousList = mBanner.getTag(R.id.banner);
        mBanner.setTag(R.id.banner, manualList);
        if (previousList != null) {
            return;
        }
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                @SuppressWarnings("unchecked")
                List<ManualEntity> currentList = (List<ManualEntity>) mBanner.getTag(R.id.banner);
                setBannerItemView(position, currentList, helper);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public int getItemViewType() {
        return ProviderType.HighBannerItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_banner_high;
    }

    public HighBannerItemProvider(LifecycleOwner lifecycleOwner, ProLayoutEntity layoutEntity) {
        super(layoutEntity);
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * position must be a valid index into list. This fills the subtitle, hides the small picture
     * when its URL string is empty, and passes -1 as the placeholder argument.
     */
    private void setBannerItemView(int position, List<ManualEntity> list, @NotNull BaseViewHolder holder) {
        ManualEntity data = list.get(position);
        holder.setText(R.id.tv_type_banner, data.getSubTitle());
        holder.setGone(R.id.img_type_banner, data.getPPic().isEmpty());
        CommonImageLoader.getInstance().displayImage(getContext(), data.getPPic(), (ImageView) holder.getView(R.id.img_type_banner), -1);
    }
}
