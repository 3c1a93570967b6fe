/*
 * Renders the text and widget overlay of a vertical video item on top of the base custom view.
 * bindViews inflates the content layout once, caches its child views and computes the text width,
 * and updateView then fills them from the shared articleBean, so bindViews must run first.
 * updateView also calls onHostDestroy, onHostResumed and onHostPaused, which fill the source text,
 * the two circle chips and the related-services block. Optional blocks live in ViewStubs that are
 * inflated the first time their data is present and hidden later when it is absent. A single
 * onClick dispatches clicks by comparing view identity.
 */
package zjol.com.cn.player.ui.widget.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.ARWidgetContainer;
import zjol.com.cn.player.ui.widget.ServiceFlexboxLayout;
import zjol.com.cn.player.ui.widget.TopicFlexboxLayout;
import zjol.com.cn.player.ui.widget.VSWidgetContainer;

public class VerticalVideoCustomView extends BaseVideoCustomView implements View.OnClickListener {

    public View userInfoContainer;
    public TextView userName;
    public ImageView certIcon;
    public ImageView officialCertIcon;
    public ImageView medalIcon;
    public ViewStub arWidgetStub;
    public TextView sourceText;
    public FrameLayout goDetailContainer;
    public TextView goDetailText;
    public ReadMoreTextView contentText;
    public View detailContainer;

    public ViewStub vsContainerStub;
    /**
     * Both stay null until their stubs are first inflated, and updateView uses that null to choose
     * between inflating and re-showing.
     */
    public VSWidgetContainer vsWidgetContainer;
    public ARWidgetContainer arWidgetContainer;

    /**
     * Width in pixels handed to ReadMoreTextView.setContent so it can lay out the title text;
     * fixed once in bindViews from the screen width.
     */
    public int contentWidth;

    public ViewStub topicStub;
    public TopicFlexboxLayout topicLayout;

    public ViewStub serviceStub;
    public ServiceFlexboxLayout serviceLayout;

    /**
     * The circle fields are cleared and refilled by onHostResumed, so clicks always open the
     * circles of the current article.
     */
    public View firstCircleView;
    public TextView firstCircleName;
    public CircleData firstCircleData;

    public View secondCircleView;
    public TextView secondCircleName;
    public CircleData secondCircleData;

    public VerticalVideoCustomView(Context context) {
        this(context,null);
    }

