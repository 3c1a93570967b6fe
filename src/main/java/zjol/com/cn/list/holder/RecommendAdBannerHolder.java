/*
 * Binds a recommend bean holding a list of advertisements into a banner carousel, with a dot
 * indicator, a title, an ad corner label and a source line. Auto-play runs only while four things
 * hold: the bean asks for round carousel with more than one ad, the holder is visible to the user,
 * it is attached to the window, and its view lifecycle is resumed. setUserVisibleHint, the attach
 * and detach callbacks and the lifecycle observer each update one of those flags and then re-check
 * canAutoPlay. bindView sets the banner's aspect ratio right away but posts bindBanner, which
 * builds the adapter and decides on auto-play. A click opens the ad URL and reports an analytics
 * event.
 */
package zjol.com.cn.list.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.AdElementBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;
import com.obribex.view.banner.OnItemClickListener;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.AdBannerAdapter;
import zjol.com.cn.list.databinding.ModuleListAdBannerItemIndicatorBinding;
import zjol.com.cn.list.utils.AnalyticsExtKt;
import zjol.com.cn.list.widget.RecommendTitleView;

public class RecommendAdBannerHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements DefaultLifecycleObserver, OnItemClickListener, View.OnAttachStateChangeListener {

    public final View parent;
    public RecommendTitleView titleView;
    public ConstraintLayout adContainer;
    public View bannerContainer;
    public BannerView bannerView;
    public BannerIndicatorLayout indicatorLayout;
    public TextView tagView;
    public TextView sourceView;
    public AdBannerAdapter adapter;
    /**
     * Gating flags read by canAutoPlay. attached is kept in step by the attach listener, resumed
     * by the lifecycle observer, and visibleToUser by setUserVisibleHint; bindBanner resets
     * attached and resumed from the real view state.
     */
    public boolean resumed = false;
    public boolean attached = false;
    public boolean visibleToUser = true;
    public boolean useEnglishAdLabel;
    /**
     * Integer.MIN_VALUE means no theme colour was parsed; the selected indicator dot then uses
     * R.color.color_main instead.
     */
    public int mainColor = Integer.MIN_VALUE;


