/*
 * Binds a floating window made of a BannerView of FloatWindowBean entries and a close button
 * inside a root view. setData drops entries that lack an image or link url and hides the root when
 * nothing is left. Otherwise it installs a HomeFloatBannerAdapter that auto-plays only with two or
 * more entries. When the root is a FloatFrameLayout, auto-play stops as a slide starts and resumes
 * only if the slide settles shown. A banner click opens the entry's link and reports analytics,
 * and the close button hides the root.
 */
package zjol.com.cn.news.common.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.ArClickLinkAnalytic;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.view.banner.BannerPagerAdapter;
import com.obribex.view.banner.BannerView;
import com.selrovel.core.utils.ClickTracker;

import java.util.Iterator;
import java.util.List;

import zjol.com.cn.news.R;
import zjol.com.cn.news.home.adapter.HomeFloatBannerAdapter;
import zjol.com.cn.news.home.bean.FloatWindowBean;

public class FloatItem {
    private BannerView bannerView;
    private View rootView;
    @Nullable
    private List<FloatWindowBean> windows;

    public FloatItem(View rootView, @Nullable View.OnClickListener listener) {
        this.rootView = rootView;
        this.bannerView = rootView.findViewById(R.id.bannerView);
        bannerView = this.rootView.findViewById(R.id.bannerView);
        View ivClose = this.rootView.findViewById(R.id.iv_close);
        // The listener may be null, and the close button still hides the root in that case.
        ivClose.setOnClickListener(v -> onCloseClick(listener, v));
        if (rootView instanceof FloatFrameLayout) {
            ((FloatFrameLayout) rootView).setFloatFrameAnimListener(new FloatFrameLayout.FloatFrameAnimListener() {
                @Override
                public void onAnimationStarted() {
                    if (bannerView != null) {
                        bannerView.stopAutoPlay();
                    }
                }

                @Override
                public void onPositionSettled(boolean isHidden) {
                    if (bannerView != null) {
                        if (isHidden) {
                            bannerView.stopAutoPlay();
                        } else {
                            bannerView.startAutoPlay();
                        }
                    }
                }
            });
        }
    }

    private void onCloseClick(View.OnClickListener listener, View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // The root is set to GONE before the caller's listener runs.
        rootView.setVisibility(View.GONE);
        if (listener != null) {
            listener.onClick(v);
        }
    }

    private void onWindowClick(View view, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        FloatWindowBean item = windows.get(position);
        if (item == null || TextUtils.isEmpty(item.getLink_url())) {
            return;
        }
        Nav.with(rootView.getContext()).to(item.getLink_url());

        // AR渲染点击上报
        if (!ArClickLinkAnalytic.isARLink(view.getContext(), item.getLink_url(), "弹框")) {

            String exp = new Analytics.AnalyticsExtBuilder().fwId(item.getId()).build();
            Analytics.createBuilderWithPageAndTrack("210001", "弹框", false)
                    .eventName("点击浮窗")
                    .eventAction(item.getTitle())
                    .eventLinkUrl(item.getLink_url())
                    .ext(exp)
                    .build().report();
        }

    }

    public void setAutoPlaying(boolean isAutoPlaying) {
        if (bannerView == null) {
            return;
        }
        if (isAutoPlaying) {
            bannerView.startAutoPlay();
        } else {
            bannerView.stopAutoPlay();
        }
    }

    public void setData(@Nullable List<FloatWindowBean> data) {
        if (data != null && !data.isEmpty()) {
            // Entries are removed in place through the iterator, so the caller's list changes too.
            // For example, three entries where one lacks a link url leave two, and auto-play stays
            // on.
            Iterator<FloatWindowBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                FloatWindowBean next = iterator.next();
                if (next == null || TextUtils.isEmpty(next.getImage_url()) || TextUtils.isEmpty(next.getLink_url())) {
                    iterator.remove();
                }
            }
        }

        // windows is stored even when null or empty, so a later click never reads an older list.
        windows = data;
        if (data == null || data.isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);

        BannerPagerAdapter adapter = new HomeFloatBannerAdapter(windows);
        adapter.setOnItemClickListener((view, position) -> onWindowClick(view, position));
        // A banner with a single entry does not auto-scroll.
        bannerView.setAuto(windows.size() > 1);
        bannerView.setAdapter(adapter);
    }
}
