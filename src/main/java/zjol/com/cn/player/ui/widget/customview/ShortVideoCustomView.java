/*
 * Fills the text and badge overlay of a short-video item from the inherited articleBean, and
 * routes taps on it. bindViews inflates the content stub, looks up every child view and computes
 * textWidth; updateView reads all of those fields, so it has to run after bindViews. The link,
 * sticker and activity widgets are inflated from their ViewStubs only the first time their data is
 * present, and after that they are only shown or hidden. onClick sends taps to the author page,
 * the circle page, the comment dialog or the group-join flow. The group-join flow checks app
 * login, then IM login, then shows a join dialog.
 */
package zjol.com.cn.player.ui.widget.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.callbacks.CircleActivityInterface;
import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.model.CircleGroupBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.ui.dialog.JoinGroupDialogFragment;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.TUIUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.shortvideo.PlayMineActivity;
import zjol.com.cn.player.ui.widget.LinkWidgetContainer;
import zjol.com.cn.player.ui.widget.StickerWidgetContainer;
import zjol.com.cn.player.ui.widget.VSWidgetContainer;

public class ShortVideoCustomView extends BaseVideoCustomView implements View.OnClickListener {

    /**
     * Badge views next to the author name; like every view field here they stay null until
     * bindViews runs.
     */
    public ImageView ivCert, ivOfficialCert, ivMedal;

    public TextView tvUserName;

    // 圈子
    public View circleContainer;

    public TextView tvCircleName;
    public ReadMoreTextView tvContent;

    // 发布时间和地址
    public LinearLayout timeAddressContainer;
    public TextView tvPublishTime;
    public TextView tvIpAddress;

    // 按需加载的挂件
    public ViewStub stickerStub, vsStub, linkStub;
    /**
     * Each widget stays null until its stub is inflated in updateView, so null also means the stub
     * has not been inflated yet.
     */
    public StickerWidgetContainer stickerWidget;
    public VSWidgetContainer vsWidget;
    public LinkWidgetContainer linkWidget;

    // 群聊入口
    public ConstraintLayout chatGroupLayout;
    public TextView tvChatGroupName;
    public TextView tvChatGroupMemberCount;
    public View divider;

    /**
     * Pixel width handed to ReadMoreTextView so it can lay out and fold the title; set once in
     * bindViews.
     */
    public int textWidth;


    public ShortVideoCustomView(Context context) {
        this(context, null);
    }