    public RecommendAdBannerHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_ad_banner_holder);
        this.parent = parent;
        // Chosen once per holder; bindAdLabel uses it to pick between the English and the Chinese
        // corner text.
        useEnglishAdLabel = ContextUtils.isViewEnglish(parent);
        // The theme colour is only read when the context implements MainActivityInterface; in any
        // other host mainColor keeps its sentinel.
        if (parent.getContext() instanceof MainActivityInterface) {
            ThemeBean bean = ThemeManager.getInstance().getThemeBean();
            if (bean != null && bean.getGlobal_config() != null && !TextUtils.isEmpty(bean.getGlobal_config().getMain_color())) {
                // Color.parseColor throws on a string it cannot read, and the catch then leaves
                // mainColor at its sentinel.
                try {
                    mainColor = Color.parseColor(bean.getGlobal_config().getMain_color());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        initView();
    }

    private void initView() {
        tagView = itemView.findViewById(R.id.tv_tag);
        titleView = itemView.findViewById(R.id.recommendTitle);
        sourceView = itemView.findViewById(R.id.tv_other);
        bannerView = itemView.findViewById(R.id.banner_view);
        adContainer = itemView.findViewById(R.id.module_list_cl_ad_banner);
        indicatorLayout = itemView.findViewById(R.id.banner_indicator);
        bannerContainer = itemView.findViewById(R.id.module_list_banner_container);
        indicatorLayout.setAdapter(new BannerIndicatorAdapter());
        indicatorLayout.setupWithBanner(bannerView);
        // This listener is the only place that updates attached, apart from bindBanner, which
        // resets it.
        itemView.addOnAttachStateChangeListener(this);
    }

    private void registerLifecycle() {
        // Drops any earlier registration of this observer before adding it, so a rebind leaves a
        // single registration on the current lifecycle.
        unregisterLifecycle();
        // Can be null; then no observer is added, and bindBanner treats the holder as resumed.
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parent);
        if (lifecycle != null) lifecycle.addObserver(this);
    }

    /**
     * Needs all seven conditions. For example, two ads with round carousel, visible and attached
     * but paused give false, and a single ad never auto-plays.
     */
    private boolean canAutoPlay() {
        return mData != null &&
                mData.getRound_carousel() &&
                mData.getAdvertisements() != null &&
                mData.getAdvertisements().size() > 1 &&
                visibleToUser &&
                attached &&
                resumed;
    }

    private void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parent);
        if (lifecycle != null) lifecycle.removeObserver(this);
    }

    private void setAutoPlay(boolean canAutoPlay) {
        if (canAutoPlay) {
            bannerView.startAutoPlay();
        } else {
            bannerView.stopAutoPlay();
        }
    }


    @Override
    @CallSuper
    public void bindView() {
        if (mData == null) return;
        titleView.setData(mData);
        String ratio;
        // Accepts only two positive integers without leading zeros, so "16:9" becomes "H,16:9",
        // while "0:1", "16:9.5" or an empty value fall back to 4:1. The "H," prefix makes
        // ConstraintLayout derive the container's height from its width.
        if (!TextUtils.isEmpty(mData.getPic_custom_scale()) && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getPic_custom_scale())) {
            ratio = "H," + mData.getPic_custom_scale();
        } else {
            ratio = "H,4:1"; // 默认图片宽高比
        }
        // Clones the current constraints, changes only the banner container's ratio, and writes
        // the result back into adContainer.
        ConstraintSet set = new ConstraintSet();
        set.clone(adContainer);
        set.setDimensionRatio(bannerContainer.getId(), ratio);
        set.applyTo(adContainer);
        // The runnable reads the mData field when it runs, not when it is posted, so a rebind
        // before then binds the newer bean. It is skipped if the banner view is no longer alive.
        bannerView.post(() -> {
            if (UIExtKt.isViewAlive(bannerView)) bindBanner(mData);
        });
        bindAdLabel(mData);

    }

    public final void bindBanner(ProposalRecommendBean data) {
        // The auto flag is computed before binding, with the holder treated as shown, attached and
        // resumed. The lifecycle observer is registered only when auto-play is possible, so
        // pause/resume reach this holder only then. The real state is restored afterwards.
        boolean visible = visibleToUser;
        visibleToUser = true;
        attached = true;
        resumed = true;
        boolean auto = canAutoPlay();
        List<AdElementBean> adList = data.getAdvertisements();
        adapter = new AdBannerAdapter(adList);
        bannerView.setAuto(auto);
        bannerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The carousel time is in seconds: 5 gives 5000 ms, and 0 or a negative value falls back
        // to 3000 ms.
        if (mData.getRound_carousel_time() <= 0)
            bannerView.setAutoMs(3000);
        else
            bannerView.setAutoMs(mData.getRound_carousel_time() * 1000);
        if (auto) {
            registerLifecycle();
        } else {
            unregisterLifecycle();
        }
        visibleToUser = visible;
        // Restores the real attach state from the view; visibleToUser was already restored on the
        // line above.
        attached = itemView.isAttachedToWindow();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parent);
        // With no lifecycle the holder counts as resumed, so the resumed flag never blocks
        // auto-play.
        resumed = lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        // Applies the decision from the real state. The banner may have been set to auto above
        // even though it should not play yet.
        setAutoPlay(canAutoPlay());
    }

    public final void bindAdLabel(ProposalRecommendBean mData) {
        String source = mData.getAd_source();
        // The corner label is hidden unless the bean asks for it; when shown, its text depends on
        // useEnglishAdLabel.
        if (!mData.getAd_corner_show()) {
            tagView.setVisibility(View.GONE);
        } else {
            if (useEnglishAdLabel) {
                tagView.setText("AD");
            } else {
                tagView.setText("广告");
            }
            tagView.setVisibility(View.VISIBLE);
        }
        // The source line is shown only when ad_source is non-empty.
        if (!TextUtils.isEmpty(source)) {
            sourceView.setText(source);
            sourceView.setVisibility(View.VISIBLE);
        } else {
            sourceView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps that ClickTracker counts as too fast after the previous one.
        if (ClickTracker.isFastClick()) return;
        AdElementBean ad = adapter.getAd(position);
        // Navigation goes through the enclosing fragment when one is found, and through the view's
        // context otherwise.
        Fragment fragment = UIExtKt.findFragment(parent);
        if (fragment == null) {
            NewsUtils.itemClick(view.getContext(), ad.getUrl());
        } else {
            NewsUtils.itemClick(fragment, ad.getUrl());
        }
        // The fragment may be null here; the pair's first value is used as the channel name and
        // its second as the channel id.
        Pair<String, String> channel = AnalyticsExtKt.getChannelInfo(fragment);
        // The analytics extension carries the bean id as the operation id.
        String extJsonString = new Analytics.AnalyticsExtBuilder().operationId(mData.getId()).build();
        Analytics.createBuilderWithPageAndTrack("210005", "广告位", false)
                .eventName("点击广告位")
                .eventLinkUrl(ad.getUrl())
                .eventChannelClassId(channel.getSecond())
                .eventChannelClassName(channel.getFirst())
                .ext(extJsonString)
                .build()
                .report();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // A pause always stops playback without checking the other flags. Only onResume can
        // restart it.
        resumed = false;
        setAutoPlay(false);

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        setAutoPlay(canAutoPlay());
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Re-evaluates rather than starting outright, because visibility, lifecycle and ad count
        // still apply.
        attached = true;
        setAutoPlay(canAutoPlay());

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching always stops playback.
        attached = false;
        setAutoPlay(false);

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Visibility from the enclosing page gates auto-play, just like attachment and lifecycle.
        visibleToUser = visible;
        setAutoPlay(canAutoPlay());
    }

    /**
     * Builds one dot per banner page and switches which dot is shown as selected.
     */
    public class BannerIndicatorAdapter implements BannerIndicatorLayout.IndicatorAdapter {

        @Override
        public void updateIndicator(int currentIndex, final View currentIndicator, float currentOffset, int nextIndex, View nextIndicator, float nextOffset) {
            // Selection changes only when currentOffset is exactly 0 and nextOffset exactly 1; any
            // in-between offsets leave both dots unchanged.
            if (currentOffset == 0 && nextOffset == 1f) {
                currentIndicator.setSelected(true);
                nextIndicator.setSelected(false);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new dot on each call; convertView is not reused.
            ModuleListAdBannerItemIndicatorBinding binding = ModuleListAdBannerItemIndicatorBinding.inflate(LayoutInflater.from(itemView.getContext()), parent, false);
            // The selected state uses the theme colour, or color_main without a theme; the
            // unselected state uses color_d8d8d8. Both are ovals.
            StateListDrawable sld = new StateListDrawable();
            GradientDrawable shapeColor = new GradientDrawable();
            shapeColor.setShape(GradientDrawable.OVAL);
            shapeColor.setColor(mainColor != Integer.MIN_VALUE ? mainColor : ContextCompat.getColor(itemView.getContext(), R.color.color_main));
            GradientDrawable shapeSecondColor = new GradientDrawable();
            shapeSecondColor.setShape(GradientDrawable.OVAL);
            shapeSecondColor.setColor(ContextCompat.getColor(itemView.getContext(), R.color.color_d8d8d8));
            sld.addState(new int[]{android.R.attr.state_selected}, shapeColor);
            sld.addState(new int[]{-android.R.attr.state_selected}, shapeSecondColor);
            binding.viewIndicator.setBackground(sld);
            return binding.getRoot();
        }
    }

}
