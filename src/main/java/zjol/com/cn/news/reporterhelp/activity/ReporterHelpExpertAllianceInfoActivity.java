/*
 * Shows the profile page of an expert or alliance reporter, identified by the "id" query parameter
 * of the launching Intent's data URI. onCreate reads the arguments, binds the views and starts the
 * load task. On success the callback fills in the header, avatar, tag and descriptions and reports
 * a page analytics event; on failure it switches the placeholder to an empty or error state, and
 * retry reruns the load. userInfo is set only after a successful load, and until then share and
 * report do nothing. User type 3 selects the alliance texts, icon, share title and report
 * parameters, and every other type is treated as the expert group. Changes to the window insets
 * size the top bar and pad the content by the system bar heights.
 */
package zjol.com.cn.news.reporterhelp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.SelectReportTypeDialog;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import zjol.com.cn.news.R;
import zjol.com.cn.news.reporterhelp.bean.ExpertAllianceAccountInfo;
import zjol.com.cn.news.reporterhelp.task.ReporterHelpExpertAllianceInfoTask;

/*
 * 专家、联盟专家个人主页
 */
public class ReporterHelpExpertAllianceInfoActivity extends LifecycleActivity implements View.OnClickListener {

    /**
     * Stays null when the Intent has no data URI or reading the parameter fails, and is then
     * passed to the load task and report URIs unchanged.
     */
    public String reporterId;
    /**
     * Null until a load returns account info; share and report check it before doing anything.
     */
    public UserInfoBean userInfo;
    /**
     * Read from the "hide_reporter_help" extra and false by default. When true, the reporter-help
     * icon keeps its layout visibility and gets no click listener.
     */
    public boolean hideReporterHelp;
    public CoordinatorLayout rootLayout;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public NestedScrollView profileContainer;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView titleIcon;
    public CommonLoadPlaceholder loadPlaceholder;
    public TextView topTitle;
    public TextView descTitle;
    public ImageView avatar;
    public TextView nameView;
    public TextView shortDesc;
    public TextView detailDesc;
    public TextView tagView;
    public TextView reportButton;
    public View descContainer;
    public ImageView reporterHelpIcon;
    public View container;

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * The order matters: initArgs sets hideReporterHelp, which initView reads, and initView
     * assigns loadPlaceholder, which initData uses at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_reporter_help_expert_alliance_info);
        SystemBarUtils.setStatusBarLightMode(getWindow(), true);
        initArgs();
        initView();
        initData();
    }

    /**
     * A null Intent leaves both fields at their defaults. getQueryParameter throws for a
     * non-hierarchical URI; the catch logs that and leaves reporterId null.
     */
    private void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                try {
                    reporterId = data.getQueryParameter("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            hideReporterHelp = intent.getBooleanExtra("hide_reporter_help", false);
        }
    }

    /**
     * Each call, including each retry, shows the loading state and starts a new request. The
     * callbacks capture the local copy of the placeholder.
     */
    private void initData() {
        CommonLoadPlaceholder loadPlaceholder = this.loadPlaceholder;
        loadPlaceholder.showLoading();
        ReporterHelpExpertAllianceInfoTask task = new ReporterHelpExpertAllianceInfoTask(new APIExpandCallBack<ExpertAllianceAccountInfo>() {
            @Override
            public void onSuccess(ExpertAllianceAccountInfo data) {
                // The activity may have finished while the request was running; returning here
                // keeps the callback away from the views of a dead activity.
                if (!UIExtKt.isActivityAlive(ReporterHelpExpertAllianceInfoActivity.this)) {
                    return;
                }
                loadPlaceholder.hide();
                // A response without account info hides the placeholder but fills nothing and
                // leaves userInfo null, so share and report stay inactive.
                if (data != null && data.getAccount_info() != null) {
                    applyUserInfo(data.getAccount_info());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                if (!UIExtKt.isActivityAlive(ReporterHelpExpertAllianceInfoActivity.this)) {
                    return;
                }
                // Error code 10010 shows the empty state, and any other code shows the error
                // state.
                if (errCode == 10010) {
                    loadPlaceholder.showEmpty();
                } else {
                    loadPlaceholder.showError();
                }
            }
        });
        task.exe(reporterId);
    }

    private void initView() {
        container = findViewById(R.id.cl_container);
        rootLayout = findViewById(R.id.module_news_reporter_info_root);
        appBarLayout = findViewById(R.id.module_news_reporter_info_app_bar);
        collapsingToolbar = findViewById(R.id.module_news_reporter_info_ctl);
        profileContainer = findViewById(R.id.module_news_reporter_info_profile_container);
        backButton = findViewById(R.id.module_news_reporter_info_top_back);
        shareButton = findViewById(R.id.module_news_reporter_info_top_share);
        titleIcon = findViewById(R.id.module_news_reporter_info_title);
        topTitle = findViewById(R.id.module_news_reporter_info_top_title);
        descTitle = findViewById(R.id.module_news_reporter_info_desc_title);
        nameView = findViewById(R.id.module_news_reporter_info_name);
        shortDesc = findViewById(R.id.module_news_reporter_info_short_desc);
        avatar = findViewById(R.id.module_news_reporter_info_avatar);
        detailDesc = findViewById(R.id.module_news_reporter_info_detail_desc);
        loadPlaceholder = findViewById(R.id.load_placeholder);
        reportButton = findViewById(R.id.module_news_tv_report);
        descContainer = findViewById(R.id.module_news_reporter_info_desc_container);
        reporterHelpIcon = findViewById(R.id.module_news_iv_reporter_help);
        tagView = findViewById(R.id.module_news_tv_tag);
        reportButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Only when hiding is not requested is the icon made visible and given the click listener,
        // so onClick can reach openNativeHomepage.
        if (!hideReporterHelp) {
            reporterHelpIcon.setVisibility(View.VISIBLE);
            reporterHelpIcon.setOnClickListener(this);
        }
        // Every change in the collapse offset recomputes the top title's alpha.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout1, verticalOffset) -> updateTitleAlpha(appBarLayout1, verticalOffset));
        // Retry reruns initData, which shows loading again and sends a fresh request with the same
        // reporterId.
        loadPlaceholder.setOnRetryClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                initData();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The offset is 0 when the bar is fully expanded and falls to minus the total scroll range
     * when fully collapsed, so alpha is the fraction collapsed. For example, an offset of -150
     * with a range of 300 gives 0.5. A range of zero or less yields 0 instead of dividing by it.
     */
    public final void updateTitleAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            topTitle.setAlpha(0);
        } else {
            int totalRange = appBarLayout.getTotalScrollRange();
            float alpha = totalRange <= 0 ? 0.0f : Math.abs(verticalOffset) / (float) totalRange;
            topTitle.setAlpha(alpha);
        }
    }

    /**
     * Builds a path-only URI from the router string, adds nav_type=jizhebang and hands it to Nav.
     */
    public final void openNativeHomepage() {
        Uri uri = new Uri.Builder().path(getString(R.string.router_path_native_homepage_common))
                .appendQueryParameter("nav_type", "jizhebang").build();
        Nav.with(this).to(uri.toString());
    }

    /**
     * Stores the account for share and report. Type 3 sets the alliance title and icon and keeps
     * the report button's layout text; any other type switches to the expert texts and relabels
     * the button. The local analytics strings follow the same branch.
     */
    private void applyUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        int userType = userInfo.getUser_type();
        String analyticsPageAction;
        String analyticsEventName;
        if (userType == 3) {
            topTitle.setText("记者帮 | 联盟");
            titleIcon.setImageResource(R.mipmap.module_news_ic_reporter_help_title_alliance);
            analyticsPageAction = "联盟记者";
            analyticsEventName = "点击进入联盟记者页";
        } else {
            topTitle.setText("记者帮 | 帮帮团");
            reportButton.setText("向我咨询");
            titleIcon.setImageResource(R.mipmap.module_news_ic_reporter_help_title_expert);
            analyticsPageAction = "帮帮团";
            analyticsEventName = "点击进入专家页";
        }
        GlideApp.with(avatar).load(userInfo.getAuthor_img())
                .apply(AppGlideOptions.roundedDpCornersDefaults(this)).into(avatar);
        // Without a tag name the tag view keeps its layout visibility. A tag color string is
        // handed to Color.parseColor, which reads forms such as #RRGGBB.
        if (!TextUtils.isEmpty(this.userInfo.getTag_name())) {
            tagView.setText(this.userInfo.getTag_name());
            tagView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.userInfo.getTag_color())) {
                // only the bottom corners of the tag are rounded
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(this.userInfo.getTag_color()));
                float cornerRadius = UIUtils.getDimensionPixelSize(this, R.dimen.dp_6);
                // The eight values are x/y radius pairs for the top-left, top-right, bottom-right
                // and bottom-left corners, so the last four give the two bottom corners the 6dp
                // radius.
                drawable.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                tagView.setBackground(drawable);
            }
        }
        nameView.setText(userInfo.getAccount_nick_name());
        // An empty short description leaves the text the layout already had.
        if (!TextUtils.isEmpty(userInfo.getShort_desc())) {
            shortDesc.setText(userInfo.getShort_desc());
        }
        detailDesc.setText(userInfo.getAccount_desc());
        // Posting runs the check later on the UI thread, after the texts just set have had a
        // chance to be laid out, so the heights it compares reflect them.
        descContainer.post(() -> disableScrollIfShort());
        // Reports the page event using the type-specific name and action chosen above, with the
        // nick name as the object.
        Analytics.createBuilderWithPageAndTrack("610006", "", true)
                .eventName(analyticsEventName)
                .eventAction(analyticsPageAction)
                .eventObjectClassName(userInfo.getAccount_nick_name())
                .build().report();
    }

    /**
     * If the app bar and the description together fit in the root view, there is nothing to
     * scroll. Collapsing is then turned off by clearing the toolbar's scroll flags, and nested
     * scrolling of the profile container is disabled. For example, 600 + 900 <= 1600 disables it,
     * while 600 + 1100 does not. Nothing here turns scrolling back on.
     */
    private void disableScrollIfShort() {
        if (appBarLayout.getHeight() + descContainer.getHeight()
                <= rootLayout.getHeight()) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            params.setScrollFlags(0);
            profileContainer.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Does nothing before a profile has loaded. For example, nick name N, app name A and type 3
     * give the title "N-A记者帮｜联盟". The content uses the short description and falls back to the
     * full one, and a copy-link entry is added to the share targets.
     */
    private void share() {
        if (userInfo == null) {
            return;
        }
        String title = String.format(
                "%s-%s记者帮｜%s",
                userInfo.getAccount_nick_name(),
                getString(R.string.app_name),
                userInfo.getUser_type() == 3 ? "联盟" : "帮帮团"
        );

        UmengShareUtils.getInstance().startShare(this,
                new UmengShareBuilder()
                .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack()
                        .pageType("专家主页")
                        .eventObjectType(EventObjectType.C91.getCode()))
                .setTitle(title)
                .setContent(!TextUtils.isEmpty(userInfo.getShort_desc()) ?
                        userInfo.getShort_desc() :
                        userInfo.getAccount_desc())
                .setTargetUrl(userInfo.getAuthor_url())
                .setImageUrl(userInfo.getAuthor_img())
                .setCustomShareMediaList(ShareMediaLists.
                        listOf(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .build());

    }

    /**
     * Logs the tap first, then opens the report-type dialog; the chosen type decides where the
     * callback navigates.
     */
    private void report() {
        if (userInfo == null) {
            return;
        }
        int userType = userInfo.getUser_type();
        Analytics.createBuilderWithPageAndTrack("600015", "专家主页", false)
                .eventName("点击报料按钮")
                .eventObjectClassName(userInfo.getAccount_nick_name())
                .build().report();
        SelectReportTypeDialog.showDialog(getSupportFragmentManager(), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer type) {
                // The URI carries type 2 for the alliance (user type 3) and 3 otherwise, together
                // with the reporter id, name and user type. Voice and text reports go to different
                // router paths.
                String analyticsPageAction;
                // type 0 is a voice report, anything else a text report
                Uri uri = new Uri.Builder().path(getString(
                        (type == 0) ? R.string.router_path_native_ai_report :
                                R.string.router_path_native_reporter_help_publish))
                        .appendQueryParameter("type", userType == 3 ?
                                String.valueOf(2) : String.valueOf(3))
                        .appendQueryParameter("reporterID", reporterId)
                        .appendQueryParameter("reporterName", userInfo.getAccount_nick_name())
                        .appendQueryParameter("reporterType", String.valueOf(userType))
                        .build();
                // Only text reports add reportType: 1 for the alliance and 2 otherwise. For
                // example, a user of type 1 choosing text gets type=3, reporterType=1 and
                // reportType=2.
                if (type != 0) {
                    uri = uri.buildUpon()
                            .appendQueryParameter("reportType", userType == 3 ?
                                    String.valueOf(1) : String.valueOf(2)).build();
                    analyticsPageAction = "文字报料";
                } else {
                    analyticsPageAction = "语音报料";
                }
                // Navigation happens before the second analytics event, which records whether the
                // voice or text path was chosen.
                Nav.with(ReporterHelpExpertAllianceInfoActivity.this).to(uri.toString());
                Analytics.createBuilderWithPageAndTrack("630005", "专家主页", false)
                        .eventName("点击报料按钮")
                        .eventAction(analyticsPageAction)
                        .eventObjectClassName(userInfo.getAccount_nick_name())
                        .build().report();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Fast repeated taps are dropped before dispatch. The reporter-help icon only reaches here
     * when initView registered this listener on it.
     */
    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == backButton) {
            finish();
        } else if (v == reportButton) {
            report();
        } else if (v == shareButton) {
            share();
        } else if (v == reporterHelpIcon) {
            openNativeHomepage();
        }
    }

    /**
     * The top bar height is 44dp plus the status bar height. For example, 132 px at 3x density
     * plus a 72 px status bar gives 204 px, and this becomes the collapsing toolbar's minimum, so
     * the bar stops collapsing at that height. The title, back and share views take the same
     * height, with top padding so their content sits below the status bar. The placeholder is
     * padded the same way, and the container gets bottom padding equal to the navigation bar
     * height.
     */
    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        int topHeight = UIUtils.getDimensionPixelSize(this, R.dimen.dp_44) + statusBarHeight;
        collapsingToolbar.setMinimumHeight(topHeight);
        UIExtKt.setHeight(topTitle, topHeight);
        UIExtKt.setPaddingTop(topTitle, statusBarHeight);
        UIExtKt.setHeight(backButton, topHeight);
        UIExtKt.setPaddingTop(backButton, statusBarHeight);
        UIExtKt.setHeight(shareButton, topHeight);
        UIExtKt.setPaddingTop(shareButton, statusBarHeight);
        UIExtKt.setPaddingTop(loadPlaceholder, statusBarHeight);
        UIExtKt.setPaddingBottom(container, navigationBarHeight);
    }
}