    public ShortVideoCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateView() {
        super.updateView();

        // ViewStub.inflate works only once, because the stub removes itself from its parent; the
        // null check on linkWidget keeps a reused view from inflating a second time.
        if (!TextUtils.isEmpty(articleBean.getRecommend_text())) {
            if (linkWidget == null) {
                View inflate = linkStub.inflate();
                linkWidget = inflate.findViewById(R.id.module_player_view_stub_link_widget);
            } else {
                linkWidget.setVisibility(View.VISIBLE);
            }
            // setData runs on both the first-inflate and reuse paths, so a reused view always
            // shows the current article.
            linkWidget.setData(articleBean);
        } else if (linkWidget != null) {
            linkWidget.setVisibility(View.GONE);
        }

        // The null check on the sticker comes first so getName is never called on a missing
        // sticker; a sticker with an empty name counts as no sticker.
        if (articleBean.getUgc_sticker() != null && !TextUtils.isEmpty(articleBean.getUgc_sticker().getName())) {
            if (stickerWidget == null) {
                View inflate = stickerStub.inflate();
                stickerWidget = inflate.findViewById(R.id.module_player_view_stub_sticker_widget);
            } else {
                stickerWidget.setVisibility(View.VISIBLE);
            }
            stickerWidget.setData(articleBean);
        } else if (stickerWidget != null) {
            stickerWidget.setVisibility(View.GONE);
        }

        tvUserName.setOnClickListener(this);
        // An empty nickname clears the text that the view already held.
        if (!TextUtils.isEmpty(articleBean.getAccount_nick_name())) {
            tvUserName.setText("@" + articleBean.getAccount_nick_name());
        } else {
            tvUserName.setText("");
        }

        CircleData circle = articleBean.getCircle();
        // The circle row is hidden whenever the previous activity implements
        // CircleActivityInterface, even when circle data exists; the cast requires this view's
        // context to be an Activity.
        if (circle != null && !(AppManager.getInstance().getPreviousActivity((Activity) getContext()) instanceof CircleActivityInterface)) {
            circleContainer.setVisibility(VISIBLE);
            circleContainer.setOnClickListener(this);
            tvCircleName.setText(circle.getName());
        } else {
            circleContainer.setVisibility(GONE);
        }
        // A returned resource id of 0 is treated as no certification icon.
        int certIconResource = UserBiz.get().getCertIcon(articleBean.getCert_type(), articleBean.getQuality_type());
        if (certIconResource != 0) {
            ivCert.setVisibility(View.VISIBLE);
            ivCert.setImageResource(certIconResource);
        } else {
            ivCert.setVisibility(View.GONE);
        }

        // The medal is whatever getFirstMediaUrl derives from author_img; an empty result hides
        // the medal and skips the Glide load.
        String imgUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(articleBean.getAuthor_img());
        if (TextUtils.isEmpty(imgUrl)) ivMedal.setVisibility(View.GONE);
        else {
            ivMedal.setVisibility(View.VISIBLE);
            GlideApp.with(ivMedal).load(imgUrl).into(ivMedal);
        }
        // The official badge needs official_cert_status 1 and is suppressed whenever cert_type is
        // 2.
        if (articleBean.getCert_type() != 2 && articleBean.getOfficial_cert_status() == 1) {
            ivOfficialCert.setVisibility(View.VISIBLE);
        } else {
            ivOfficialCert.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(articleBean.getList_title())) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
            // highlightTitle may return null, in which case the plain list title is shown without
            // highlighting.
            CharSequence str = NewsUtils.highlightTitle(getContext(), articleBean, -1, true, (int) tvContent.getTextSize());
            tvContent.setContent(str == null ? articleBean.getList_title() : str, textWidth);
            tvContent.setOnClickListener(this);
        }

        // Only in PlayMineActivity does the time row show; an edit time wins over timeline, so
        // with both set the text is "编辑于 " plus the edit time.
        if(getContext() instanceof PlayMineActivity){
            if (!TextUtils.isEmpty(articleBean.getContent_modify_line())) {
                tvPublishTime.setVisibility(VISIBLE);
                tvPublishTime.setText("编辑于 " + articleBean.getContent_modify_line());
            } else if (!TextUtils.isEmpty(articleBean.getTimeline())) {
                tvPublishTime.setVisibility(VISIBLE);
                tvPublishTime.setText(articleBean.getTimeline());
            } else {
                tvPublishTime.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(articleBean.getIp_address())) {
                tvIpAddress.setVisibility(VISIBLE);
                tvIpAddress.setText(articleBean.getIp_address());
            } else {
                tvIpAddress.setVisibility(GONE);
            }
            // The container stays visible if at least one child is visible; both gone hides it,
            // which also drops the content's bottom margin set below.
            timeAddressContainer.setVisibility(tvPublishTime.getVisibility() != GONE || tvIpAddress.getVisibility() != GONE ? VISIBLE : GONE);
        }else {
            // 其他页面不展示发布时间和地址，整个容器隐藏
            timeAddressContainer.setVisibility(GONE);
        }

        // im_group_relation takes priority over chat_group, and showJoinGroupDialog uses the same
        // order so the dialog joins the group shown here; a member count of 35 shows "35人正在热聊",
        // while 0 or less hides the count and divider.
        if (articleBean.getIm_group_relation() != null && !TextUtils.isEmpty(articleBean.getIm_group_relation().getIm_id())) {
            chatGroupLayout.setVisibility(VISIBLE);
            tvChatGroupName.setText("群聊·" + articleBean.getIm_group_relation().getGroup_name());
            if (articleBean.getIm_group_relation().getMember_count() > 0) {
                divider.setVisibility(VISIBLE);
                tvChatGroupMemberCount.setVisibility(VISIBLE);
                tvChatGroupMemberCount.setText(articleBean.getIm_group_relation().getMember_count() + "人正在热聊");
            } else {
                tvChatGroupMemberCount.setVisibility(GONE);
                divider.setVisibility(GONE);
            }

            chatGroupLayout.setOnClickListener(this);
        } else if (articleBean.getChat_group() != null && !TextUtils.isEmpty(articleBean.getChat_group().getIm_id())) {
            chatGroupLayout.setVisibility(VISIBLE);
            tvChatGroupName.setText("推荐群聊·" + articleBean.getChat_group().getGroup_name());
            if (articleBean.getChat_group().getMember_count() > 0) {
                divider.setVisibility(VISIBLE);
                tvChatGroupMemberCount.setVisibility(VISIBLE);
                tvChatGroupMemberCount.setText(articleBean.getChat_group().getMember_count() + "人正在热聊");
            } else {
                tvChatGroupMemberCount.setVisibility(GONE);
                divider.setVisibility(GONE);
            }
            chatGroupLayout.setOnClickListener(this);
        }else {
            chatGroupLayout.setVisibility(GONE);
        }