    public VerticalVideoCustomView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VerticalVideoCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindViews(View videoContainer) {
        super.bindViews(videoContainer);
        // The layout resource must be set before inflate. Inflating only while contentView is null
        // keeps a second bindViews from inflating the same stub twice, which a ViewStub does not
        // allow.
        contentStub.setLayoutResource(R.layout.module_player_stub_vertical_video_content);
        if(contentView == null){
            contentView = contentStub.inflate();
        }
        userInfoContainer = contentView.findViewById(R.id.module_player_user_info_container);
        userName = (TextView)contentView.findViewById(R.id.tv_user_name);
        certIcon = (ImageView) contentView.findViewById(R.id.iv_cert);
        officialCertIcon = (ImageView) contentView.findViewById(R.id.module_player_official_cert);
        medalIcon = (ImageView) contentView.findViewById(R.id.module_player_iv_medal);
        arWidgetStub = (ViewStub) contentView.findViewById(R.id.module_player_view_stub_ar_widget);
        contentText = (ReadMoreTextView) contentView.findViewById(R.id.tv_content);
        sourceText = (TextView) contentView.findViewById(R.id.tv_other);
        detailContainer = contentView.findViewById(R.id.module_player_cl_detail);
        goDetailContainer = (FrameLayout) contentView.findViewById(R.id.module_player_fl_go_detail);
        goDetailText = (TextView) contentView.findViewById(R.id.tv_go_detail);

        vsContainerStub = (ViewStub) contentView.findViewById(R.id.module_player_view_stub_vs_container);
        topicStub = (ViewStub) contentView.findViewById(R.id.module_player_view_stub_topic);
        serviceStub = (ViewStub)contentView.findViewById(R.id.module_player_view_stub_service_container);
        firstCircleView = contentView.findViewById(R.id.module_player_first_circle);
        firstCircleName = contentView.findViewById(R.id.module_player_first_circle_name);
        secondCircleView = contentView.findViewById(R.id.module_player_second_circle);
        secondCircleName = contentView.findViewById(R.id.module_player_second_circle_name);

        goDetailText.setOnClickListener(this);

        // Screen width minus three dimension resources. For example, if those resolve to 198, 6
        // and 45 px on a 1080 px screen, contentWidth is 1080 - 249 = 831 px.
        contentWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(getContext())) - UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_66)
                - UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_2)
                - UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_15);
    }

    @Override
    public void updateView() {
        super.updateView();
        // Runs before detailContainer's visibility is computed below, because that visibility
        // reads sourceText's visibility, which this call sets.
        onHostDestroy();

        userName.setOnClickListener(this);
        // The author row shows only when an author URL exists, with the nick name prefixed by "@".
        if(!TextUtils.isEmpty(articleBean.getAuthor_url())){
            userInfoContainer.setVisibility(View.VISIBLE);
            userName.setText("@"+articleBean.getAccount_nick_name());
        }else{
            userInfoContainer.setVisibility(View.GONE);
        }

        // A result of 0 means no icon resource for this cert/quality pair, so the icon is hidden
        // instead of loading resource 0.
        int certIconId = UserBiz.get().getCertIcon(articleBean.getCert_type(), articleBean.getQuality_type());
        if(certIconId != 0) {
            certIcon.setVisibility(View.VISIBLE);
            certIcon.setImageResource(certIconId);
        } else {
            certIcon.setVisibility(View.GONE);
        }

        String iconUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(articleBean.getAuthor_img());
        if (TextUtils.isEmpty(iconUrl)) {
            medalIcon.setVisibility(View.GONE);
        } else {
            medalIcon.setVisibility(View.VISIBLE);
            GlideApp.with(medalIcon)
                    .load(iconUrl)
                    .into(medalIcon);
        }

        // The official badge needs an official cert status of 1 and a cert type other than 2.
        if (articleBean.getCert_type() != 2 &&
                articleBean.getOfficial_cert_status() == 1) {
            officialCertIcon.setVisibility(View.VISIBLE);
        } else {
            officialCertIcon.setVisibility(View.GONE);
        }

        onHostResumed();
        // Falls back to the list title when the doc title is empty; if both are empty the text
        // view is hidden and gets no click listener.
        String content = articleBean.getDoc_title();
        if(TextUtils.isEmpty(content)){
            content = articleBean.getList_title();
        }
        if(TextUtils.isEmpty(content)){
            contentText.setVisibility(View.GONE);
        }else{
            contentText.setVisibility(View.VISIBLE);
            contentText.setContent(content, contentWidth);
            contentText.setOnClickListener(this);
        }

        if(TextUtils.isEmpty(articleBean.getContent())){
            goDetailContainer.setVisibility(View.GONE);
        }else{
            goDetailContainer.setVisibility(View.VISIBLE);
        }

        // The detail row is hidden only when both the go-detail button and the source text are
        // hidden, and shown otherwise.
        detailContainer.setVisibility(goDetailContainer.getVisibility() != View.VISIBLE &&
                sourceText.getVisibility() != View.VISIBLE?View.GONE:View.VISIBLE);

        if(!TextUtils.isEmpty(articleBean.getAr_scan_url())) {
            if(arWidgetContainer == null) {
                // First use inflates the stub; later updates reuse the same container and only
                // make it visible again.
                arWidgetContainer = (ARWidgetContainer) arWidgetStub.inflate().findViewById(R.id.module_player_view_stub_ar_widget);
            } else {
                arWidgetContainer.setVisibility(View.VISIBLE);
            }
            arWidgetContainer.setTitle(articleBean.getAr_scan_title());
            // The listener is set again on every update, and openArScanUrl reads articleBean when
            // the click happens, so it follows the current article.
            arWidgetContainer.setOnClickListener(view -> openArScanUrl(view));
        } else if(arWidgetContainer!=null){
            arWidgetContainer.setVisibility(View.GONE);
        }

        if(articleBean.getTopic_labels()!=null && !articleBean.getTopic_labels().isEmpty()){
            if(topicLayout == null) {
                topicLayout = (TopicFlexboxLayout) topicStub.inflate().findViewById(R.id.module_player_view_stub_topic);
            } else {
                topicLayout.setVisibility(View.VISIBLE);
            }
            topicLayout.setTopicTag(articleBean);
        } else if(topicLayout!=null){
            topicLayout.setVisibility(View.GONE);
        }

        onHostPaused();

        if(!TextUtils.isEmpty(articleBean.getH5_activity_url())){
            if(vsWidgetContainer == null){
                vsWidgetContainer = (VSWidgetContainer) vsContainerStub.inflate().findViewById(R.id.module_player_view_stub_vs_container);
            }else{
                vsWidgetContainer.setVisibility(View.VISIBLE);
            }
            // Height scales the available width by 68/375 and adds a fixed margin, with the
            // multiplication done before the integer division. With 1080 px screen width, dp_79 at
            // 237 px and dp_19 at 57 px: (843 × 68) / 375 = 152, plus 57 gives 209 px.
            final int vsHeight = (UIUtils.getScreenWidth(ContextUtils.getActivity(getContext())) -
                    UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_79)) * 68 / 375
                    + UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_19);
            UIExtKt.setHeight(vsWidgetContainer, vsHeight);
            vsWidgetContainer.setData(articleBean.getH5_activity_url());
        }else if(vsWidgetContainer != null){
            vsWidgetContainer.setVisibility(View.GONE);
        }

    }

    private void openArScanUrl(View view) {
        // Fast repeated taps are dropped so the page opens once and one click event is reported.
        if(ClickTracker.isFastClick()){
            return;
        }
        Nav.with(view.getContext()).to(articleBean.getAr_scan_url());

        Analytics.createBuilderWithPageAndTrack("800015", "新闻详情页", Boolean.FALSE).eventName("链接点击").eventLinkUrl(articleBean.getAr_scan_url())
                .build().report();
    }

    @Override
    public void onHostResumed() {
        if(articleBean == null){
            return;
        }

        List<CircleData> circles = articleBean.getContent_circle_list();
        // Cleared first so that an article with fewer circles does not keep the previous article's
        // entries.
        firstCircleData = null;
        secondCircleData = null;
        if(circles != null && !circles.isEmpty()){
            // Null entries are skipped; the loop takes the first two non-null circles and ignores
            // any after that.
            for(CircleData circle:circles){
                if(circle == null){
                    continue;
                }
                if(firstCircleData == null){
                    firstCircleData = circle;
                }else{
                    secondCircleData = circle;
                    break;
                }
            }
        }

        if(firstCircleData != null){
            firstCircleView.setVisibility(View.VISIBLE);
            // Listeners are attached only to visible chips, and onClick maps each chip back to its
            // data field.
            firstCircleView.setOnClickListener(this);
            firstCircleName.setText(firstCircleData.getName());
            if(secondCircleData != null){
                secondCircleView.setVisibility(View.VISIBLE);
                secondCircleView.setOnClickListener(this);
                secondCircleName.setText(secondCircleData.getName());
            }else{
                secondCircleView.setVisibility(View.GONE);
            }
        }else{
            firstCircleView.setVisibility(View.GONE);
            secondCircleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHostPaused() {
        // An empty or null service list hides an existing layout and never inflates the stub.
        if(articleBean.getRelated_services()!=null && !articleBean.getRelated_services().isEmpty()){
            if(serviceLayout == null) {
                serviceLayout = (ServiceFlexboxLayout) serviceStub.inflate().findViewById(R.id.module_player_view_stub_service_container);
            } else {
                serviceLayout.setVisibility(View.VISIBLE);
            }
            serviceLayout.setServices(articleBean);
        } else if(serviceLayout!=null){
            serviceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHostDestroy() {
        // Source text shows only when the article exists and has a non-empty source.
        if (articleBean != null && !TextUtils.isEmpty(articleBean.getSource())) {
            sourceText.setVisibility(View.VISIBLE);
            sourceText.setText(articleBean.getSource());
        } else {
            sourceText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // One fast-click check guards every branch below.
        if(ClickTracker.isFastClick()) return;
        if(v == goDetailText){
            if(player != null){
                // Stores the current playback time in PlayerCache under the source URL before
                // opening the horizontal video.
                PlayerCache.getInstance().setProgress(player.getSourceUrl(), player.getCurrentPlaybackTime());
            }
            openHorizontalVideo();
        } else if(v == userName) {
            videoContainer.openAuthorPage();
        } else if(v == firstCircleView){
            openCircle(firstCircleData);
        } else if(v == secondCircleView){
            openCircle(secondCircleData);
        } else if(v == contentText) {
            videoContainer.openCommentDialog(true, true);
        }
    }

    public final void openCircle(CircleData data){
        // Nothing is opened or reported when either the article or the circle is missing.
        if(articleBean == null || data == null){
            return;
        }
        Nav.with(getContext()).to(data.getUrl());

        // A null circle id is reported as 0.
        Analytics.createBuilderWithPageAndTrack("540001", "视频详情页", Boolean.FALSE)
                .eventName("点击进入圈子")
                .selfObjectId(articleBean.getId())
                .eventObjectId(articleBean.getMlf_id())
                .ext(new Analytics.AnalyticsExtBuilder().circleId(data.getId() == null ? 0 : data.getId()).build())
                .build().report();
    }
}
