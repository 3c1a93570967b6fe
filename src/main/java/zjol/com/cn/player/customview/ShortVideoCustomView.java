/*
 * Short-video card that extends the base video card with author, circle, certification, title and
 * optional widgets. During construction it inflates the content stub right away, so contentView
 * exists before the base class uses it. On each bind it shows or hides three optional widgets: an
 * in-content link, a sticker and an H5 activity. Each widget is inflated from its stub on first
 * use and kept after that. Taps on the user name go to the right-hand container, and taps on the
 * circle open the circle page.
 */
package zjol.com.cn.player.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.callbacks.CirclesActivityInterface;
import cn.com.jalvimex.biz.core.model.CirclesData;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.span.ShowAllTextView;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.shortvideo.PlayMineActivity;
import zjol.com.cn.player.ui.widget.LinkWidgetContainer;
import zjol.com.cn.player.ui.widget.StickerWidgetContainer;
import zjol.com.cn.player.ui.widget.VSWidgetContainer;

/**
 * 短视频列表自定义布局
 */
public class ShortVideoCustomView extends BaseVideoCustomView implements View.OnClickListener {
    // 布局
    private ImageView certIcon;
    private TextView userNameText;
    private LinearLayout circleLayout;
    private TextView circleNameText;
    private ShowAllTextView contentText;
    private LinearLayout timeAddressLayout;
    private TextView publishTimeText;
    private TextView ipAddressText;

    // 内链分发
    private LinkWidgetContainer linkWidget;
    private ViewStub linkStub;

    // 贴纸活动
    private ViewStub stickerStub;
    private StickerWidgetContainer stickerWidget;
    private ViewStub vsStub;
    private VSWidgetContainer vsWidget;

    /**
     * Available width for the title, computed once in bindViews as screen width minus 83dp (66 + 2
     * + 15); on a 1080px screen at density 3 that is 1080 − 249 = 831px.
     */
    private int titleWidth;

    public ShortVideoCustomView(@NonNull Context context) {
        this(context, null);
    }

    public ShortVideoCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(View root) {
        // The base bindViews must run first because it assigns contentStub, which is used on the
        // next line.
        super.bindViews(root);
        // A ViewStub's layout must be set before inflate is called.
        contentStub.setLayoutResource(R.layout.module_player_stub_short_video_content);
        // After inflate, contentView is non-null for the life of the view; the showContent,
        // hideContent and adjustMargins methods inherited from the base card rely on this.
        if (contentView == null) {
            contentView = contentStub.inflate();
        }
        certIcon = contentView.findViewById(R.id.iv_cert);
        linkStub = contentView.findViewById(R.id.module_player_view_stub_link_widget);
        stickerStub = contentView.findViewById(R.id.module_player_view_stub_sticker_widget);
        userNameText = contentView.findViewById(R.id.tv_user_name);
        circleLayout = contentView.findViewById(R.id.module_player_circle_container);
        circleNameText = contentView.findViewById(R.id.module_player_circle_name);
        contentText = contentView.findViewById(R.id.tv_content);
        timeAddressLayout = contentView.findViewById(R.id.module_player_time_address_container);
        publishTimeText = contentView.findViewById(R.id.tv_publish_time);
        ipAddressText = contentView.findViewById(R.id.module_player_ip_address);
        vsStub = contentView.findViewById(R.id.module_player_view_stub_vs_container);

        // 计算标题可用宽度
        titleWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(66) -
                DisplayUtils.dp2px(2) - DisplayUtils.dp2px(15);
    }

