/*
 * Hosts a tabbed reporter-help zone page whose header, tabs and buttons depend on a page type from
 * 1 to 5 taken from the launch URI. onCreate runs initArgs to read type, position and tag from the
 * intent data, then initView picks the header image, tab titles and event action for that type and
 * passes titles, type and tag to ReporterHelpZonePagerAdapter. The publish button opens a
 * type-selection dialog whose choice routes to one of two native pages with the type attached. The
 * share button rebuilds a zone URI from the type and current tab. A stay-duration analytics event
 * is built in initView and reported in onDestroy.
 */
package zjol.com.cn.news.reporterhelp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.SelectReportTypeDialog;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import zjol.com.cn.news.R;
import zjol.com.cn.news.reporterhelp.adapter.ReporterHelpZonePagerAdapter;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public class ReporterHelpZoneActivity extends LifecycleActivity implements View.OnClickListener {
    //页面类型，取值 1~5
    public int type = 1;
    /**
     * Tab index to open first; stays 0 unless initArgs maps a URI position for types 1, 2, 3 or 5.
     */
    public int position;
    /**
     * Read from the URI "tag" query and handed to the pager adapter; stays null when position is
     * absent or parsing fails, since both paths return before it is read.
     */
    public String tag;

    public View container;
    public ImageView headerImage, backButton, floatPublishButton;
    public SlidingTabLayout tabLayout;
    public CompatViewPager viewPager;
    public ReporterHelpZonePagerAdapter pagerAdapter;
    public Analytics analytics;
    /**
     * Set per type in initView; used for the stay-duration event and as the second format argument
     * of the share title.
     */
    public String eventAction;
    public ImageView shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_reporter_help_zone);
        SystemBarUtils.setStatusBarLightMode(getWindow(), true);

        initArgs();
        initView();
    }

    /**
     * With no intent or no data URI, the defaults remain: type 1, position 0, tag null.
     */
    private void initArgs() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        // A missing or non-numeric type makes parseInt throw; the catch below then leaves type at
        // 1 and skips position and tag.
        try {
            String typeStr = data.getQueryParameter("type");
            int type = Integer.parseInt(typeStr);
            // Out-of-range values such as 0 or 6 keep the default type 1, but parsing of position
            // and tag still continues.
            if (type > 0 && type < 6) {
                this.type = type;
            }
            String positionStr = data.getQueryParameter("position");
            // Returning here also skips the tag read, so a URI without position leaves tag null.
            if (TextUtils.isEmpty(positionStr)){
                return;
            }

            int position = Integer.parseInt(positionStr);
            // Switches on the validated type, not the raw one: types 2 and 3 take position 1 or 2
            // as the tab index, types 1 and 5 turn position 2 into tab 1, and type 4 keeps tab 0.
            // Example: type=5&position=2 gives tab 1. share() applies the reverse mapping.
            switch (this.type) {
                case 2:
                case 3:
                    if (position == 1) {
                        this.position = 1;
                    } else if (position == 2) {
                        this.position = 2;
                    }
                    break;
                case 1:
                case 5:
                    if (position == 2) {
                        this.position = 1;
                    }
                    break;

            }

            tag = data.getQueryParameter("tag");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Offsets the back button by the status bar height and pads the container by the navigation
     * bar height each time the insets are reported.
     */
    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        UIExtKt.setMarginTop(backButton, statusBarHeight);
        UIExtKt.setPaddingBottom(container, navigationBarHeight);
    }

    private void initView() {

        container = findViewById(R.id.cl_container);
        headerImage = findViewById(R.id.module_news_reporter_help_zone_header);
        backButton = findViewById(R.id.module_news_reporter_help_zone_back);
        tabLayout = findViewById(R.id.module_news_reporter_help_zone_tabLayout);
        viewPager = findViewById(R.id.module_news_reporter_help_zone_viewpager);
        floatPublishButton = findViewById(R.id.module_news_reporter_help_zone_float_publish);
        shareButton = findViewById(R.id.iv_share);
        List<String> titles = new ArrayList<>();
        int headerSrc = 0;
        // Each type sets its event action, header image and tab titles; types 1 to 5 add 2, 3, 3,
        // 1 and 2 titles. initArgs keeps type within 1 to 5, so the default branch is not reached
        // from the URI.
        switch (type) {
            case 1:
                eventAction = "";
                headerSrc = R.mipmap.module_biz_bg_header_reporter_help_government;
                titles.add("");
                titles.add("");
                break;
            case 2:
                eventAction = "";
                headerSrc = R.mipmap.module_biz_bg_header_reporter_help;
                titles.add("");
                titles.add("");
                titles.add("");
                break;
            case 3:
                eventAction = "";
                headerSrc = R.mipmap.module_biz_bg_header_reporter_help_expert;
                titles.add("");
                titles.add("");
                titles.add("");
                break;
            case 4:
                eventAction = "";
                headerSrc = R.mipmap.module_biz_bg_header_reporter_help_alliance;
                titles.add("");
                break;
            case 5:
                eventAction = "";
                headerSrc = R.mipmap.module_biz_bg_header_reporter_help_shop_help;
                titles.add("");
                titles.add("");
                break;
            default:
                break;
        }
        headerImage.setImageResource(headerSrc);
        // Type 4 has a single title, so its tab strip is hidden.
        tabLayout.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        pagerAdapter = new ReporterHelpZonePagerAdapter(getSupportFragmentManager(), titles, type, tag);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Tab 0 is already selected, so only indexes from 1 up to the title count minus one are
        // applied; for example, position 2 with two titles is ignored.
        if (position > 0 && position < titles.size()) {
            tabLayout.setCurrentTab(position);
        }

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // For type 4 the publish button keeps its layout visibility and gets no click listener, so
        // report() runs only for types 1, 2, 3 and 5; type 5 also swaps in its own icon.
        if (type != 4) {
            floatPublishButton.setVisibility(View.VISIBLE);
            if (type == 5) {
                floatPublishButton.setImageResource(R.mipmap.module_news_ic_shop_help);
            }
            floatPublishButton.setOnClickListener(this);
        }

        // Must come after the switch so eventAction is set; the event is kept in the field and
        // reported in onDestroy.
        analytics = Analytics.createBuilderWithPageAndTrack("", "", true)
                .eventName("页面停留时长")
                .eventAction(eventAction)
                .build();
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before dispatching on which view was clicked.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == backButton) {
            finish();
        } else if (v == floatPublishButton) {
            report();
        } else if (v == shareButton) {
            share();
        }
    }

    /**
     * 上报类型选择 dialog
     */
    private void report() {
        // The per-type label goes with the click event reported immediately and, through the copy
        // below, with the event fired after a dialog choice.
        String eventLabel = "";
        switch (type) {
            case 1:
                eventLabel = "";
                break;
            case 2:
                eventLabel = "";
                break;
            case 3:
                eventLabel = "";
                break;
            case 4:
                eventLabel = "";
                break;
            case 5:
                eventLabel = "";
                break;
            default:
                break;
        }
        Analytics.createBuilderWithPageAndTrack("", eventLabel, false)
                .eventName("")
                .build()
                .report();

        // A separate local is needed because a lambda may capture only an effectively final
        // variable, and eventLabel is reassigned in the switch.
        String label = eventLabel;
        SelectReportTypeDialog.showDialog(getSupportFragmentManager(), index -> onReportTypeSelected(label, index));
    }

    /**
     * Dialog callback: index 0 routes to the AI report page and any other index to the publish
     * page, both with the current type as a query, then reports an event with the label. It
     * returns Unit.INSTANCE so the lambda in report() yields a Kotlin Unit value.
     */
    public final Unit onReportTypeSelected(String eventLabel, Integer index) {
        String url;
        String action;
        // index must be non-null, since comparing it with 0 unboxes it.
        if (index == 0) {
            // These URIs hold only a path and a type query, with no scheme or host, and are passed
            // to Nav as-is.
            url = new Uri.Builder().path(getString(R.string.router_path_native_ai_report))
                    .appendQueryParameter("type", String.valueOf(type))
                    .build().toString();
            action = "";
        } else {
            url = new Uri.Builder().path(getString(R.string.router_path_native_reporter_help_publish))
                    .appendQueryParameter("type", String.valueOf(type))
                    .build().toString();
            action = "";
        }
        Nav.with(this).to(url);
        Analytics.createBuilderWithPageAndTrack("", eventLabel, false)
                .eventName("")
                .eventAction(action)
                .build()
                .report();

        return Unit.INSTANCE;
    }

    private void share() {
        // Maps the pager index back to the position that initArgs reads. Types 1 and 5 send tab 1
        // as "2"; types 2 and 3 send tabs 1 and 2 as "1" and "2"; tab 0 and type 4 send none.
        // Example: type 5 on tab 1 adds type=5&position=2, which initArgs turns back into tab 1.
        int shareType = viewPager.getCurrentItem();
        String position = null;
        switch (type) {
            case 1:
            case 5:
                if (shareType == 1) {
                    position = "2";
                }
                break;
            case 2:
            case 3:
                switch (shareType) {
                    case 1:
                        position = "1";
                        break;
                    case 2:
                        position = "2";
                        break;
                }
                break;
            default:
                break;
        }
        // Unlike the routes in onReportTypeSelected, this URI carries the router scheme and host,
        // so the shared link is a full address.
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme(APIManager.scheme(this))
                .authority(APIManager.routerHost(this))
                .path(getString(R.string.router_path_native_reporter_help_zone))
                .appendQueryParameter("type", String.valueOf(type));
        if (!TextUtils.isEmpty(position)) {
            uriBuilder.appendQueryParameter("position", position);
        }
        String url = uriBuilder.build().toString();

        String title = String.format("", getString(R.string.app_name), eventAction);
        // The custom media list holds only the copy-link entry, built as a one-element list by
        // ReporterHelpEmptyListB.
        UmengShareUtils.getInstance().startShare(this, new UmengShareBuilder()
                .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("")
                        .eventObjectType(EventObjectType.C91.getCode()))
                .setTitle(title)
                .setContent("问政于民 问需于民 急难愁盼 一帮到底")
                .setTargetUrl(url)
                .setImageUrl("https://cdn.example/logo/remember_logo.png")
                .setCustomShareMediaList(ReporterHelpEmptyListB.createEmptyList(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .build());
    }

    @Override
    public void onDestroy() {
        // Reports the stay event once and nulls the field, so a second pass reports nothing; this
        // runs before super.onDestroy.
        if (analytics != null) {
            analytics.report();
            analytics = null;
        }
        super.onDestroy();
    }
}
