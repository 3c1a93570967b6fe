/*
 * Binds a live-channel header row that pairs an auto-looping banner with a horizontal strip of
 * four items. The banner takes up to five entries from the row's own manual list. The strip takes
 * the first four entries of the first child model's manual list. convert removes the row unless
 * both lists have enough data. A tag on the banner view holds the list of the latest bind, and the
 * page-change listener reads it, so the caption and image under the banner track the selected
 * page. Clicks on banner pages or strip items go through
 * RouterActivityPath.navigationTypeStatisitics.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.base.ktx.ContextExtKt;
import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.LiveBannerAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cbn.ui.widget.banner.Banner;
import com.nornezo.cbn.ui.widget.banner.indicator.IndicatorView;
import com.nornezo.cbn.ui.widget.banner.listener.OnPageChangeListener;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemLiveCommonHeaderProvide extends BaseItemProviderLayout<ProviderMultiEntity> {


    /**
     * Reassigned on every bind, so these refer to the views of the most recently bound row, not to
     * one fixed row.
     */
    Banner mBanner;
    RecyclerView mRecyclerView;
    /**
     * Set once in the constructor and registered as the banner's lifecycle observer owner on each
     * bind.
     */
    LifecycleOwner mLifecycleOwner;
    /**
     * Upper bound on banner pages; longer manual lists are cut to their first five entries.
     */
    static final int MAX_SIZE = 5;

    @Override
    public void convert(@NotNull BaseViewHolder holder, ProviderMultiEntity data) {
        super.convert(holder, data);
        // A row with no banner entries is handed to removeItem, and nothing else is bound.
        if (ObjectUtils.isEmpty(data.getManualList())) {
            BaseItemProviderExtKt.removeItem(this, holder);
        } else {
              // The strip needs at least four entries in the first child model. For example, three
              // child entries remove the whole row even when the banner list is full.
              if (ObjectUtils.isEmpty(data.getChildModels()) ||
                        ObjectUtils.isEmpty(data.getChildModels().get(0).getManualList()) ||
                        data.getChildModels().get(0).getManualList().size() < 4) {
                  BaseItemProviderExtKt.removeItem(this, holder);
                  return;
              }

            mBanner = holder.getView(R.id.banner);
            mRecyclerView = holder.getView(R.id.rv_list);
            // With 8 entries this keeps indices 0 to 4. With 3 entries the list is used as is.
            // subList is a view over the entity's list, not a copy.
            List<ManualEntity> bannerList = data.getManualList().size() <= MAX_SIZE ?
                    data.getManualList() : data.getManualList().subList(0, MAX_SIZE);
            LiveBannerAdapter mBannerAdapter = new LiveBannerAdapter(context, bannerList);

            final IndicatorView indicatorView = new IndicatorView(context).setIndicatorStyle(1)
                    .setIndicatorColor(ContextExtKt.getColorCompat(context, R.color.lib_ui_white_alpha_60))
                    .setIndicatorSelectorColor(Color.WHITE);
            // Auto-loop is enabled on every bind, and the indicator is a new IndicatorView built
            // just above with white for the selected dot.
            mBanner.setAdapter(mBannerAdapter)
                    .addBannerLifecycleObserver(mLifecycleOwner).setIndicator(indicatorView)
                    .isAutoLoop(true);


            // A banner click navigates with the clicked entry, then calls getPageInfoEntity on the
            // hosting adapter, the same two steps as a strip click.
            mBannerAdapter.setOnBannerListener((manualEntity, position) -> {
                RouterActivityPath.navigationTypeStatisitics(getContext(), manualEntity);
                BaseQuickAdapterExtKt.getPageInfoEntity(getAdapter());

            });

            // Until a page-change event arrives, the image and caption show the first banner
            // entry. The image view is hidden when that entry's picture string is empty.
            CommonImageLoader.getInstance().displayImage(getContext(), bannerList.get(0).getPPic(),
                    holder.getView(R.id.iv_state), R.drawable.ic_placeholder_assets_small);
            holder.setText(R.id.description, bannerList.get(0).getSubTitle());
            holder.setGone(R.id.iv_state,bannerList.get(0).getPPic().isEmpty());
            // The tag is read before it is overwritten, so a null value means this banner view has
            // never been bound.
            Object previousList = mBanner.getTag(R.id.banner);
            mBanner.setTag(R.id.banner, bannerList);
            if (previousList == null) {
                // The listener is added only on the first bind of a banner view. Later binds only
                // replace the tag, which keeps listeners from piling up when the view is recycled.
                mBanner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int positionOffset, float positionOffsetPixels, int positionOffsetPixels1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Same three steps as the initial bind, for the newly selected page. The
                        // position indexes the list of the latest bind, so caption and image follow
                        // the page shown.
                        @SuppressWarnings("unchecked")
                        List<ManualEntity> currentList = (List<ManualEntity>) holder.getView(R.id.banner).getTag(R.id.banner);
                        CommonImageLoader.getInstance().displayImage(getContext(), currentList.get(position).getPPic(),
                                holder.getView(R.id.iv_state), R.drawable.ic_placeholder_assets_small);
                        holder.setText(R.id.description, currentList.get(position).getSubTitle());
                        holder.setGone(R.id.iv_state,currentList.get(position).getPPic().isEmpty());
                    }
                });
            }
            // Because of the check above, the strip always receives exactly four items. Six child
            // entries, for example, show indices 0 to 3.
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            List<ManualEntity> entities = data.getChildModels().get(0).getManualList();
            List<ManualEntity> showList =
                    entities.size() > 4 ? entities.subList(0, 4) : entities;
            LiveHeaderItemAdapter itemAdapter = new LiveHeaderItemAdapter(showList);
            mRecyclerView.setAdapter(itemAdapter);
            // The debouncing listener drops rapid repeat taps. The clicked item is cast back to
            // ManualEntity because the generic adapter returns it untyped.
            itemAdapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                    ManualEntity manualEntity = (ManualEntity) adapter.getItem(position);
                    RouterActivityPath.navigationTypeStatisitics(getContext(), manualEntity);
                    BaseQuickAdapterExtKt.getPageInfoEntity(getAdapter());


                }
            });

        }
    }


    /**
     * The owner must be supplied here, because convert passes it to the banner on every bind.
     */
    public ItemLiveCommonHeaderProvide(LifecycleOwner mLifecycleOwner, ProLayoutEntity beanEntity) {
        super(beanEntity);
        this.mLifecycleOwner = mLifecycleOwner;
    }

    @Override
    public int getItemViewType() {
        return ProviderType.ItemLiveCommonHeaderProvide.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.waus_lib_ui_item_common_header;
    }


    /**
     * Strip adapter: each cell shows the entry's title and loads its HPic image, with a logo
     * placeholder until the image arrives.
     */
    public class LiveHeaderItemAdapter extends BaseQuickAdapter<ManualEntity, BaseViewHolder> {

        public LiveHeaderItemAdapter(@Nullable List<ManualEntity> data) {
            super(R.layout.wasu_lib_ui_item_commen_header_item, data);
        }


        @Override
        public void convert(@NotNull BaseViewHolder helper, ManualEntity item) {
            helper.setText(R.id.name, item.getTitle());
            //直播内容
            CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(),   helper.getView(R.id.image), R.drawable.ic_placeholder_logo);
        }
    }

}
