/*
 * Binds a recommendation header item that combines a swipeable banner of articles, up to three
 * rotating text marquee rows and an optional background image. bindView fills the marquee lists
 * and the banner adapter from the bound data, and picks a dark style only when the host fragment's
 * parent implements HomeFragmentInterface and the item sits at cleaned position 0. The resumed,
 * attached and userVisible flags are set by lifecycle, attach/detach and visibility callbacks.
 * Each change goes through resumePlayback or stopPlayback, which queue or cancel marquee messages
 * on a Handler and start or pause the banner's auto play. Banner page changes report ad
 * impressions and, after a short delay, ask an AbsAutoPlayVideoFragment host to play the visible
 * video.
 */
package zjol.com.cn.list.holder;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalvimex.biz.core.callbacks.HomeFragmentInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.task.AdReportTask;
import cn.com.jalvimex.biz.core.utils.AnalyListUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.view.banner.BannerView;
import com.obribex.view.banner.OnItemClickListener;
import com.obribex.view.banner.view.BannerViewPager;
import com.bumptech.glide.request.RequestOptions;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.utils.UIExtKt;

import java.util.List;

import kotlin.Pair;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendFocusAdapter;
import zjol.com.cn.list.bean.RecommendArticleFocusBean;
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment;
import zjol.com.cn.list.listeners.OnBannerItemChildClickListener;
import zjol.com.cn.list.listeners.PlayVideoCallback;
import zjol.com.cn.list.utils.AnalyticsExtKt;
import zjol.com.cn.list.widget.BannerAnimatorIndicator;
import zjol.com.cn.list.widget.CircleList;
import zjol.com.cn.list.widget.MarqueeTextSwitcher;
import zjol.com.cn.player.manager.list.ListVideoPlayerManager;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;

/**
 * The holder is its own listener for banner clicks, page changes, item deletion, handler messages,
 * the view lifecycle and window attachment, so every callback reads and writes the same fields
 * below.
 */
