/*
 * Shows a paged banner of recommendation images with an indicator strip, and hides itself when
 * there is nothing to show. setData builds a fresh adapter, turns on auto-play and indicators only
 * when there is more than one item, and registers this view as the click handler. A click looks up
 * the item, reports analytics unless it is an AR link, and navigates to its URL. The indicator
 * adapter stretches the current dot while paging, and it recolours dots when setSelectedIndicator
 * was called before they were inflated.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UserCenterResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.ArClickLinkAnalytic;
import cn.com.jalvimex.me.R;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerPagerAdapter;
import com.obribex.view.banner.BannerView;
import com.obribex.view.banner.OnItemClickListener;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

public class UserBanner extends FrameLayout implements OnItemClickListener {

    public BannerAdapter adapter;
    public BannerIndicatorLayout indicatorLayout;
    public BannerView bannerView;
    /**
     * Integer.MIN_VALUE means no custom colour, and getView then keeps the layout's own
     * background.
     */
    public int selectedIndicatorColor = Integer.MIN_VALUE;
    public RectF clipRect;
    public Path clipPath;


    public UserBanner(@NonNull Context context) {
        this(context, null);
    }

    public UserBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
 
    public UserBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.module_me_banner_recommend, this);
        if (clipPath == null) {
            clipPath = new Path();

        }
        if (clipRect == null) {
            clipRect = new RectF();
        }

        bannerView = view.findViewById(R.id.banner_view);
        indicatorLayout = view.findViewById(R.id.banner_indicator);
        indicatorLayout.setAdapter(new BannerIndicatorAdapter());
        indicatorLayout.setupWithBanner(bannerView);
    }

    /**
     * Does nothing until setData has created an adapter, so calls made before data arrives are
     * ignored.
     */
    public void setPlaying(boolean playing) {
        if (bannerView != null && adapter != null) {
            if (playing) {
                bannerView.startAutoPlay();
            } else {
                bannerView.stopAutoPlay();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps that the tracker flags as fast are dropped before any lookup or navigation.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (adapter != null && BannerAdapter.getItems(adapter) != null && !BannerAdapter.getItems(adapter).isEmpty()) {
            // The position indexes items directly.
            UserCenterResponse.PersonalRecommend personalRecommend = BannerAdapter.getItems(adapter).get(position);
            boolean arLink = ArClickLinkAnalytic.isARLink(getContext(), personalRecommend.url, "用户中心页");
            // Only non-AR links are reported here, while the navigation below runs for both kinds
            // of link.
            if (!arLink) {
                Analytics.createBuilderWithPageAndTrack("700093", "用户中心页", false).eventLinkUrl(personalRecommend.url).build().report();
            }
            Nav.with(view.getContext()).to(personalRecommend.url);
        }

    }

    public void setData(List<UserCenterResponse.PersonalRecommend> data) {
        // Null or empty data hides the whole view but leaves any earlier adapter in place.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter = new BannerAdapter(data);
            // A single banner neither auto-plays nor shows indicators.
            bannerView.setAuto(data.size() > 1);
            bannerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            indicatorLayout.setVisibility(data.size() > 1 ? VISIBLE : GONE);
        }
    }

    /**
     * Only indicators inflated after this call pick up the colour, because getView reads it when
     * inflating and returns reused views unchanged.
     */
    public void setSelectedIndicator(int selectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
    }

    public static class BannerAdapter extends BannerPagerAdapter {
        public final List<UserCenterResponse.PersonalRecommend> items;

        public BannerAdapter(List<UserCenterResponse.PersonalRecommend> items) {
            // The base flag is true only when there is more than one item, which matches the
            // auto-play rule in setData.
            super(items != null && items.size() > 1);
            this.items = items;
        }

        public static List<UserCenterResponse.PersonalRecommend> getItems(BannerAdapter adapter) {
            return adapter.items;
        }

        @Override
        public View createView(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_me_banner_item_layout, parent, false);
            ImageView imageView = view.findViewById(R.id.iv_picture);
            UserCenterResponse.PersonalRecommend recommend = items.get(position);
            GlideApp.with(parent.getContext()).load(recommend.pic_url).apply(AppGlideOptions.roundedDpCorners(parent.getContext())).into(imageView);
            return view;
        }

        @Override
        public int getRealCount() {
            // Null items give a count of 0.
            return items == null ? 0 : items.size();
        }
    }


    public class BannerIndicatorAdapter implements BannerIndicatorLayout.IndicatorAdapter {
        @Override
        public void updateIndicator(int position, @Nullable View firstIndicator, float positionOffset, int positionOffsetPixels, View lastIndicator, float lastPositionOffset) {
            int childCount = indicatorLayout.getChildCount();
            int smallWidth = UIUtils.getDimensionPixelSize(indicatorLayout.getContext(), R.dimen.dp_4);
            int largeWidth = UIUtils.getDimensionPixelSize(indicatorLayout.getContext(), R.dimen.dp_8);
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = indicatorLayout.getChildAt(i);
                    if (childAt != null && childAt != firstIndicator && childAt != lastIndicator) {
                        UIExtKt.setWidth(childAt, smallWidth);
                    }
                }
            }
            if (lastIndicator != null) {
                int calWidth = (int) (smallWidth + (largeWidth - smallWidth) * positionOffset);
                UIExtKt.setWidth(lastIndicator, calWidth);
            }

            if (firstIndicator != null) {
                int calWidth = (int) (largeWidth - (largeWidth - smallWidth) * positionOffset);
                UIExtKt.setWidth(firstIndicator, calWidth);

            }

        }

        @Override
        public View getView(int position, View reuseView, ViewGroup parent) {
            // Reused views only get their scale reset; their background is not rebuilt, so colour
            // changes do not reach them.
            if (reuseView != null) {
                reuseView.setScaleY(1);
                reuseView.setScaleX(1);
                return reuseView;
            }
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_me_banner_item_indicator, parent, false);
            if (selectedIndicatorColor != Integer.MIN_VALUE) {
                // Selected dots use the custom colour and other dots use white, both with 1dp
                // corners; the negated state id matches views that are not selected.
                StateListDrawable stateListDrawable = new StateListDrawable();
                GradientDrawable selected = new GradientDrawable();
                selected.setCornerRadius(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_1));
                selected.setColor(selectedIndicatorColor);
                GradientDrawable normal = new GradientDrawable();
                normal.setCornerRadius(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_1));
                normal.setColor(Color.WHITE);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normal);
                inflate.setBackground(stateListDrawable);
            }

            return inflate;
        }
    }
}
