/*
 * Shows an advertising item as a swipeable banner with a title, an optional ad corner tag and a
 * source label. The constructor wires the indicator to the banner once. bindView sets the title,
 * resizes the banner container to the item's aspect ratio, and posts the banner binding to run
 * later, after checking that the hosting Activity is still alive. The indicator adapter animates
 * dot widths as pages scroll, and visibility hints are forwarded to the banner.
 */
package zjol.com.cn.list.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.com.jalvimex.biz.core.model.AdElementsBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import com.selrovel.core.utils.ContextUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;
import com.selrovel.core.utils.DisplayUtils;

import java.util.List;
import java.util.regex.Pattern;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.AdBannerAdapter;
import zjol.com.cn.list.widget.RecommendTitleView;

public class NewsAdLargeImageHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> {
    private RecommendTitleView titleView;
    private TextView otherView, tagView;
    private BannerView bannerView;
    private BannerIndicatorLayout indicatorLayout;
    /**
     * Result of the language check on the parent, made once at construction; it picks the ad tag
     * text.
     */
    boolean isEnglish;
    private ConstraintLayout adBannerLayout;
    private AdBannerAdapter bannerAdapter;
    /**
     * Whether the dot indicator may appear; it is still hidden when there is at most one banner.
     */
    private boolean showIndicator;

    public NewsAdLargeImageHolder(ViewGroup parent, boolean showIndicator) {
        super(parent, R.layout.module_list_news_ad_big_image_holder);
        isEnglish = ContextUtils.isViewEnglish(parent);
        this.showIndicator = showIndicator;
        initView();
    }

    /**
     * A new adapter is created on every bind. Auto-play and the indicator both need more than one
     * banner, so with one banner (or none) the banner stays still and the dots are hidden.
     */
    private void bindBanners(ProposalRecommendBean data) {
        List<AdElementsBean> banners = data.getAdvertisements();
        bannerAdapter = new AdBannerAdapter(banners);
        bannerView.setAdapter(bannerAdapter);
        int size = banners.size();
        bannerView.setAuto(size > 1);

        if (showIndicator && size > 1) {
            indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        tagView = itemView.findViewById(R.id.tv_tag);
        titleView = itemView.findViewById(R.id.recommendTitle);
        otherView = itemView.findViewById(R.id.tv_other);
        bannerView = itemView.findViewById(R.id.banner_view);
        adBannerLayout = itemView.findViewById(R.id.module_list_cl_ad_banner);
        indicatorLayout = itemView.findViewById(R.id.banner_indicator);
        indicatorLayout.setAdapter(new IndicatorAdapter());
        indicatorLayout.setupWithBanner(bannerView);
    }

    @Override
    @CallSuper
    public void bindView() {
        if (mData == null) {
            return;
        }
        titleView.setData(mData);

        String aspectRatio;
        // The custom scale is used only when it is non-empty and passes the pattern check;
        // otherwise the banner falls back to 4:1.
        if (!TextUtils.isEmpty(mData.getPic_custom_scale()) && Pattern.matches("", mData.getPic_custom_scale())) {
            aspectRatio = mData.getPic_custom_scale();
        } else {
            //默认比例
            aspectRatio = "4:1";
        }
        // Cloning copies the layout's current constraints, so only the banner container's ratio
        // changes when the set is applied back.
        ConstraintSet set = new ConstraintSet();
        set.clone(adBannerLayout);

        //Banner ratio
        set.setDimensionRatio(R.id.module_list_banner_container, aspectRatio);
        set.applyTo(adBannerLayout);


        // The runnable reads mData when it runs, not when it is posted, so a holder rebound in
        // between binds its newer item. Banners bind only if the view's context is an Activity
        // that is neither finishing nor destroyed.
        bannerView.post(() -> {
            if (bannerView != null && bannerView.getContext() instanceof Activity) {
                if (!((Activity) bannerView.getContext()).isFinishing() && !((Activity) bannerView.getContext()).isDestroyed()) {
                    bindBanners(mData);
                }
            }
        });

        bindAdLabel(mData);
    }

    private void bindAdLabel(ProposalRecommendBean data) {
        String adLabelWord = data.getAd_source();
        boolean isAd_corner_show = data.isAd_corner_show();
        if (!isAd_corner_show) {
            tagView.setVisibility(View.GONE);
        } else {
            if (isEnglish) {
                tagView.setText("");
            } else {
                tagView.setText("");
            }
            tagView.setVisibility(View.VISIBLE);
        }
        // The source label shows only when ad_source is non-empty and is hidden otherwise, so a
        // reused holder never shows stale text.
        if (!TextUtils.isEmpty(adLabelWord)) {
            otherView.setText(adLabelWord);
            otherView.setVisibility(View.VISIBLE);
        } else {
            otherView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (null != bannerView) {
            bannerView.setUserVisibleHint(isVisibleToUser);
        }
    }


    private class IndicatorAdapter implements BannerIndicatorLayout.Adapter {


        /**
         * Dot widths in pixels: 6 dp for inactive dots and 10 dp for the current one.
         */
        int smallWidth;
        int largeWidth;

        IndicatorAdapter() {
            smallWidth = DisplayUtils.dp2px(6.0F);
            largeWidth = DisplayUtils.dp2px(10.0F);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled dot has its scale reset to 1; a new dot is inflated from the indicator
            // item layout.
            if (convertView != null) {
                convertView.setScaleX(1f);
                convertView.setScaleY(1f);
            } else {
                convertView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.module_list_ad_banner_item_indicator, parent, false);
            }
            return convertView;
        }

        @Override
        public void onPagerScrolled(int timesPosition, View timesView, float percent, int nextTimesPosition, View nextTimesView, float nextPercent) {
            int childCount = indicatorLayout.getChildCount();
            //保证其他页面的宽度是初始宽度
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View child = indicatorLayout.getChildAt(i);
                    // Every dot except the two involved in the scroll is reset to the small width,
                    // and a second layout request is posted to run after the current pass.
                    if (child != null && child != nextTimesView && child != timesView) {
                        child.getLayoutParams().width = smallWidth;
                        child.requestLayout();
                        child.post(child::requestLayout);
                    }
                }
            }

            //下一张
            if (nextTimesView != null) {
                ViewGroup.LayoutParams params = nextTimesView.getLayoutParams();
                // The next dot widens and the current one narrows by the same amount. For example,
                // with 12 and 20 px at 25% scrolled, the next dot is 14 px and the current one is
                // 18 px.
                params.width = (int) (smallWidth + (largeWidth - smallWidth) * percent);
                nextTimesView.requestLayout();
            }
            //当前张
            if (timesView != null) {
                ViewGroup.LayoutParams params = timesView.getLayoutParams();
                params.width = (int) (largeWidth - (largeWidth - smallWidth) * percent);
                timesView.requestLayout();
            }
        }
    }
}
