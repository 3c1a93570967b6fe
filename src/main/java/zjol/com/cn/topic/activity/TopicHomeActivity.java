/*
 * Shows the detail page for one topic: it reads the topic id from the launching intent, requests
 * the topic, then fills a collapsing header and a two-tab pager of topic content. onCreate
 * inflates the layout, reads the id, binds views and starts the request. When data arrives,
 * bindTopic stores it in topicBean, builds the tabs, fills the header and sets up the hot-sort
 * popup. Click handlers for share, favorite, publish and the rank-rule dialog do nothing until
 * topicBean is set. A stay-time tracker is rebuilt on each resume and sent on each pause, and app
 * bar scrolling fades a compact toolbar in and out.
 */
package zjol.com.cn.topic.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.type.PublishType;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnCustomShareMediaListener;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.widget.CommunitySelectDialog;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.HtmlUtils;

import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import zjol.com.cn.tab_layout.OnTabSelectListener;
import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.topic.R;
import zjol.com.cn.topic.adapter.TopicPageAdapter;
import zjol.com.cn.topic.bean.TopicHomeBean;
import zjol.com.cn.topic.fragment.RankRuleDialogFragment;
import zjol.com.cn.topic.fragment.TopicListFragment;
import zjol.com.cn.topic.other.TopicEventTracker;
import zjol.com.cn.topic.task.TopicHomeRequest;
import zjol.com.cn.topic.viewmodel.TopicListViewModel;
import zjol.com.cn.topic.widget.HotSortPopupWindow;

/**
 * 话题详情，包含普通话题、短视频话题等
 */
public class TopicHomeActivity extends DailyActivity implements View.OnClickListener {

    /**
     * Stay-time tracker, built with the third create argument true, unlike the one-shot events in
     * this class. It is first built in bindTopic and rebuilt in onResume, and onPause sends
     * whichever one is current.
     */
    private AnalyticsTracker stayAnalytics;

    /**
     * Created in setupTabs on each successful load, so it is null before data arrives; the
     * hot-sort callback checks for that.
     */
    private TopicPageAdapter pageAdapter;

    /**
     * Filled lazily by getViewModel. ViewModelProviders.of(this) scopes it to this activity, so
     * any other lookup on the same activity gets the same instance.
     */
    private TopicListViewModel viewModel;

    private CoordinatorLayout detailContainer;

    private AppBarLayout appBarLayout;

    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;

    private Toolbar ugcToolbar;

    private RelativeLayout spandTopBar;

    private ImageView spandBack;

    private TextView logoText;

    private ImageView rankLogo;

    private TextView titleText;

    private TextView rankRuleText;

    private TextView publishPeople;

    private LinearLayout praiseContainer;

    private View praiseDivider;

    private TextView countText;

    private TextView priseText;

    private TextView joinTopicButton;

    private ImageView topBarBack;

    private TextView topBarTitle;

    private TextView topBarRule;

    private ImageView spandShare;

    private ImageView topBarShare;

    private ImageView logoImage;

    private ImageView headerImage;

    private RelativeLayout errorTopBar;

    private LinearLayout removedContainer;

    private TextView descText;

    /**
     * Null until the first response whose topic label is non-null. Most handlers return early
     * while it is null, and code past those checks calls getTopic_label() without a null check.
     */
    private TopicHomeBean topicBean;

    /**
     * Read in readTopicIdFromIntent and passed to both the request and the page adapter; it stays
     * null if the intent supplies no non-empty id.
     */
    private String topicId;

    /**
     * Set from the label in bindTopic. The value 1 selects the video branch for publishing, the
     * analytics source, the stay-time title and the join-button text.
     */
    private int topicType;

    private String topicName;

    /**
     * Always holds two entries: hot at index 0, latest at index 1. Only index 0 gets the sort
     * arrow and popup.
     */
    private List<TabBean> tabs;

    private String stayTimeTitle;

    /**
     * Chosen by topic type in bindTopic and passed to every tracker and share analytic; it is null
     * before the first load.
     */
    private String analyticsSource;