    @Override
    protected void bindData() {
        // The right-hand container is bound first, then this card's own title area.
        super.bindData();
        // 藏链
        if (!TextUtils.isEmpty(article.getRecommend_text())) {
            // A ViewStub can only be inflated once, so the widget reference is kept and reused on
            // later binds and only its visibility is toggled.
            if (linkWidget == null) {
                View v = linkStub.inflate();
                linkWidget = v.findViewById(R.id.module_player_link_widget_container);
            } else {
                linkWidget.setVisibility(VISIBLE);
            }
            linkWidget.setData(article);
        } else {
            if (linkWidget != null) {
                linkWidget.setVisibility(GONE);
            }
        }
        // 贴纸
        if (article.getUgc_sticker() != null && !TextUtils.isEmpty(article.getUgc_sticker().getName())) {
            // A sticker counts as present only if it exists and has a non-empty name; the same
            // inflate-once pattern as the link widget applies.
            if (stickerWidget == null) {
                View v = stickerStub.inflate();
                stickerWidget = v.findViewById(R.id.module_player_sticker_widget_container);
            } else {
                stickerWidget.setVisibility(VISIBLE);
            }
            stickerWidget.setData(article);
        } else {
            if (stickerWidget != null) {
                stickerWidget.setVisibility(GONE);
            }
        }

        // The listener is set again on every bind; onClick matches the tapped view by id.
        userNameText.setOnClickListener(this);
        // 当前用户名称
        if (!TextUtils.isEmpty(article.getAccount_nick_name())) {
            // An empty nickname skips this line, so a reused card keeps the name it showed before.
            userNameText.setText("" + article.getAccount_nick_name());
        }

        // 圈子信息和布局
        CirclesData circle = article.getCircle();
        // The circle row is hidden when the activity AppManager finds for this context implements
        // CirclesActivityInterface, even if the article has a circle.
        boolean isCircleSquareButton = circle != null
                && AppManager.getInstance().findActivity((Activity) getContext()) instanceof CirclesActivityInterface;
        if (circle != null && !isCircleSquareButton) {
            circleLayout.setVisibility(VISIBLE);
            circleLayout.setOnClickListener(this);
            circleNameText.setText(circle.getName());
        } else {
            circleLayout.setVisibility(GONE);
        }
        //  cert_type     1 ：个人认证 2：官方认证 无 ：无认证
        if (article.getCert_type() == 2) {
            // Type 2 shows the organisation badge, type 1 the personal badge, and any other value
            // hides the icon.
            certIcon.setVisibility(VISIBLE);
            certIcon.setImageResource(R.mipmap.ic_cert_common_organization);
        } else if (article.getCert_type() == 1) {
            certIcon.setVisibility(VISIBLE);
            certIcon.setImageResource(R.mipmap.ic_cert_common_personal);
        } else {
            certIcon.setVisibility(GONE);
        }

        // 标题话题带链接
        contentText.setPlayerTitle(article, titleWidth);
        // 数据和时间地址布局
        if (getContext() instanceof PlayMineActivity) {
            // The time and address row appears only when the card is hosted in PlayMineActivity;
            // each field inside it is hidden when its text is empty.
            timeAddressLayout.setVisibility(VISIBLE);
            // 发布时间
            if (!TextUtils.isEmpty(article.getPost_timeline())) {
                publishTimeText.setVisibility(VISIBLE);
                publishTimeText.setText(article.getPost_timeline());
            } else {
                publishTimeText.setVisibility(GONE);
            }
            // 发布地址
            if (!TextUtils.isEmpty(article.getIp_address())) {
                ipAddressText.setVisibility(VISIBLE);
                ipAddressText.setText("" + article.getIp_address());
            } else {
                ipAddressText.setVisibility(GONE);
            }
        } else {
            timeAddressLayout.setVisibility(GONE);
        }
        // H5活动
        if (!TextUtils.isEmpty(article.getH5_activity_url())) {
            if (vsWidget == null) {
                View v = vsStub.inflate();
                vsWidget = v.findViewById(R.id.module_player_video_vs_container);
            } else {
                vsWidget.setVisibility(VISIBLE);
            }
            // 按屏幕宽度等比计算高度
            ViewGroup.LayoutParams lp = vsWidget.getLayoutParams();
            // Height scales with window width: on a 1080px window at density 3, (1080 − 237) × 68
            // / 375 = 152 by integer division, plus 57 gives 209px.
            lp.height = (DisplayUtils.getWindowWidth(DisplayUtils.getAppContext()) - DisplayUtils.dp2px(79)) * 68 / 375 + DisplayUtils.dp2px(19);
            vsWidget.setLayoutParams(lp);
            vsWidget.setData(article.getH5_activity_url());
        } else {
            if (vsWidget != null) {
                vsWidget.setVisibility(GONE);
            }
        }
    }


    /**
     * 针对进入[圈子详情]页面
     */
    private void openCircle() {
        // Navigation and analytics happen only when the circle has a non-empty URL; a null circle
        // id is reported as 0.
        if (article != null && article.getCircle() != null && !TextUtils.isEmpty(article.getCircle().getUrl())) {
            Nav.with(getContext()).to(article.getCircle().getUrl());
            AnalyticsTracker.create("", "", false)
                    .setPageType("")
                    .setObjectId(article.getId())
                    .setMlfId(article.getMlf_id())
                    .setCircleInfo(new AnalyticsTracker.AnalyticsBuilder()
                            .setCircleId(article.getCircle().getId() == null ? 0 : article.getCircle().getId())
                            .build())
                    .build().send();
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before the tapped view is checked.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Views are compared by id rather than by reference, so these ids must stay distinct in
        // the content layout.
        if (id == userNameText.getId()) {
            container.onUserNameClick(userNameText);
        } else if (id == circleLayout.getId()) {
            openCircle();
        }
    }
}