        // 如果有群聊/发布时间/地址这里就显示间距
        UIExtKt.setMarginBottom(tvContent, (chatGroupLayout.getVisibility() == GONE && timeAddressContainer.getVisibility() == GONE) ? 0 : UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10));

        // The activity widget is inflated on first use like the link and sticker widgets, but its
        // height is recomputed on every update.
        if (!TextUtils.isEmpty(articleBean.getH5_activity_url())) {
            if (vsWidget == null) {
                View inflate = vsStub.inflate();
                vsWidget = inflate.findViewById(R.id.module_player_view_stub_vs_container);
            } else {
                vsWidget.setVisibility(View.VISIBLE);
            }
            // 按 68/375 的比例根据可用宽度计算高度
            int maxHeight = (UIUtils.getScreenWidth(ContextUtils.getActivity(getContext())) - UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_79)) * 68 / 375 + UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_19);
            // Multiplying before dividing keeps integer precision: if the width left after dp_79
            // is 843px, 843*68/375 = 152 after truncation, and the dp_19 size in pixels is then
            // added.
            UIExtKt.setHeight(vsWidget, maxHeight);
            vsWidget.setData(articleBean.getH5_activity_url());
        } else if (vsWidget != null) {
            vsWidget.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // The layout resource must be set before the stub is inflated; reusing an existing
        // contentView avoids a second inflate, which a stub does not allow.
        contentStub.setLayoutResource(R.layout.module_player_stub_short_video_content);
        if (contentView == null) contentView = contentStub.inflate();

        ivCert = contentView.findViewById(R.id.iv_cert);
        ivOfficialCert = contentView.findViewById(R.id.module_player_official_cert);
        ivMedal = contentView.findViewById(R.id.module_player_iv_medal);
        linkStub = contentView.findViewById(R.id.module_player_view_stub_link_widget);
        stickerStub = contentView.findViewById(R.id.module_player_view_stub_sticker_widget);
        tvUserName = contentView.findViewById(R.id.tv_user_name);
        circleContainer = contentView.findViewById(R.id.module_player_circle_container);
        tvCircleName = contentView.findViewById(R.id.module_player_circle_name);
        tvContent = contentView.findViewById(R.id.tv_content);
        timeAddressContainer = contentView.findViewById(R.id.module_player_time_address_container);
        tvPublishTime = contentView.findViewById(R.id.tv_publish_time);
        tvIpAddress = contentView.findViewById(R.id.module_player_ip_address);


        vsStub = contentView.findViewById(R.id.module_player_view_stub_vs_container);

        chatGroupLayout = contentView.findViewById(R.id.module_player_chat_group);
        tvChatGroupName = contentView.findViewById(R.id.module_player_chat_group_name);
        divider = contentView.findViewById(R.id.divider);
        tvChatGroupMemberCount = contentView.findViewById(R.id.module_player_chat_group_member_count);

        // For a 1080px-wide screen the title width is 1080 minus the pixel sizes of dp_66, dp_2
        // and dp_15.
        textWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(getContext())) - UIUtils.getDimensionPixelSize(view.getContext(), R.dimen.dp_66) - UIUtils.getDimensionPixelSize(view.getContext(), R.dimen.dp_2) - UIUtils.getDimensionPixelSize(view.getContext(), R.dimen.dp_15);
    }

    @Override
    public void onClick(View view) {
        // Repeated taps inside the ClickTracker window are dropped for every target.
        if (ClickTracker.isFastClick()) return;
        if (view == tvUserName) {
            videoContainer.openAuthorPage();
        } else if (view == circleContainer) {
            openCircle();
        } else if (view == chatGroupLayout) {
            // The analytics event is reported as soon as the entry is tapped, whether or not login
            // or joining later succeeds; ext is an empty string when there is no circle or circle
            // id.
            checkLoginAndJoinGroup();

            String ext = articleBean.getCircle() == null || articleBean.getCircle().getId() == null ? "" : new Analytics.AnalyticsExtBuilder().circleId(articleBean.getCircle().getId()).build();
            Analytics.createBuilderWithPageAndTrack("770003", "", false)
                    .eventName("点击群聊入口")
                    .eventObjectId(articleBean.getMlf_id())
                    .selfObjectId(articleBean.getId())
                    .eventObjectName(articleBean.getDoc_title())
                    .eventLinkUrl(articleBean.getUrl())
                    .ext(ext)
                    .build().report();
        } else if (view == tvContent) {
            // Tapping the title opens the comment dialog through the shared videoContainer.
            videoContainer.openCommentDialog(true, true);
        }
    }

    /**
     * Does nothing when the circle or its URL is missing; unlike the chat-group event, a null
     * circle id is reported as 0 rather than an empty ext.
     */
    private void openCircle() {
        if (articleBean != null && articleBean.getCircle() != null && !TextUtils.isEmpty(articleBean.getCircle().getUrl())) {
            Nav.with(getContext()).to(articleBean.getCircle().getUrl());

            Analytics.createBuilderWithPageAndTrack("540001", "视频详情页", false)
                    .eventName("点击进入圈子")
                    .selfObjectId(articleBean.getId())
                    .eventObjectId(articleBean.getMlf_id())
                    .ext(new Analytics.AnalyticsExtBuilder().circleId(articleBean.getCircle().getId() == null ? 0 : articleBean.getCircle().getId()).build())
                    .build().report();
        }
    }

    // region 添加群组逻辑
    private void checkLoginAndJoinGroup() {
        // A logged-out user is sent to login, and loginImAndJoinGroup runs as the callback when
        // login returns.
        if (UserBiz.get().isLoginUser()) {
            loginImAndJoinGroup();
        } else {
            // 调起登录页
            LoginHelper.get().loginForResult(getContext(), this::loginImAndJoinGroup);
        }
    }

    /**
     * Checks app login again because it also runs as the login callback, so the flow stops if the
     * user is still not logged in.
     */
    public final void loginImAndJoinGroup() {
        if (!UserBiz.get().isLoginUser()) return;
        if (TUIUtils.isUserLogin()) {
            showJoinGroupDialog();
        } else {
            // IM login is asynchronous; failure shows a toast with the converted IM error, and
            // success continues to the dialog.
            TUIUtils.loginIM(getContext(), new V2TIMCallback() {

                @Override
                public void onError(int code, @Nullable String desc) {
                    ZBToast.showShortTextToast(getContext(), ErrorMessageConverter.convertIMError(code, desc));
                }

                @Override
                public void onSuccess() {
                    showJoinGroupDialog();
                }
            });
        }
    }

    private void showJoinGroupDialog() {
        CircleGroupBean groupRelation;
        if (articleBean.getIm_group_relation() != null && !TextUtils.isEmpty(articleBean.getIm_group_relation().getIm_id())) {
            groupRelation = articleBean.getIm_group_relation();
        } else if (articleBean.getChat_group() != null && !TextUtils.isEmpty(articleBean.getChat_group().getIm_id())) {
            groupRelation = articleBean.getChat_group();
        } else groupRelation = null;
        // Returns without showing anything when neither group has an IM id, for example if the
        // bean changed after the entry was shown.
        if (groupRelation == null || TextUtils.isEmpty(groupRelation.getIm_id())) return;
        JoinGroupDialogFragment joinGroupDialogFragment = JoinGroupDialogFragment.newInstance(groupRelation.getIm_id());
        // Nothing is shown unless the context is a FragmentActivity; commitAllowingStateLoss lets
        // the add go through even after the activity has saved its state.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(joinGroupDialogFragment, JoinGroupDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }
    // endregion
}