    /**
     * 收藏话题
     */
    private void favoriteTopic(final View view) {
        // After a successful toggle, view.isSelected() is taken as the new followed state. That
        // value is written back to the label, so the next share sheet opens with the right
        // favorite flag, and it picks which of the favorite or unfavorite events is tracked.
        UmengShareUtils.favorite(view, topicId, 2, new OnCollectListener() {
            @Override
            public void onOperationSuccess() {
                if (topicBean != null && topicBean.getTopic_label() != null) {
                    topicBean.getTopic_label().setFollowed(view.isSelected());
                    if (view.isSelected()) {
                        TopicEventTracker.trackFavorite(view.getContext(), topicBean.getTopic_label(), analyticsSource);
                    } else {
                        TopicEventTracker.trackUnfavorite(view.getContext(), topicBean.getTopic_label(), analyticsSource);
                    }
                }
            }

            // On failure the label's followed flag is left unchanged and nothing is tracked.
            @Override
            public void onOperationFail() {

            }
        });
    }

    /**
     * Checks the extras first and the data URI second, so a non-empty value from the URI wins when
     * both exist. An empty value never overwrites an id that is already set.
     */
    private void readTopicIdFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String tempId = bundle.getString("topic_id");
            if (!TextUtils.isEmpty(tempId)) {
                topicId = tempId;
            }
        }
        if (getIntent() != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            String tempId = data.getQueryParameter("");
            if (!TextUtils.isEmpty(tempId)) {
                topicId = tempId;
            }
        }
    }

    /**
     * Lazy getter, so the provider lookup runs only on the first app bar offset callback.
     */
    private TopicListViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(TopicListViewModel.class);
        }

        return viewModel;
    }

    /**
     * 参与话题
     */
    private void publishToTopic() {
        // No label is checked here because bindTopic assigns topicBean only when getTopic_label()
        // is non-null.
        if (topicBean == null) {
            return;
        }
        // The name is URI-encoded because it is appended as a query value, e.g. "a b" becomes
        // "a%20b".
        String topicName = topicBean.getTopic_label().getName();
        if (topicName != null) {
            topicName = Uri.encode(topicName);
        }
        // Video topics go straight to the video publisher. Every other type first asks the user
        // which kind of post to make.
        if (topicType == 1) {
            //去发布视频
            Nav.with(this).toPath(getString(R.string.router_path_native_publish_video) + "?topicName=" + topicName);


        } else {
            // Copied into a final local so the anonymous dialog callback can capture it.
            final String finalTopicName = topicName;
            CommunitySelectDialog.showCommunitySelectDialog(this, new Function1<PublishType, Unit>() {
                @Override
                public Unit invoke(PublishType type) {
                    // Checked again because the dialog answers later, after the user picks.
                    if (topicBean == null) {
                        return Unit.INSTANCE;
                    }
                    String moduleName;
                    if (type == PublishType.SHORT_NEWS) {
                        moduleName = "";
                    } else if (type == PublishType.SHORT_VIDEO) {
                        moduleName = "";
                    } else {
                        moduleName = "";
                    }
                    AnalyticsTracker.create("", "", false)
                            .eventName("")
                            .moduleName(moduleName)
                            .topicId(topicBean.getTopic_label().getId())
                            .topicName(topicBean.getTopic_label().getName())
                            .build()
                            .send();
                    // Only SHORT_NEWS and SHORT_VIDEO navigate; any other choice sends the
                    // analytics event above and stops.
                    if (type == PublishType.SHORT_NEWS) {
                        Nav.with(TopicHomeActivity.this)
                                .toPath(getString(R.string.router_path_native_community_publish_moments) + "?topicName=" + finalTopicName);
                    } else if (type == PublishType.SHORT_VIDEO) {
                        Nav.with(TopicHomeActivity.this).toPath(getString(R.string.router_path_native_publish_video) + "?topicName=" + finalTopicName);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        // This click event is tracked only for video topics, after navigation has been requested.
        if (topicBean != null && topicType == 1) {
            AnalyticsTracker.create("", "", false)
                    .eventName("点击我也要拍")
                    .topicId(topicBean.getTopic_label().getId())
                    .topicName(topicBean.getTopic_label().getName())
                    .build().send();
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // All eight views share onClick, which dispatches on view id, so the fast-click throttle
        // there covers each of them.
        spandBack.setOnClickListener(this);
        joinTopicButton.setOnClickListener(this);
        topBarBack.setOnClickListener(this);
        errorTopBar.setOnClickListener(this);
        spandShare.setOnClickListener(this);
        topBarShare.setOnClickListener(this);
        rankRuleText.setOnClickListener(this);
        topBarRule.setOnClickListener(this);
    }

    /**
     * 适配状态栏高度
     */
    private void applyStatusBarInset() {
        // Pushes the header, toolbar and error bar below the status bar by adding to their current
        // sizes. For that reason it must run only once, e.g. with a 24 px status bar a 56 px
        // toolbar becomes 80 px with 24 px top padding, keeping 56 px for content.
        int statusHeight = DisplayUtils.getStatusBarHeight();
        // The casts depend on spandTopBar sitting in a ConstraintLayout and errorTopBar in a
        // LinearLayout in the layout file.
        ConstraintLayout.LayoutParams spandTopBarParams = (ConstraintLayout.LayoutParams) spandTopBar.getLayoutParams();
        spandTopBarParams.topMargin = statusHeight + spandTopBarParams.topMargin;

        ugcToolbar.getLayoutParams().height += statusHeight;
        ugcToolbar.setPadding(0, statusHeight, 0, 0);

        LinearLayout.LayoutParams errorTopBarParams = (LinearLayout.LayoutParams) errorTopBar.getLayoutParams();
        errorTopBarParams.height += statusHeight;
        errorTopBar.setPadding(0, statusHeight, 0, 0);
    }

    /**
     * Called from bindTopic on every successful load and builds a new tab list and adapter each
     * time. It requires topicBean and its label to be non-null.
     */
    private void setupTabs() {
        int hotSortBy = topicBean.getTopic_label().getHot_sort_by();
        tabs = new ArrayList<>();
        TabBean tab1 = new TabBean();
        tab1.setCode("hot_tab");
        // The hot tab's label depends on whether recent-hot sorting is enabled and, if so, on
        // whether hot_sort_by is 2.
        if (topicBean.getTopic_label().isEnable_recent_hot()) {
            if (hotSortBy == 2) {
                tab1.setName("");
            } else {
                tab1.setName("");
            }
        } else {
            tab1.setName("");
        }

        TabBean tab2 = new TabBean();
        tab2.setCode("latest_tab");
        tab2.setName("");
        tabs.add(tab1);
        tabs.add(tab2);

        pageAdapter = new TopicPageAdapter(getSupportFragmentManager(), topicId, tabs);
        // With only two pages, this limit keeps both fragments created while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (topicBean == null) {
                    return;
                }
                String platCode = "";
                if (position == 0) {
                    //最热
                    if (topicBean.getTopic_label().isEnable_recent_hot()) {
                        tabLayout.setTabIconVisibility(tabLayout.getTabView(0), 0);
                        if (topicBean.getTopic_label().getHot_sort_by() == 0) {
                            platCode = "";
                        } else {
                            platCode = "";
                        }
                    }
                } else {
                    //最新
                    if (topicBean.getTopic_label().isEnable_recent_hot()) {
                        tabLayout.setTabIconVisibility(tabLayout.getTabView(0), 8);
                    }
                    platCode = "";
                }
                // Sends one tab-switch event per selection, carrying the module code chosen above.
                AnalyticsTracker.create("", analyticsSource, false)
                        .eventName("")
                        .moduleName(platCode)
                        .topicId(topicBean.getTopic_label().getId())
                        .topicName(topicBean.getTopic_label().getName())
                        .build()
                        .send();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // This call gives tabLayout its tab views, which bindTopic then changes by index.
        tabLayout.setViewPager(viewPager, tabs);
    }

    /**
     * 加载数据
     */
    private void loadTopicData() {
        // A null body is ignored and leaves whatever is on screen. The error code 54001 switches
        // to the removed-topic view, and any other error leaves the screen as it is.
        TopicHomeRequest request = new TopicHomeRequest(new APIExpandCallBack<TopicHomeBean>() {
            @Override
            public void onSuccess(TopicHomeBean data) {
                if (data == null) {
                    return;
                }
                bindTopic(data);
            }

            @Override
            public void onError(String error, int errorCode) {
                if (errorCode == 54001) {
                    showRemovedState();
                }
            }

            @Override
            public void onAfter() {

            }

        });
        // Needs initView to have run, because detailContainer is passed to replaceLoad here.
        request.setTag(this)
                .bindLoadViewHolder(replaceLoad(detailContainer, 1))
                .exe(topicId);
    }


    /**
     * Does nothing before data arrives. Otherwise it opens the share sheet with the topic's logo,
     * name, description and URL, plus favorite, feedback and copy-link items that the listener
     * below handles.
     */
    private void shareTopic() {
        if (topicBean == null || topicBean.getTopic_label() == null) {
            return;
        }
        ShareAnalytic analytic = ShareAnalytic.create(analyticsSource)
                .topicID(topicBean.getTopic_label().getId())
                .topicName(topicBean.getTopic_label().getName())
                .ext(new AnalyticsTracker.ExtBuilder()
                        .type("")
                        .build())
                .build();
        // The plain description is shared, not description_full.
        String content = topicBean.getTopic_label().getDescription();
        UmengShareUtils.getInstance()
                .startShare(UmengShareBean.getInstance()
                                .setImgUri(topicBean.getTopic_label().getLogo_url())
                                .setTitle(topicBean.getTopic_label().getName())
                                .setTextContent(content)
                                .setAnalytic(analytic)
                                .setTargetUrl(topicBean.getTopic_label().getUrl())
                                .setFavorite(topicBean.getTopic_label().isFollowed())
                                .setCustomShareMediaType(CUSTOM_SHARE_MEDIA.FAVORITE,
                                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK, CUSTOM_SHARE_MEDIA.COPY_LINK)
                        ,
                        new OnCustomShareMediaListener() {
                            @Override
                            public void onItemClick(View view, CUSTOM_SHARE_MEDIA share_media) {
                                if (share_media == CUSTOM_SHARE_MEDIA.FAVORITE) {
                                    favoriteTopic(view);
                                } else if (share_media == CUSTOM_SHARE_MEDIA.COPY_LINK) {
                                    UmengShareUtils.copyLink(topicBean.getTopic_label().getUrl());
                                    TopicEventTracker.trackCopyLink(TopicHomeActivity.this, topicBean.getTopic_label(), analyticsSource);
                                } else if (share_media == CUSTOM_SHARE_MEDIA.HELP_FEEDBACK) {
                                    TopicEventTracker.trackFeedback(TopicHomeActivity.this, topicBean.getTopic_label(), analyticsSource);
                                }
                            }
                        });
        // A share-click event sent separately from the share analytic attached to the share bean.
        AnalyticsTracker.create("", analyticsSource, false)
                .eventName("")
                .build().send();
    }

    /**
     * Must run before loadTopicData and applyStatusBarInset, which both use the views found here.
     */
    private void initView() {
        detailContainer = findViewById(R.id.module_topic_detail_container);
        appBarLayout = findViewById(R.id.app_bar);
        tabLayout = findViewById(R.id.module_topic_tabLayout);
        viewPager = findViewById(R.id.module_topic_viewpager);
        ugcToolbar = findViewById(R.id.module_topic_ugc_toolbar);
        spandTopBar = findViewById(R.id.rl_spand_topbar);
        spandBack = findViewById(R.id.iv_spand_back);
        logoText = findViewById(R.id.tv_logo);
        rankLogo = findViewById(R.id.iv_rank_logo);
        titleText = findViewById(R.id.tv_title);
        rankRuleText = findViewById(R.id.tv_rank_rule);
        publishPeople = findViewById(R.id.tv_publish_people);
        praiseContainer = findViewById(R.id.module_topic_trends_praise_container);
        praiseDivider = findViewById(R.id.module_topic_trends_praise_divider);
        countText = findViewById(R.id.module_topic_count);
        priseText = findViewById(R.id.module_topic_prise);
        joinTopicButton = findViewById(R.id.module_topic_join_topic);
        topBarBack = findViewById(R.id.iv_top_bar_back);
        topBarTitle = findViewById(R.id.tv_top_bar_title);
        topBarRule = findViewById(R.id.tv_top_bar_rule);
        spandShare = findViewById(R.id.iv_spand_share);
        topBarShare = findViewById(R.id.iv_top_bar_share);
        logoImage = findViewById(R.id.iv_logo);
        headerImage = findViewById(R.id.iv_header);
        errorTopBar = findViewById(R.id.error_topbar);
        removedContainer = findViewById(R.id.module_topic_ll_topic_removed_container);
        descText = findViewById(R.id.tv_des);
        // Registered here so the toolbar fade and view-model visibility follow every app bar
        // offset.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
    }

    /**
     * 绑定数据
     */
    public void bindTopic(TopicHomeBean data) {
        // A response without a label leaves topicBean and the screen unchanged.
        if (data.getTopic_label() == null) {
            return;
        }
        // Hides a removed-topic view that an earlier error may have shown.
        removedContainer.setVisibility(View.GONE);
        topicBean = data;

        // Runs before the tab title and icon changes below, since getTitleView(0) and
        // getTabView(0) work on the tabs that setupTabs creates.
        setupTabs();

        //话题
        topicType = topicBean.getTopic_label().getType();
        final TopicLabelBean topic = data.getTopic_label();
        topicName = topic.getName();

        if (topicType == 1) {
            analyticsSource = "";
            stayTimeTitle = "视频话题页面停留时长";
        } else {
            analyticsSource = "";
            stayTimeTitle = "普通话题页面停留时长";
        }
        // Built here because the first onResume runs before the response arrives, when topicBean
        // is still null, so no stay tracker would otherwise exist for that first visit.
        stayAnalytics = AnalyticsTracker.create("", analyticsSource, true)
                .eventName(stayTimeTitle)
                .topicId(topicId)
                .topicName(topicName)
                .build();

        //热度切换
        if (topicBean.getTopic_label().isEnable_recent_hot()) {
            // Only sort values 0 and 2 retitle the hot tab; any other value keeps the title
            // setupTabs gave it.
            if (topicBean.getTopic_label().getHot_sort_by() == 0) {
                tabLayout.getTitleView(0).setText("");
            } else if (topicBean.getTopic_label().getHot_sort_by() == 2) {
                tabLayout.getTitleView(0).setText("");
            }

            tabLayout.setTabIcon(tabLayout.getTabView(0), R.mipmap.module_topic_ic_arrow_down);
            // Only a tap on the hot tab opens the sort popup. The arrow points up while the popup
            // is open, and the second callback turns it back down.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(final int position) {
                    if (position == 0) {
                        tabLayout.setTabIcon(tabLayout.getTabView(0), R.mipmap.module_topic_ic_arrow_up);
                        PopupWindow sortPopupWindow = new HotSortPopupWindow(TopicHomeActivity.this, topicBean.getTopic_label().getHot_sort_by()
                                , new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer integer) {
                                // The captured position is always 0 here, because the popup opens
                                // only for position 0.
                                if (viewPager == null || pageAdapter == null || position >= pageAdapter.getCount()) {
                                    return Unit.INSTANCE;
                                }
                                // Sort choices made too quickly in a row are dropped, the same
                                // throttle that onClick uses.
                                if (ClickUtils.isFastClick()) {
                                    return Unit.INSTANCE;
                                }
                                Fragment fragment = pageAdapter.getItem(0);
                                if (fragment instanceof TopicListFragment) {
                                    ((TopicListFragment) fragment).setSortBy(integer);
                                    ((TopicListFragment) fragment).refreshList();
                                }
                                // The chosen sort is written back to the label, so later tab
                                // switches, the next popup and the analytics all see the current
                                // value.
                                if (integer == 2) {
                                    topicBean.getTopic_label().setHot_sort_by(2);
                                    tabLayout.getTitleView(0).setText("");
                                    AnalyticsTracker.create("", analyticsSource, false)
                                            .eventName("")
                                            .moduleName("")
                                            .topicId(topicBean.getTopic_label().getId())
                                            .topicName(topicBean.getTopic_label().getName())
                                            .build()
                                            .send();
                                } else if (integer == 0) {
                                    topicBean.getTopic_label().setHot_sort_by(0);
                                    tabLayout.getTitleView(0).setText("");
                                    AnalyticsTracker.create("", analyticsSource, false)
                                            .eventName("")
                                            .moduleName("")
                                            .topicId(topicBean.getTopic_label().getId())
                                            .topicName(topicBean.getTopic_label().getName())
                                            .build()
                                            .send();
                                }
                                return Unit.INSTANCE;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                tabLayout.setTabIcon(tabLayout.getTabView(0), R.mipmap.module_topic_ic_arrow_down);
                                return Unit.INSTANCE;
                            }
                        });
                        // Sets the popup's center a quarter of the screen width from the tab
                        // layout's left edge and lifts it 10 dp. For example, a 1080 px screen and
                        // a 300 px popup give x = 270 - 150 = 120.
                        sortPopupWindow.showAsDropDown(tabLayout, DisplayUtils.getScreenWidth() / 4
                                - sortPopupWindow.getWidth() / 2, -DisplayUtils.dp2px(10f));

                    }
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        }


        //榜单信息
        String rankLogoUrl = topic.getRank_logo();
        // The rank badge is shown only when a rank logo URL is present.
        if (!TextUtils.isEmpty(rankLogoUrl)) {
            rankLogo.setVisibility(View.VISIBLE);
            GlideApp.with(rankLogo)
                    .load(rankLogoUrl)
                    .into(rankLogo);
        } else {
            rankLogo.setVisibility(View.GONE);
        }

        String rankRule = topic.getRank_desc();
        // The header and toolbar rule entries are shown or hidden together; onClick opens the rule
        // dialog from either one.
        if (!TextUtils.isEmpty(rankRule)) {
            rankRuleText.setVisibility(View.VISIBLE);
            topBarRule.setVisibility(View.VISIBLE);
        } else {
            rankRuleText.setVisibility(View.GONE);
            topBarRule.setVisibility(View.GONE);
        }
        //topic title
        String title = topicBean.getTopic_label().getName();
        // The fallback text logo is the title's second character, e.g. "Xyz" gives "y". A
        // one-character title leaves the text logo unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 0) {
            if (title.length() > 1) {
                logoText.setText(title.substring(1, 2));
            }
            titleText.setText(title);
            topBarTitle.setText(title);
        }

        //话题背景
        String backgroundUrl = "";
        // The blurred header uses the background URL first, then the logo URL, then a bundled
        // image.
        if (!TextUtils.isEmpty(topic.getBackground_url())) {
            backgroundUrl = topic.getBackground_url();
        } else if (!TextUtils.isEmpty(topic.getLogo_url())) {
            backgroundUrl = topic.getLogo_url();
        }
        Object background = TextUtils.isEmpty(backgroundUrl) ? R.mipmap.topic_zjov_app_header_bg : backgroundUrl;
        GlideApp.with(this)
                .load(background)
                .apply(AppGlideOptions.blurOptions(25, 10))
                .into(headerImage);

        //logo
        if (!TextUtils.isEmpty(topicBean.getTopic_label().getLogo_url())) {
            logoImage.setVisibility(View.VISIBLE);
            GlideApp.with(logoImage)
                    .load(topicBean.getTopic_label().getLogo_url())
                    .apply(AppGlideOptions.bigOptions())
                    .listener(new RequestListener<Drawable>() {
                        // On failure the image is swapped for the text logo. Returning false in
                        // both callbacks lets Glide carry on with its normal handling.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            logoImage.setVisibility(View.GONE);
                            logoText.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            logoImage.setVisibility(View.VISIBLE);
                            logoText.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(logoImage);
        } else {
            logoImage.setVisibility(View.GONE);
            logoText.setVisibility(View.VISIBLE);
        }

        //内容
        String count = topicBean.getTopic_label().getArticle_count_general();
        int likeCount = topicBean.getTopic_label().getLike_count();
        // The whole row is hidden only when there is no count text and the like count is zero or
        // less. The divider shows only when both parts show.
        if (TextUtils.isEmpty(count) && likeCount <= 0) {
            praiseContainer.setVisibility(View.GONE);
        } else {
            praiseContainer.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(count)) {
                countText.setVisibility(View.GONE);
                praiseDivider.setVisibility(View.GONE);
                priseText.setVisibility(View.VISIBLE);
            } else if (likeCount <= 0) {
                priseText.setVisibility(View.GONE);
                praiseDivider.setVisibility(View.GONE);
                countText.setVisibility(View.VISIBLE);

            } else {
                priseText.setVisibility(View.VISIBLE);
                praiseDivider.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
            }
            // The like text is set even when hidden, so it is current if a later bind shows it.
            priseText.setText(FormatUtils.getCountGeneral(this, likeCount) + "");
            if (topicType == 1) {
                countText.setText(count + "");
            } else {
                countText.setText(count + "");
            }
        }

        // The publisher line is hidden when the account name is empty.
        String publishPeopleName = data.getTopic_label().getAccount_name();
        if (!TextUtils.isEmpty(publishPeopleName)) {
            publishPeople.setVisibility(View.VISIBLE);
            publishPeople.setText("" + publishPeopleName);
        } else {
            publishPeople.setVisibility(View.GONE);
        }
        String desc = data.getTopic_label().getDescription();
        String desc_full = data.getTopic_label().getDescription_full();
        // The full description is preferred and goes through HtmlUtils.parseLink. If neither
        // description is set, descText keeps its previous text.
        if (!TextUtils.isEmpty(desc_full)) {
            HtmlUtils.parseLink(descText, desc_full);
        } else if (!TextUtils.isEmpty(desc)) {
            descText.setText(desc);
        }
        //参与话题按钮
        joinTopicButton.setVisibility(View.VISIBLE);
        if (topicType == 1) {
            joinTopicButton.setText("");
        } else {
            joinTopicButton.setText("");
        }

    }


    /**
     * Reached on error 54001. A later successful bindTopic hides the removed view again but does
     * not itself hide the button.
     */
    public void showRemovedState() {
        removedContainer.setVisibility(View.VISIBLE);
        joinTopicButton.setVisibility(View.GONE);
    }

    /**
     * 点击事件
     */

    @Override
    public void onClick(View view) {
        // One throttle covers all click targets, so a fast second tap on any of them is ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == joinTopicButton.getId()) {
            publishToTopic();
        } else if (view.getId() == spandBack.getId() || view.getId() == topBarBack.getId()
                || view.getId() == errorTopBar.getId()) {
            // The error top bar also acts as a back button, so the user can leave when the topic
            // is removed.
            onBackPressed();
        } else if (view.getId() == topBarShare.getId() || view.getId() == spandShare.getId()) {
            shareTopic();
        } else if ((view.getId() == rankRuleText.getId() || view.getId() == topBarRule.getId())
                && topicBean != null) {
            // The rule dialog needs loaded data; clicks before the load finishes do nothing.
            RankRuleDialogFragment.newInstance(topicBean.getTopic_label().getName(), topicBean.getTopic_label().getRank_desc())
                    .showDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the content view must exist before initView, the id must be read
        // before the request, and the insets are applied once after the views are found. Listeners
        // are attached while the request is still in flight, which is safe because the handlers
        // check topicBean.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_topic_activity_topic_home);
        StatusBarManager.getInstance().apply(this);
        readTopicIdFromIntent();
        initView();
        loadTopicData();
        applyStatusBarInset();
        bindClickListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the current stay tracker; onResume builds a new one, so each visible period gets
        // its own tracker.
        if (stayAnalytics != null) {
            stayAnalytics.send();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first successful load there is nothing to track; bindTopic builds the first
        // tracker instead.
        if (topicBean != null) {
            stayAnalytics = AnalyticsTracker.create("", analyticsSource, true)
                    .eventName(stayTimeTitle)
                    .topicId(topicId)
                    .topicName(topicName)
                    .build();
        }
    }

    /**
     * The offset i is 0 when the header is fully expanded and grows more negative as it collapses.
     */
    private class AppBarOffsetListener implements AppBarLayout.BaseOnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            TopicListViewModel viewModel = getViewModel();
            if (i == 0) {
                ugcToolbar.setVisibility(View.GONE);
                ugcToolbar.setAlpha(0);
            } else {
                float alpha;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (totalScrollRange > 0) {
                    // Opacity follows how far the header has collapsed, e.g. i = -150 with a 300
                    // px range gives 0.5. A zero range gives opacity 0 instead of dividing by
                    // zero.
                    alpha = (float) Math.abs(i) / totalScrollRange;
                } else {
                    alpha = 0;
                }
                ugcToolbar.setAlpha(alpha);
                ugcToolbar.setVisibility(View.VISIBLE);
            }
            if (viewModel != null) {
                // Tells the shared view model whether the header is fully expanded, which is true
                // only at offset 0.
                viewModel.setVisible(i == 0);
            }
        }

    }
}