public class RecommendFocusHolder extends BaseRecyclerViewHolder<RecommendArticleFocusBean>
        implements OnItemClickListener, OnBannerItemChildClickListener,
        PlayVideoCallback,
        View.OnClickListener, BannerViewPager.OnPageChangeListener, Handler.Callback, DefaultLifecycleObserver, View.OnAttachStateChangeListener {

    /**
     * MSG_START_MARQUEE shows the first titles with a 3000 ms base delay, MSG_SCROLL_NEXT rotates
     * later titles with a 3800 ms base, and MSG_PLAY_VIDEO checks whether the visible banner video
     * should auto play.
     */
    public static final int MSG_SCROLL_NEXT = 1, MSG_START_MARQUEE = 2, MSG_PLAY_VIDEO = 3;

    public ConstraintLayout bannerContainer;
    public MarqueeTextSwitcher firstMarquee, secondMarquee, thirdMarquee;
    public ViewGroup firstContainer, secondContainer, thirdContainer, marqueeContainer;
    public View firstDot, secondDot, thirdDot;
    public ViewGroup focusContainer;
    public BannerView banner;
    /**
     * Banner pages, or null when the data has no elements; onItemTextClick removes entries from
     * this list and rebuilds the adapter around it.
     */
    public List<ArticleBean> items;
    public BannerAnimatorIndicator indicator;
    public ImageView bgImage;
    public View bgView;
    /**
     * The parent passed to the constructor; used to find the host fragment and the view lifecycle
     * to observe.
     */
    public final View hostView;
    /**
     * Item background used whenever the dark header style is not chosen.
     */
    public int bgColor;

    /**
     * Articles for each marquee row, read one at a time through next() on every marquee tick; null
     * when the data has no such row.
     */
    public CircleList<ArticleBean> firstMarqueeList, secondMarqueeList, thirdMarqueeList;
    public RecommendFocusAdapter adapter;
    /**
     * All three must be true, together with the data checks in shouldAutoPlay, before marquee
     * rotation and banner auto play run; bindView sets all three to true.
     */
    public boolean resumed = false, attached = false, userVisible = false;
    /**
     * Article currently shown in each marquee row, set in handleMessage; row clicks are ignored
     * while the matching field is still null.
     */
    public ArticleBean firstArticle, secondArticle, thirdArticle;

    /**
     * Uses the default layout, the f8f8f8 colour resource and a non-square cover.
     */
    public RecommendFocusHolder(ViewGroup parent) {
        this(parent, R.layout.module_list_recommend_focus_holder,
                ContextCompat.getColor(parent.getContext(), R.color.color_f8f8f8), false);
    }

    public RecommendFocusHolder(ViewGroup parent, boolean isSquareCover) {
        this(parent, R.layout.module_list_recommend_focus_holder,
                ContextCompat.getColor(parent.getContext(), R.color.color_f8f8f8), isSquareCover);
    }

    public RecommendFocusHolder(ViewGroup parent, @ColorInt int bgColor) {
        this(parent, R.layout.module_list_recommend_focus_holder, bgColor);
    }

    public RecommendFocusHolder(ViewGroup parent, @ColorInt int bgColor, boolean isSquareCover) {
        this(parent, R.layout.module_list_recommend_focus_holder, bgColor, isSquareCover);
    }

    public RecommendFocusHolder(ViewGroup parent, int layout, @ColorInt int bgColor) {
        this(parent, layout, bgColor, false);
    }

    /**
     * All other constructors end here; the layout must contain every id looked up below.
     */
    public RecommendFocusHolder(ViewGroup parent, int layout, @ColorInt int bgColor, boolean isSquareCover) {
        super(parent, layout);
        this.hostView = parent;
        this.bgColor = bgColor;

        bannerContainer = itemView.findViewById(R.id.module_list_cl_banner_container);
        firstMarquee = itemView.findViewById(R.id.tv0);
        secondMarquee = itemView.findViewById(R.id.tv1);
        thirdMarquee = itemView.findViewById(R.id.tv2);
        firstContainer = itemView.findViewById(R.id.cl_first);
        secondContainer = itemView.findViewById(R.id.cl_second);
        thirdContainer = itemView.findViewById(R.id.cl_third);
        marqueeContainer = itemView.findViewById(R.id.module_list_cl_marquee_container);
        firstDot = itemView.findViewById(R.id.module_list_view_point_first);
        secondDot = itemView.findViewById(R.id.module_list_view_point_second);
        thirdDot = itemView.findViewById(R.id.module_list_view_point_third);
        focusContainer = itemView.findViewById(R.id.module_list_focus_container);
        banner = itemView.findViewById(R.id.banner_view);
        indicator = itemView.findViewById(R.id.banner_indicator);
        bgImage = itemView.findViewById(R.id.module_list_iv_bg);
        bgView = itemView.findViewById(R.id.module_list_view_bg);

        // A square cover forces the focus container's height to equal its width by cloning the
        // container's constraints, setting a 1:1 ratio and applying them back.
        if (isSquareCover) {
            ConstraintSet set = new ConstraintSet();
            set.clone(bannerContainer);
            set.setDimensionRatio(focusContainer.getId(), "H,1:1");
            set.applyTo(bannerContainer);
        }
        // Attach and detach callbacks keep the attached flag in step and start or stop rotation;
        // the background image is the only view whose clicks reach onClick.
        itemView.addOnAttachStateChangeListener(this);
        bgImage.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // Nothing is bound without data, so the fields from an earlier bind stay as they were.
        if (mData == null) return;
        clearState();

        // The background height at bind time; loadBgImage compares it with the later height to
        // decide whether to bypass Glide's memory cache.
        cacheRequestBgSize = bgImage.getHeight();
        // Makes the next onPageSelected after binding report the impression but skip the
        // video-play step.
        ignoreScroll = true;
        userVisible = true;
        attached = true;
        resumed = true;

        firstArticle = null;
        secondArticle = null;
        thirdArticle = null;
        firstMarqueeList = null;
        secondMarqueeList = null;
        thirdMarqueeList = null;
        // Number of marquee rows in the data; only the first three are used. For example, 2 rows
        // show the first and second rows and hide the third, and 0 rows hide the whole marquee
        // area.
        int count = (mData.getMarquee_list() == null || mData.getMarquee_list().isEmpty()) ? 0 : mData.getMarquee_list().size();
        if (count > 0) {
            marqueeContainer.setVisibility(View.VISIBLE);
            firstContainer.setVisibility(View.VISIBLE);

            firstMarqueeList = new CircleList<>();
            firstMarqueeList.addAll(mData.getMarquee_list().get(0));
            if (count > 1) {
                secondContainer.setVisibility(View.VISIBLE);
                secondMarqueeList = new CircleList<>();
                secondMarqueeList.addAll(mData.getMarquee_list().get(1));
                if (count > 2) {
                    thirdContainer.setVisibility(View.VISIBLE);
                    thirdMarqueeList = new CircleList<>();
                    thirdMarqueeList.addAll(mData.getMarquee_list().get(2));
                } else {
                    thirdContainer.setVisibility(View.GONE);
                }
            } else {
                secondContainer.setVisibility(View.GONE);
                thirdContainer.setVisibility(View.GONE);
            }
        } else {
            marqueeContainer.setVisibility(View.GONE);
        }

        boolean darkTheme = false;
        // With no banner elements the focus area is hidden and items and adapter are cleared, so
        // isCarouselEnabled and getArticle treat the banner as empty.
        if (mData.getElements() == null || mData.getElements().isEmpty()) {
            focusContainer.setVisibility(View.GONE);
            items = null;
            adapter = null;
            // resumePlayback starts auto play again, so the old pages are taken from the banner.
            banner.setAdapter(null);
        } else {
            Fragment fragment = UIExtKt.findFragment(hostView);
            // The dark style needs all four conditions: a host fragment, a parent fragment
            // implementing HomeFragmentInterface, a BaseRecyclerAdapter, and a cleaned adapter
            // position of 0.
            if (fragment != null
                    && fragment.getParentFragment() instanceof HomeFragmentInterface
                    && getBindingAdapter() instanceof BaseRecyclerAdapter
                    && ((BaseRecyclerAdapter) getBindingAdapter()).cleanPosition(getBindingAdapterPosition()) == 0
            ) {
                darkTheme = true;
            }
            focusContainer.setVisibility(View.VISIBLE);
            items = mData.getElements();
            adapter = new RecommendFocusAdapter(items);
            adapter.setOnItemClickListener(this);
            // Listeners are attached before setAdapter, and auto scroll is enabled only when the
            // carousel flag is set and there are at least two items.
            setupBannerListeners();
            banner.setAuto(isCarouselEnabled());
            banner.setAdapter(adapter);
            indicator.setupWithBanner(banner);
        }

        // In the dark style the item background is transparent; otherwise the colour given to the
        // constructor is used.
        if (darkTheme) {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            itemView.setBackgroundColor(bgColor);
        }
        updateStyle(darkTheme);

        // The holder observes the view lifecycle only while rotation can run; otherwise it stops
        // observing, so onResume and onPause no longer restart or stop it.
        if (shouldAutoPlay()) {
            registerLifecycle();
        } else {
            unregisterLifecycle();
        }

        // The row listeners read the row's article field when clicked, so they pick up whatever
        // title the marquee currently shows.
        firstContainer.setOnClickListener(this::onFirstClick);
        secondContainer.setOnClickListener(this::onSecondClick);
        thirdContainer.setOnClickListener(this::onThirdClick);
    }

    /**
     * Ignores clicks before the first marquee tick has set an article, and rapid repeat clicks.
     */
    public final void onFirstClick(View view) {
        if (firstArticle == null) return;
        if (ClickUtils.isDoubleClick()) return;
        onArticleClick(firstArticle);
    }

    private void onSecondClick(View view) {
        if (secondArticle == null) return;
        if (ClickUtils.isDoubleClick()) return;
        onArticleClick(secondArticle);
    }

    public final void onThirdClick(View view) {
        if (thirdArticle == null) return;
        if (ClickUtils.isDoubleClick()) return;
        onArticleClick(thirdArticle);
    }

    /**
     * Opens the article through the host fragment when one is found, otherwise through the item's
     * context. It then reports a marquee click event with channel information taken from that
     * fragment, which may be null.
     */
    public final void onArticleClick(ArticleBean bean) {
        Fragment fragment = UIExtKt.findFragment(hostView);
        if (fragment != null) {
            NewsUtils.itemClick(fragment, bean);
        } else {
            NewsUtils.itemClick(itemView.getContext(), bean);
        }
        Pair<String, String> pair = AnalyticsExtKt.getChannelInfo(fragment);
        Analytics.createBuilderWithPageAndTrack("550007", "首页", false)
                .eventName("点击走马灯")
                .selfObjectId(bean.getId())
                .eventObjectId(bean.getMlf_id())
                .eventObjectName(bean.getDoc_title())
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(pair.getSecond())
                .eventChannelClassName(pair.getFirst())
                .eventObjectClassName(bean.getAccount_nick_name())
                .eventObjectClassId(bean.getAccount_id())
                .build().report();
    }

    /**
     * In the dark style the background image is loaded in a posted runnable, so it runs in a later
     * main-thread pass and reads the view sizes at that point. Otherwise the image and the filler
     * view are hidden.
     */
    public void updateStyle(boolean darkTheme) {
        if (darkTheme) {
            bgImage.setVisibility(View.VISIBLE);
            bgImage.post(() -> loadBgImage());
        } else {
            bgImage.setVisibility(View.GONE);
            bgView.setVisibility(View.GONE);
        }
        if (marqueeContainer.getVisibility() == View.VISIBLE) {
            // Because && binds tighter than ||, the rows get dark text and dots when the style is
            // not dark, or when the theme's channel text style equals 2. The dark style in any
            // other case gives white text and dots.
            if (!darkTheme || ThemeManager.getInstance().getThemeBean() != null
                    && ThemeManager.getInstance().getThemeBean().getGlobal_config() != null
                    && ThemeManager.getInstance().getThemeBean().getGlobal_config().getChannel_text_style() != null
                    && ThemeManager.getInstance().getThemeBean().getGlobal_config().getChannel_text_style() == 2) {
                firstMarquee.setTextColor(ContextCompat.getColor(firstMarquee.getContext(), R.color.color_151515));
                secondMarquee.setTextColor(ContextCompat.getColor(secondMarquee.getContext(), R.color.color_151515));
                thirdMarquee.setTextColor(ContextCompat.getColor(thirdMarquee.getContext(), R.color.color_151515));

                firstDot.setBackground(ContextCompat.getDrawable(firstDot.getContext(), R.drawable.module_list_bg_point_151515));
                secondDot.setBackground(ContextCompat.getDrawable(secondDot.getContext(), R.drawable.module_list_bg_point_151515));
                thirdDot.setBackground(ContextCompat.getDrawable(thirdDot.getContext(), R.drawable.module_list_bg_point_151515));
            } else {
                firstMarquee.setTextColor(Color.WHITE);
                secondMarquee.setTextColor(Color.WHITE);
                thirdMarquee.setTextColor(Color.WHITE);

                firstDot.setBackground(ContextCompat.getDrawable(firstDot.getContext(), R.drawable.module_list_bg_point_white));
                secondDot.setBackground(ContextCompat.getDrawable(secondDot.getContext(), R.drawable.module_list_bg_point_white));
                thirdDot.setBackground(ContextCompat.getDrawable(thirdDot.getContext(), R.drawable.module_list_bg_point_white));
            }
        }
    }

    /**
     * Called at the start of every bindView; it does nothing in this class.
     */
    public void clearState() {

    }

    /**
     * cacheRequestBgSize is set in bindView and read by loadBgImage. ignoreScroll is set true in
     * bindView and cleared by the first onPageSelected that follows.
     */
    public int cacheRequestBgSize;
    public boolean ignoreScroll = true;

    /**
     * Loads the header background with a Glide request and sizes a filler view below it. The
     * filler is the banner container's height minus the image's scaled height, where that height
     * comes from the container's width and the picture's aspect ratio.
     */
    public final void loadBgImage() {
        // Returns early when bgImage is no longer alive, for example when the posted call runs
        // after the view has gone away.
        if (!UIExtKt.isViewAlive(bgImage)) return;
        final int viewHeight = bgImage.getHeight();
        final int cacheSize = this.cacheRequestBgSize;
        RequestOptions options = AppGlideOptions.topOrBottomCropWidth(1, false);
        // The memory cache is skipped only when both heights are positive and differ, for example
        // 600 at bind time and 720 now, so the image is decoded again for the new size.
        if (cacheSize != viewHeight && cacheSize > 0 && viewHeight > 0) {
            options = options.skipMemoryCache(true);
        }
        int width = bannerContainer.getWidth();
        final int containerHeight = bannerContainer.getHeight();
        final int height;
        if (mData != null && !TextUtils.isEmpty(mData.getBg_down_image_url())) {
            GlideApp.with(bgImage.getContext())
                    .load(mData.getBg_down_image_url())
                    .error(R.mipmap.module_list_bg_header_bottom)
                    .apply(options)
                    .into(bgImage);
            // The picture size comes from the image URL. For a 750x600 picture and a width of
            // 1080, the height is 1080*600/750 = 864.
            int[] wh = NewsUtils.getPictureSize(mData.getBg_down_image_url());
            if (wh[0] > 0 && wh[1] > 0) {
                height = width * wh[1] / wh[0];
            } else {
                // When the URL gives no usable size, a 1125x1020 ratio is assumed. With a width of
                // 1080 that gives 1080*1020/1125 = 979 after integer division.
                int defaultWidth = 1125, defaultHeight = 1020;
                height = width * defaultHeight / defaultWidth;
            }
        } else {
            GlideApp.with(bgImage.getContext())
                    .load(R.mipmap.module_list_bg_header_bottom)
                    .apply(options)
                    .into(bgImage);
            int defaultWidth = 1125, defaultHeight = 1020;
            height = width * defaultHeight / defaultWidth;
        }
        // For example, a container height of 1200 and an image height of 979 give a filler of 221
        // px below the image.
        setBgPadding(containerHeight - height);
    }

    /**
     * A positive value shows bgView at that height; zero or a negative value hides it, which is
     * the case when the image is at least as tall as the container.
     */
    public final void setBgPadding(int padding) {
        if (padding > 0) {
            bgView.setVisibility(View.VISIBLE);
            UIExtKt.setHeight(bgView, padding);
        } else {
            bgView.setVisibility(View.GONE);
        }
    }

    /**
     * A banner page click opens the article through the fragment when one is found, otherwise
     * through the view's context. Only the fragment path reports analytics, using the live-channel
     * event when the fragment's channel_type argument is "live".
     */
    @Override
    public void onItemClick(View view, final int position) {
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        final ArticleBean article = adapter.getArticle(position);
        Fragment fragment = UIExtKt.findFragment(hostView);
        if (fragment == null) {
            NewsUtils.itemClick(view.getContext(), article);
        } else {
            NewsUtils.itemClick(fragment, article);
            if (fragment.getArguments() != null && TextUtils.equals(fragment.getArguments().getString("channel_type"), "live")) {
                AnalyListUtils.analy300003(itemView, article);
            } else {
                AnalyListUtils.analy200005(itemView, article);
            }
        }
    }

    /**
     * Removes the first banner item whose business tag equals the given tag, then rebuilds the
     * banner. An empty tag, a missing adapter or items list, or no matching item leaves everything
     * unchanged.
     */
    @Override
    public void onItemTextClick(final String tag) {
        if (TextUtils.isEmpty(tag) || adapter == null || items == null) return;

        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getBusinessTag(), tag)) {
                pos = i;
                break;
            }
        }
        if (pos < 0) return;

        // Auto scroll is paused before the adapter is replaced, and setAuto is worked out again
        // because the removal can leave a single item, which turns the carousel off.
        banner.pauseAuto();
        items.remove(pos);
        adapter = new RecommendFocusAdapter(items);
        adapter.setOnItemClickListener(this);
        setupBannerListeners();
        banner.setAuto(isCarouselEnabled());
        banner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        indicator.setupWithBanner(banner);
    }

    /**
     * With an AbsAutoPlayVideoFragment host, the code checks NewsUtils.isVideoPlaying for the
     * current article. If the manager holds a paused player in this same container, that player
     * resumes; otherwise the fragment starts playback for this holder and banner auto scroll
     * pauses. Any other host gets a plain click on the view.
     */
    @Override
    public void onItemViewClick(View view, ViewGroup container) {
        // 手动点击播放视频
        Fragment fragment = UIExtKt.findFragment(hostView);
        if (fragment instanceof AbsAutoPlayVideoFragment) {
            if (NewsUtils.isVideoPlaying(getArticle())) {
                if (ListVideoPlayerManager.getInstance().getBuilder() != null
                        && ListVideoPlayerManager.getInstance().getBuilder().getContainer() != null
                        && ListVideoPlayerManager.getInstance().getMediaController() != null
                        && ListVideoPlayerManager.getInstance().getMediaController().isPaused()
                        && ListVideoPlayerManager.getInstance().getBuilder().getContainer() == container) {
                    ListVideoPlayerManager.getInstance().getMediaController().play();
                } else {
                    ((AbsAutoPlayVideoFragment) fragment).startVideoPlayback(this);
                    banner.pauseAuto();// 暂停走马灯
                }
            }
        } else {
            view.callOnClick();
        }
    }

    /**
     * Returns the item at the banner's current index, or null when there is no banner or items
     * list, or when the index is past the end of items.
     */
    @Override
    public ArticleBean getArticle() {
        if (banner != null && items != null && banner.getCurrentItem() < items.size()) {
            return items.get(banner.getCurrentItem());
        } else {
            return null;
        }
    }

    /**
     * Rotation runs only with bound data, something to rotate (a carousel or a marquee row), and
     * all three state flags true.
     */
    private boolean shouldAutoPlay() {
        return mData != null && (isCarouselEnabled() || hasMarqueeData()) && userVisible && attached && resumed;
    }

    /**
     * Dereferences mData, so callers must have bound data first; it needs the carousel flag and at
     * least two items.
     */
    public final boolean isCarouselEnabled() {
        return mData.isFocus_carousel() && items != null && items.size() > 1;
    }

    /**
     * True when at least one of the three row lists exists and is not empty.
     */
    public final boolean hasMarqueeData() {
        return !((firstMarqueeList == null || firstMarqueeList.isEmpty())
                && (secondMarqueeList == null || secondMarqueeList.isEmpty())
                && (thirdMarqueeList == null || thirdMarqueeList.isEmpty()));
    }

    /**
     * Marquee messages advance every present row by one article and then schedule the next
     * MSG_SCROLL_NEXT, so the loop keeps running until stopPlayback removes the pending messages.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int marqueeDelay; // 走马灯每次滚动间隔
        if (msg.what == MSG_SCROLL_NEXT || msg.what == MSG_START_MARQUEE) {
            // Only the start message passes true to setText, which separates the first display
            // from later rotations.
            boolean first = (msg.what == MSG_START_MARQUEE);
            int duration1, duration2, duration3;
            duration1 = duration2 = duration3 = 0;
            if (firstMarqueeList != null && !firstMarqueeList.isEmpty()) {
                // A row whose next article has an empty title is hidden and adds no scroll time;
                // its article is still stored, so the row's click handler can open it.
                firstArticle = firstMarqueeList.next();
                String listTitle = firstArticle.getList_title();
                if (!TextUtils.isEmpty(listTitle)) {
                    duration1 = firstMarquee.calculateDuration(listTitle);
                    firstMarquee.setText(listTitle, first);
                    firstMarquee.setVisibility(View.VISIBLE);
                } else {
                    firstMarquee.setVisibility(View.GONE);
                }
            }
            if (secondMarqueeList != null && !secondMarqueeList.isEmpty()) {
                secondArticle = secondMarqueeList.next();
                String listTitle = secondArticle.getList_title();
                if (!TextUtils.isEmpty(listTitle)) {
                    duration2 = secondMarquee.calculateDuration(listTitle);
                    secondMarquee.setText(listTitle, first);
                    secondMarquee.setVisibility(View.VISIBLE);
                } else {
                    secondMarquee.setVisibility(View.GONE);
                }
            }
            if (thirdMarqueeList != null && !thirdMarqueeList.isEmpty()) {
                thirdArticle = thirdMarqueeList.next();
                String listTitle = thirdArticle.getList_title();
                if (!TextUtils.isEmpty(listTitle)) {
                    duration3 = thirdMarquee.calculateDuration(listTitle);
                    thirdMarquee.setText(listTitle, first);
                    thirdMarquee.setVisibility(View.VISIBLE);
                } else {
                    thirdMarquee.setVisibility(View.GONE);
                }
            }
            // Worked example for a start message: row durations of 1500, 0 and 800 become
            // 3000+1500+2000=6500, 3000 and 3000+800+2000=5800, so the next tick comes after 6500
            // ms.
            marqueeDelay = first ? 3000 : 3800;
            // 有滚动时长的行额外停留 2000ms，取三行中最长的作为下次切换的延时
            duration1 = duration1 > 0 ? marqueeDelay + duration1 + 2000 : duration1 + marqueeDelay;
            duration2 = duration2 > 0 ? marqueeDelay + duration2 + 2000 : duration2 + marqueeDelay;
            duration3 = duration3 > 0 ? marqueeDelay + duration3 + 2000 : duration3 + marqueeDelay;
            int max = Math.max(duration1, duration2);
            max = duration3 > max ? duration3 : max;
            // The longest row sets the delay, so every row's title finishes scrolling before any
            // row changes.
            handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, max);
            return true;
        } else if (msg.what == MSG_PLAY_VIDEO) {
            Fragment fragment = UIExtKt.findFragment(hostView);
            if (resumed && attached && userVisible && (fragment instanceof AbsAutoPlayVideoFragment)) {
                ((AbsAutoPlayVideoFragment) fragment).autoPlayVisibleVideo();
            }
        }
        // Returns false for MSG_PLAY_VIDEO and for any unknown message.
        return false;
    }

    /**
     * Impressions are reported for every selection, including the first one after bind. The video
     * step after it is skipped once per bind through ignoreScroll.
     */
    @Override
    public void onPageSelected(final int position) {
        // banner切换页面后延时检测可见视频并自动播放
        reportImpression(position);
        if (ignoreScroll) {
            ignoreScroll = false;
            return;
        }
        if (resumed && attached && userVisible) {
            // When a player exists and does not keep audio focus, it is released before the new
            // page's video is considered.
            if (ListVideoPlayerManager.getInstance().getBuilder() != null) {
                if (!ListVideoPlayerManager.getInstance().getBuilder().isKeepAudioFocus()) {
                    ListVideoPlayerManager.getInstance().onDestroy();
                }
            }
            // Replacing the pending message means fast swipes lead to a single play check, 800 ms
            // after the last page selected.
            handler.removeMessages(MSG_PLAY_VIDEO);
            handler.sendEmptyMessageDelayed(MSG_PLAY_VIDEO, 800);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    /**
     * When scrolling settles while this page's video container is playing, auto scroll pauses so
     * the banner does not move away from the video.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // 0: 滑动停止
        if (state == 0) {
            ShortVideoBuilder builder = ListVideoPlayerManager.getInstance().getBuilder();
            if (ListVideoPlayerManager.getInstance().isPlayingNow()
                    && builder != null
                    && builder.getContainer() == getVideoContainer()) {
                // 当前页视频播放中，暂停走马灯
                banner.pauseAuto();
            }
        }
    }

    /**
     * Stops first so that several callbacks arriving close together (attach, resume, visibility)
     * never leave duplicate marquee messages queued.
     */
    private void resumePlayback() {
        stopPlayback();
        if (!shouldAutoPlay()) {
            return;
        }
        // The first marquee tick is handled as soon as the queue runs, and the banner's auto play
        // starts at the same time.
        handler.sendEmptyMessage(MSG_START_MARQUEE);
        banner.startAutoPlay();
    }

    private void stopPlayback() {
        // Returns early if the views are not set, in which case there are no messages to cancel
        // either.
        if (firstMarquee == null) return;
        firstMarquee.resetMarquee();
        secondMarquee.resetMarquee();
        thirdMarquee.resetMarquee();
        // All three message kinds are removed, which also cancels a pending video auto-play check.
        handler.removeMessages(MSG_START_MARQUEE);
        handler.removeMessages(MSG_SCROLL_NEXT);
        handler.removeMessages(MSG_PLAY_VIDEO);
        banner.pauseAuto();// 焦点图暂停走马灯
    }

    /**
     * The visibility flag is stored before resumePlayback, because shouldAutoPlay reads it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible) {
            resumePlayback();
        } else {
            stopPlayback();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The attached flag is set before resumePlayback for the same reason.
        attached = true;
        resumePlayback();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        stopPlayback();
    }

    public BannerView getBanner() {
        return banner;
    }

    /**
     * 获取当前可视page view
     */
    public View getCurrentPageView() {
        // Finds the child of the banner's view pager whose tag_position matches the current item.
        // Returns null when there is no banner, no pager, no children or no match.
        if (banner == null) return null;
        ViewGroup g = banner.getViewPager();
        if (g == null) return null;
        int count = g.getChildCount();
        if (count <= 0) return null;
        for (int i = 0; i < count; i++) {
            View view = g.getChildAt(i);
            if (view == null) continue;
            Object position = view.getTag(R.id.tag_position);
            if (position instanceof Integer && ((Integer) position) == banner.getCurrentItem()) {
                return view;
            }
        }
        return null;
    }

    /**
     * 获取焦点图指示器，多于一张时才返回
     */
    public ViewGroup getIndicatorIfMultiple() {
        // The indicator is returned only when there are at least two banner items; otherwise null.
        return (items == null || items.size() <= 1) ? null : indicator;
    }

    /**
     * 获取当前page view内的某个container
     */
    public View getCurrentContainer() {
        View pageView = getCurrentPageView();
        return pageView.findViewById(R.id.module_list_cl_container);
    }

    /**
     * Removes itself first and then adds itself to the lifecycle found from hostView; nothing is
     * registered when no lifecycle is found.
     */
    private void registerLifecycle() {
        unregisterLifecycle();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(hostView);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    private void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(hostView);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    /**
     * Created with this holder as its callback, so every message goes to handleMessage on the
     * Looper of the thread that builds the holder.
     */
    public Handler handler = new Handler(this);

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Clearing or setting resumed before stopping or resuming keeps the flag and the message
        // queue in step when the view lifecycle changes.
        resumed = true;
        resumePlayback();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        resumed = false;
        stopPlayback();
    }

    /**
     * Only bgImage registers this listener; it opens the channel's picture link when one is set,
     * and ignores rapid repeat clicks.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isDoubleClick()) return;
        if (v == bgImage) {
            // 图片区域点击
            if (!TextUtils.isEmpty(mData.getChannel_down_pic_link_url())) {
                Nav.with(v.getContext()).to(mData.getChannel_down_pic_link_url());
            }
        }
    }

    /**
     * 上报广告展示
     */
    public final void reportImpression(final int position) {
        // Positions outside items are ignored, for example an index that is no longer valid after
        // onItemTextClick removed an item.
        if (items == null) return;
        if (position < 0 || position >= items.size()) return;
        // 上报广告曝光
        final ArticleBean article = items.get(position);
        // An impression is sent only for items that have both a business tag and an impression
        // tracker URL.
        if (article != null
                && !TextUtils.isEmpty(article.getBusinessTag())
                && !TextUtils.isEmpty(article.getImp_tracker())) {
            new AdReportTask(article.getImp_tracker()).exe();
        }
    }

    /**
     * Adds this holder as a page-change listener on every call. It sets the holder as the
     * adapter's delete listener when at least one non-null item has an empty business tag.
     */
    public final void setupBannerListeners() {
        banner.addOnPageChangeListener(this);
        for (ArticleBean item : items) {
            if (item != null && TextUtils.isEmpty(item.getBusinessTag())) {
                adapter.setOnBannerItemDeleteListener(this);
                break;
            }
        }
    }

    /**
     * 当前页的视频容器
     */
    @Override
    @Nullable
    public ViewGroup getVideoContainer() {
        // Returns the video container inside the current banner page, or null when no page matches
        // the current item.
        View currentPageView = getCurrentPageView();
        if (currentPageView == null) {
            return null;
        }
        return currentPageView.findViewById(R.id.module_list_rl_banner_video_container);
    }

}
