/*
 * A composite header view: a logo strip that can rotate to a "tide community" Lottie item, a
 * search box with rotating hot-search words, and newspaper and service buttons. The constructor
 * runs four steps in a fixed order. It inflates the layout, adds the flipper items from the
 * resource config, colours everything from the tab, the theme or the defaults, and then fetches
 * hot words asynchronously. Later calls to applyHeaderStyle or bindResources restyle or rebuild
 * the same views. Hot-word colour is kept in textColor so that words arriving after styling are
 * tinted the same way. setFlipping lets the host pause or resume both flippers.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.model.ThemeGlobalConfig;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.torvavel.news.analytics.Analytics;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.ui.widget.CustomAdapterViewFlipper;
import com.selrovel.core.ui.widget.CustomViewFlipper;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.MD5;
import com.selrovel.core.utils.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.adapter.HotSearchWordsAdapter;
import zjol.com.cn.news.home.bean.HotSearchBean;
import zjol.com.cn.news.home.bean.HotSearchResponse;
import zjol.com.cn.news.home.task.HotSearchTask;

public class OnLineHeader extends ConstraintLayout implements View.OnClickListener {

    /**
     * Integer.MIN_VALUE means no style has been applied yet; while it holds, refreshHotWords
     * leaves the words' own colours alone.
     */
    private int textColor = Integer.MIN_VALUE;

    private ImageView logoImage;
    private CustomViewFlipper logoFlipper;
    private View logoItemView;
    private LottieAnimationView tideAnimation;
    private View tideItemView;
    private ImageView navIcon;
    private View searchView;
    private TextView hintText;
    private CustomAdapterViewFlipper hotSearchFlipper;
    private ImageView searchIcon;
    private ImageView serviceIcon;

    /**
     * The adapter is built around hotSearchWords itself, so loadHotSearch refills that same list
     * in place rather than replacing it.
     */
    private HotSearchWordsAdapter hotSearchAdapter;
    private List<HotSearchBean> hotSearchWords = new ArrayList<>();
    /**
     * Starts as the built-in mini-program route with a fixed id; bindResources may replace it with
     * the configured community link, and both tide click handlers navigate to it.
     */
    private String miniProgramUrl;

    public OnLineHeader(Context context) {
        this(context, null);
    }

    public OnLineHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters. initView must assign navIcon before bindResources, which returns early
     * when it is null. bindResources creates logoImage and the tide view before applyHeaderStyle
     * tints logoImage and sets the Lottie asset.
     */
    public OnLineHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init view
        initView(context);

        // apply resources
        bindResources(context, SettingBiz.get().getResourceBiz());

        // apply theme
        applyHeaderStyle(context, null);

        // load hot search words
        loadHotSearch();
    }

    /**
     * Finds the header's child views, wires the click handlers, attaches the hot-word adapter and
     * builds the default mini-program URL from the API scheme and router host.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_news_header_layout, this, true);
        logoFlipper = view.findViewById(R.id.module_news_view_flipper_logo);
        navIcon = view.findViewById(R.id.module_news_nav_icon);
        searchView = view.findViewById(R.id.module_news_view_search);
        hintText = view.findViewById(R.id.tv_hint);
        hotSearchFlipper = view.findViewById(R.id.v_scroll_layout);
        searchIcon = view.findViewById(R.id.iv_search);
        serviceIcon = view.findViewById(R.id.iv_service);

        searchView.setOnClickListener(this);
        navIcon.setOnClickListener(this);
        serviceIcon.setOnClickListener(this);
        // In debug builds a long press on the search box opens the debug user centre; returning
        // false leaves the long press unconsumed.
        if (UIUtils.isDebug()) {
            searchView.setOnLongClickListener(v -> {
                Nav.with(context).to(context.getString(R.string.router_path_user_center_debug));
                return false;
            });
        }

        hotSearchAdapter = new HotSearchWordsAdapter(hotSearchWords);
        hotSearchFlipper.setAdapter(hotSearchAdapter);
        miniProgramUrl = new Uri.Builder()
                .scheme(APIManager.scheme(context))
                .authority(APIManager.routerHost(context))
                .path(context.getString(R.string.router_path_fin_clip_mini_program))
                .appendQueryParameter("id", "FINCLIP_APP_ID")
                .toString();
    }

    /**
     * Picks colours and icons from one of three sources in priority order: the tab's navHead when
     * given, otherwise the ThemeManager theme, otherwise white and the bundled icons. Each colour
     * parse is wrapped on its own, so a bad value only leaves that one colour at its default. The
     * method ends by tinting the views, recolouring hot words and rebuilding the rounded search
     * background.
     */
    public void applyHeaderStyle(Context context, TabBean.NavHeadBean navHead) {
        int logoColor = Color.WHITE;
        int mainColor = Color.WHITE;
        int hintColor = ContextCompat.getColor(context, R.color.color_p80ffffff);
        int bgColor = ContextCompat.getColor(context, R.color.color_p20ffffff);
        // The defaults above survive unless a source gives a parseable colour, e.g. an empty
        // channel logo colour keeps logoColor white.
        if (navHead != null) {
            // logo color
            try {
                if (!TextUtils.isEmpty(navHead.getChannel_logo_color()))
                    logoColor = Color.parseColor(navHead.getChannel_logo_color());
            } catch (Exception e) {
                e.printStackTrace();
                logoColor = Color.WHITE;
            }

            // load service icon
            if (!TextUtils.isEmpty(navHead.getService_pic_url())) {
                GlideApp.with(serviceIcon)
                        .load(navHead.getService_pic_url())
                        .apply(AppGlideOptions.fitCenterError(R.mipmap.module_news_ic_service))
                        .into(serviceIcon);
            } else {
                GlideApp.with(serviceIcon)
                        .load(R.mipmap.module_news_ic_service)
                        .into(serviceIcon);
            }

            // load newspaper icon
            if (!TextUtils.isEmpty(navHead.getPaper_pic_url())) {
                GlideApp.with(navIcon)
                        .load(navHead.getPaper_pic_url())
                        .apply(AppGlideOptions.fitCenterError(R.mipmap.module_news_ic_newspaper))
                        .into(navIcon);
            } else {
                GlideApp.with(navIcon)
                        .load(R.mipmap.module_news_ic_newspaper)
                        .into(navIcon);
            }

            // lottie
            if (!TextUtils.isEmpty(navHead.getAnimate_json_url())) {
                // Loads the animation from the network with the MD5 of the URL as cache key. Both
                // listeners fire later, so they re-check tideAnimation, which bindResources may
                // have cleared by then.
                LottieCompositionFactory.fromUrl(context, navHead.getAnimate_json_url(), MD5.md5(navHead.getAnimate_json_url()))
                        .addListener(this::onLottieComposition)
                        .addFailureListener(this::onLottieError);
            } else if (tideAnimation != null) {
                tideAnimation.setAnimation("module_news_tide_community.json");
            }

            // hintColor is mainColor at alpha 0xb3 (about 70%), made by inserting "b3" after '#':
            // "#FF0000" becomes "#b3ff0000". If the value already has an alpha, e.g. "#80FF0000",
            // the insert makes 11 characters. That parse throws, so mainColor is updated but
            // hintColor keeps its default.
            try {
                if (!TextUtils.isEmpty(navHead.getSearch_icon_color())) {
                    mainColor = Color.parseColor(navHead.getSearch_icon_color());
                    hintColor = Color.parseColor(new StringBuilder(navHead.getSearch_icon_color().toLowerCase(Locale.getDefault()))
                            .insert(1, "b3")
                            .toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(navHead.getSearch_bottom_color()))
                    bgColor = Color.parseColor(navHead.getSearch_bottom_color());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (ThemeManager.getInstance().getThemeBean() != null) {
            // Theme images are local file paths; each is used only if the file exists, otherwise
            // the bundled resource is loaded.
            ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();

            // load service icon
            if (!TextUtils.isEmpty(themeBean.getService_image_path()) && new File(themeBean.getService_image_path()).exists()) {
                GlideApp.with(serviceIcon)
                        .load(themeBean.getService_image_path())
                        .apply(AppGlideOptions.fitCenterError(R.mipmap.module_news_ic_service))
                        .into(serviceIcon);
            } else {
                GlideApp.with(serviceIcon)
                        .load(R.mipmap.module_news_ic_service)
                        .into(serviceIcon);
            }

            // load newspaper icon
            if (!TextUtils.isEmpty(themeBean.getNewspaper_image_path()) && new File(themeBean.getNewspaper_image_path()).exists()) {
                GlideApp.with(navIcon)
                        .load(themeBean.getNewspaper_image_path())
                        .apply(AppGlideOptions.fitCenterError(R.mipmap.module_news_ic_newspaper))
                        .into(navIcon);
            } else {
                GlideApp.with(navIcon)
                        .load(R.mipmap.module_news_ic_newspaper)
                        .into(navIcon);
            }

            // lottie
            if (!TextUtils.isEmpty(themeBean.getTide_community_lottie_json_path()) && new File(themeBean.getTide_community_lottie_json_path()).exists()) {
                if (tideAnimation != null) {
                    try {
                        // The file path doubles as the Lottie cache key; an unreadable file only
                        // logs, leaving the previous animation in place.
                        tideAnimation.setAnimation(
                                new FileInputStream(themeBean.getTide_community_lottie_json_path()),
                                themeBean.getTide_community_lottie_json_path());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (tideAnimation != null) {
                tideAnimation.setAnimation("module_news_tide_community.json");
            }

            // theme work
            ThemeGlobalConfig config = themeBean.getGlobal_config();
            // Without a global config the theme only changes icons and animation, and all colours
            // stay at the defaults.
            if (config != null) {

                try {
                    if (!TextUtils.isEmpty(config.getLogo_color()))
                        logoColor = Color.parseColor(config.getLogo_color());
                } catch (Exception e) {
                    e.printStackTrace();
                    logoColor = Color.WHITE;
                }

                try {
                    if (!TextUtils.isEmpty(config.getSearch_main_color())) {
                        mainColor = Color.parseColor(config.getSearch_main_color());
                        hintColor = Color.parseColor(new StringBuilder(config.getSearch_main_color().toLowerCase(Locale.getDefault()))
                                .insert(1, "b3")
                                .toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (!TextUtils.isEmpty(config.getSearch_bg_color()))
                        bgColor = Color.parseColor(config.getSearch_bg_color());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // load default icon
            GlideApp.with(serviceIcon)
                    .load(R.mipmap.module_news_ic_service)
                    .into(serviceIcon);

            // load default newspaper icon
            GlideApp.with(navIcon)
                    .load(R.mipmap.module_news_ic_newspaper)
                    .into(navIcon);

            if (tideAnimation != null)
                tideAnimation.setAnimation("module_news_tide_community.json");

        }

        // logoImage is set in bindResources, so this relies on bindResources having run first, as
        // the constructor ensures.
        logoImage.setColorFilter(logoColor);
        searchIcon.setColorFilter(mainColor);
        hintText.setTextColor(hintColor);

        // Stored so that words loaded after this call are given the same hint colour in
        // refreshHotWords.
        textColor = hintColor;
        refreshHotWords();

        // A fresh drawable each call, with corners of the dp_15 dimension and the chosen fill
        // colour.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(UIUtils.getDimensionPixelSize(context, R.dimen.dp_15));
        background.setColor(bgColor);
        searchView.setBackground(background);
    }

    /**
     * Adds the logo item once, then decides whether the tide community item should be in the
     * flipper. It is shown when there is no resource config at all, or when a community link
     * exists and the review version in the config differs from this app's version name. Otherwise
     * the item is removed and its references are cleared.
     */
    public void bindResources(Context context, ResourceBiz resource) {
        if (navIcon == null) return;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Guarded so repeated calls do not inflate a second logo item into the flipper.
        if (logoItemView == null) {
            logoItemView = inflater.inflate(R.layout.module_news_flipper_item_logo, logoFlipper, true);
            logoImage = logoItemView.findViewById(R.id.module_news_iv_logo);
            logoItemView.setOnClickListener(v -> {
                onLogoClick(v);
            });
        }

        if (resource == null) {
            showTideCommunity();

        } else {
            ResourceBiz.CommonResourceInfo recourse = resource.common_resource_info;
            if (recourse != null && !TextUtils.isEmpty(recourse.shequ_link_url)) {
                ResourceBiz.CommonConfigInfo config = resource.common_config_info;
                // A missing config counts as "not the review version", so the link is used and the
                // tide item is shown.
                if (config == null ||
                        !TextUtils.equals(config.android_shenhe_version, AppUtils.getVersionName(context))) {
                    this.miniProgramUrl = resource.common_resource_info.shequ_link_url;

                    showTideCommunity();
                    return;
                }
            }

            // remove tide community when the link is missing or this is the review version
            logoFlipper.setAutoStart(false);
            // After removal tideAnimation is null, which later disables onLogoClick's navigation
            // and every Lottie update in applyHeaderStyle.
            if (tideItemView != null) {
                if (tideItemView.getParent() == logoFlipper) {
                    logoFlipper.removeView(tideItemView);
                }

                tideItemView = null;
                tideAnimation = null;
                logoFlipper.setOnViewChangedListener(null);
            }
        }

    }

    /**
     * Idempotent: when the tide item already exists nothing changes, so repeated calls do not add
     * duplicates or restart the flipper.
     */
    private void showTideCommunity() {
        if (tideItemView == null) {
            // The item is inflated without attaching and then added, so it follows the logo item
            // and sits at child index 1, the index onFlipViewChanged checks.
            tideItemView = LayoutInflater.from(getContext()).inflate(R.layout.module_news_flipper_item_tide_community, logoFlipper, false);
            logoFlipper.addView(tideItemView);
            tideAnimation = tideItemView.findViewById(R.id.module_news_lav_mini_program);
            tideItemView.setOnClickListener(this::onTideClick);

            // Auto start is set so that setFlipping can later pause and resume this flipper.
            logoFlipper.setAutoStart(true);
            logoFlipper.startFlipping();
            logoFlipper.setOnViewChangedListener(this::onFlipViewChanged);
        }
    }

    /**
     * Applies a composition downloaded by applyHeaderStyle, only if the tide view still exists.
     */
    private void onLottieComposition(LottieComposition asset) {
        if (tideAnimation != null) {
            tideAnimation.setComposition(asset);
        }
    }

    /**
     * On a download failure the bundled tide animation asset is used instead.
     */
    private void onLottieError(Throwable throwable) {
        if (tideAnimation != null) {
            tideAnimation.setAnimation("module_news_tide_community.json");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps too close together are dropped for all three buttons.
        if (ClickTracker.isFastClick()) return;

        if (v == searchView) {

            Bundle data = null;
            // Passes the currently shown hot word as "keyword" only when the rotating words are
            // visible. The index is bounds-checked against the list, which a reload may have
            // changed. Otherwise extras stay null and the search page opens empty.
            if (hotSearchFlipper.getVisibility() == VISIBLE && hotSearchWords != null && !hotSearchWords.isEmpty()) {
                int pos = hotSearchFlipper.getDisplayedChild();
                if (pos >= 0 && pos < hotSearchWords.size()) {
                    data = new Bundle();
                    data.putString("keyword", hotSearchWords.get(pos).getContent());
                }
            }

            Nav.with(getContext())
                    .setExtras(data)
                    .to(getContext().getString(R.string.router_path_news_search));

        } else if (v == navIcon) {
            // 点击增加订报入口点击事件
            Nav.with(v.getContext())
                    .to(new Uri.Builder()
                            .scheme(APIManager.scheme(getContext()))
                            .authority(APIManager.routerHost(getContext()))
                            .path(getContext().getString(R.string.router_path_newspaper))
                            .toString());

            Analytics.createBuilderWithPageAndTrack("100034", "导航区", false)
                    .eventName("点击营销入口")
                    .build()
                    .report();

        } else if (v == serviceIcon) {
            // 点击服务图标跳转服务页面
            Nav.with(v.getContext())
                    .to(getContext().getString(R.string.router_path_service));

            Analytics.createBuilderWithPageAndTrack("7000007", "首页", false)
                    .eventName("点击服务入口")
                    .build()
                    .report();
        }
    }

    /**
     * The logo item opens the mini-program only while the tide item exists, i.e. tideAnimation is
     * non-null.
     */
    private void onLogoClick(View v) {
        if (ClickTracker.isFastClick()) return;

        if (tideAnimation != null) {
            Nav.with(getContext())
                    .to(miniProgramUrl);
        }
    }

    private void onTideClick(View view) {
        if (ClickTracker.isFastClick()) return;

        Nav.with(getContext())
                .to(miniProgramUrl);
    }

    /**
     * Child 1 is the tide item. Its animation plays while it is shown and is reset to frame 0 and
     * cancelled when the flipper moves away. Unit.INSTANCE is returned because the listener is a
     * Kotlin function type.
     */
    private Unit onFlipViewChanged(Integer displayedChild) {
        if (displayedChild == 1) {
            if (tideAnimation != null) {
                tideAnimation.playAnimation();
            }
        } else {
            if (tideAnimation != null) {
                tideAnimation.setProgress(0);
                tideAnimation.cancelAnimation();
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Runs on each call, e.g. from the constructor. An empty or missing list and an error both
     * show the static hint and hide the flipper. Success swaps in the new words and auto-rotates
     * only when there are at least two.
     */
    public void loadHotSearch() {
        new HotSearchTask(new APIExpandCallBack<HotSearchResponse>() {
            @Override
            public void onSuccess(HotSearchResponse response) {
                if (response == null || response.getHot_word_list() == null ||
                        response.getHot_word_list().isEmpty()) {
                    // 无数据时展示默认文案
                    if (hintText != null) {
                        hintText.setVisibility(View.VISIBLE);
                    }

                    if (hotSearchFlipper != null) {
                        hotSearchFlipper.setVisibility(View.GONE);
                    }
                    return;
                }

                // 加载数据成功后再展示数据
                if (hintText != null) {
                    hintText.setVisibility(View.GONE);
                }

                if (hotSearchFlipper != null) {
                    hotSearchFlipper.setVisibility(View.VISIBLE);
                }

                // Refilled in place because the adapter holds this same list instance.
                hotSearchWords.clear();
                hotSearchWords.addAll(response.getHot_word_list());
                // With a single word the flipper is stopped and auto start is cleared, so
                // setFlipping(true) will not start it either.
                if (hotSearchWords.size() > 1) {
                    hotSearchFlipper.setAutoStart(true);
                    hotSearchFlipper.startFlipping();
                } else {
                    hotSearchFlipper.setAutoStart(false);
                    hotSearchFlipper.stopFlipping();
                }
                refreshHotWords();
                // The flipper adds its first word on the layout after the change, but only while no
                // other change of the same count comes first (the header's styles notify too).
                hotSearchFlipper.setDisplayedChild(0);
            }

            @Override
            public void onError(int errCode, String msg) {
                // The parent handler runs first, before the header falls back to the static hint.
                super.onError(errCode, msg);

                // 加载数据失败时展示默认文案
                if (hintText != null) {
                    hintText.setVisibility(View.VISIBLE);
                }

                if (hotSearchFlipper != null) {
                    hotSearchFlipper.setVisibility(View.GONE);
                }
            }
        }).exe();
    }

    /**
     * Applies the stored hint colour to every word, then asks the adapter to redraw; with no style
     * applied yet the words keep their colours.
     */
    public void refreshHotWords() {
        if (textColor != Integer.MIN_VALUE) {
            for (HotSearchBean word : hotSearchWords) {
                word.setTextColor(textColor);
            }
        }

        if (hotSearchAdapter != null) {
            hotSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only flippers with auto start set are touched. A single-word hot list, or a logo flipper
     * without the tide item, stays still even when start is true.
     */
    public void setFlipping(boolean start) {
        if (hotSearchFlipper != null) {
            if (hotSearchFlipper.isAutoStart()) {
                if (start) {
                    hotSearchFlipper.startFlipping();
                } else {
                    hotSearchFlipper.stopFlipping();
                }
            }
        }

        if (logoFlipper != null) {
            if (logoFlipper.isAutoStart()) {
                if (start) {
                    logoFlipper.startFlipping();
                } else {
                    logoFlipper.stopFlipping();
                }
            }
        }
    }
}
