/*
 * Bottom action bar of a reporter-help detail page. It inflates its layout at construction, then
 * shows like, comment and share state from the bean given to bindData. Taps reach onClick and open
 * the comment dialog, start the share sheet, or go to a listener set by the host. The like
 * widget's listener calls praise, which updates the bean and the UI first, sends the request, and
 * rolls back if the request fails. The bound detailBean is shared by all actions, and most methods
 * that read it return early while it is null.
 */
package com.selrovel.zjxw.detail.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.model.PresetCommentHint;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.code.ErrorCode;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ReportPraiseTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.com.jalvimex.comment.impl.OnCommentCallback;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.utils.CommentAnalyticUtilsKt;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.VibratorUtil;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;

/**
 * 分享，评论等
 */
public class ReporterHelpDetailBottomView extends FrameLayout implements View.OnClickListener {


    /**
     * Shows the formatted like count, or blank text when the count is zero or less.
     */
    public TextView likeCountView;
    public TextView commentCountView, shareCountView;

    public ImageView commentIcon;

    public ImageView hotCommentIcon;

    public ImageView favoriteIcon;

    /**
     * Set by bindData and may be null; praise changes its liked flag and like count in place, and
     * every refresh method reads from it.
     */
    public ReporterHelpDetailBean detailBean;
    /**
     * Assigned only when bindData receives a non-null bean; openCommentDialog adds the comment
     * dialog through it.
     */
    public FragmentManager fragmentManager;

    /**
     * Handed to each CommentOnWindowDialog that openCommentDialog creates; set through
     * setOnCommentCallback.
     */
    public OnCommentCallback commentCallback;

    public RelativeLayout shareLayout, commentLayout, priseLayout;
    public TextView commentHintView;

    public ZanView zanView;//赞踩

    /**
     * Called when commentLayout is tapped; with no listener set, that tap does nothing.
     */
    public View.OnClickListener commentClickListener;


    public ReporterHelpDetailBottomView(Context context) {
        this(context, null, 0);
    }

    public ReporterHelpDetailBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors end here, so the child views are inflated and the view fields are set
     * as soon as the object exists.
     */
    public ReporterHelpDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Builds a CommentDialogBean for the bound bean and shows it in a CommentOnWindowDialog. A
     * pending static ReplyCommentData.mCommentData turns the dialog into a reply, but only when it
     * belongs to this item; otherwise it starts a new level-1 comment.
     */
    public void openCommentDialog() {
        if (detailBean == null) {
            return;
        }
        CommentAnalyticUtilsKt.reportCommentInputClick(detailBean,"");
        try {
            CommentDialogBean rhi = new CommentDialogBean();
            rhi.mReporterHelpDetailBean = detailBean;

            // All three must hold for a reply: pending data exists, its article_report_id equals
            // this bean's id, and it has a non-empty comment id.
            if (ReplyCommentData.mCommentData != null
                    && TextUtils.equals(ReplyCommentData.mCommentData.article_report_id, rhi.mReporterHelpDetailBean.getId())
                    && !TextUtils.isEmpty(ReplyCommentData.mCommentData.id)) {

                rhi.parent_id = ReplyCommentData.mCommentData.id;
                rhi.isMessageCommentReply = true;
                rhi.parent_account_id = ReplyCommentData.mCommentData.account_id;
                rhi.parent_nick_name = ReplyCommentData.mCommentData.nick_name;
                rhi.parent_author_url = ReplyCommentData.mCommentData.author_url;
                // Level is derived from the target's own parents. With no top or second id the
                // target is top-level, so the reply is level 2 under it. With only a top id, the
                // reply is level 3 and the target becomes the second id. Otherwise both parent ids
                // are reused, so replies stay at level 3. Example: target "c9" with top "c1" and
                // no second gives level 3, top "c1", second "c9".
                if (TextUtils.isEmpty(ReplyCommentData.mCommentData.top_comment_id)
                        && TextUtils.isEmpty(ReplyCommentData.mCommentData.second_comment_id)) {
                    rhi.comment_level = 2;
                    rhi.top_comment_id = ReplyCommentData.mCommentData.id;
                } else if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.top_comment_id)
                        && TextUtils.isEmpty(ReplyCommentData.mCommentData.second_comment_id)) {
                    rhi.comment_level = 3;
                    rhi.top_comment_id = ReplyCommentData.mCommentData.top_comment_id;
                    //回复下2级盖楼的回复，第3级要带上上个id
                    rhi.second_comment_id = ReplyCommentData.mCommentData.id;
                } else {
                    rhi.comment_level = 3;
                    rhi.top_comment_id = ReplyCommentData.mCommentData.top_comment_id;
                    rhi.second_comment_id = ReplyCommentData.mCommentData.second_comment_id;
                }
            } else {
                //清空
                ReplyCommentData.mCommentData = null;
                rhi.comment_level = 1;
            }
            CommentOnWindowDialog dialog = CommentOnWindowDialog.newInstance(rhi).setCommentCallback(commentCallback);
            // commitAllowingStateLoss lets the dialog be added even after the host's state was
            // saved; the transaction may then be lost if that state is restored.
            fragmentManager.beginTransaction().add(dialog, CommentOnWindowDialog.class.getSimpleName()).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the bean even when it is null, which clears it. For a non-null bean it shows the
     * comment and like areas and redraws all three counts. The like widget's touch listener is set
     * on every call, whatever the bean.
     */
    public void bindData(FragmentManager fragmentManager, ReporterHelpDetailBean bean) {
        this.detailBean = bean;
        if (bean != null) {
            this.fragmentManager = fragmentManager;
            commentLayout.setVisibility(View.VISIBLE);

            priseLayout.setVisibility(View.VISIBLE);

            zanView.setLikeType(0);
            refreshShareCount();
            // false draws the first like state without the animation.
            refreshPraiseState(false);
            refreshCommentCount();
        }
        zanView.setOnTouchingListener(new ZanView.OnTouchingListener() {
            @Override
            public void onNotPriseClick() {
                // With no network, the tap shows a load-error toast and returns before the
                // vibration and praise.
                if (!NetUtils.isNetworkAvailable(getContext())) {
                    ZBToast.showShortTextToast(ContextUtils.getActivity(getContext()), getContext().getString(R.string.module_core_load_error_tip));
                    return;
                }
                //点赞震动反馈
                VibratorUtil.vibrate(getContext());
                praise();
            }

            @Override
            public void onPrisedClick() {//已经赞过按钮的点击提示已赞
                // Shows the repeat-like error text instead of sending another like.
                ZBToast.showShortTextToast(getContext(), FormatUtils.getPriseErrorMsg(ContextUtils.getActivity(getContext()),
                        0, ErrorCode.ERROR_REPEAT_LIKE));
            }
        });

    }

    /**
     * Sets the comment input hint and the hot-comment icon from a comment response. A preset hint
     * is used only when the activity is not in English and the response carries one.
     * comment_prompt is preferred and global_prompt is the fallback. If the result is empty, the
     * default hint string is shown. Example: comment_prompt "" and global_prompt "Say something"
     * gives "Say something".
     */
    public void updateCommentInfo(CommentResponse response) {
        Activity activity = ContextUtils.getActivity(getContext());
        String hint = null;
        if (!ContextUtils.isActivityEnglish(activity)
                && response != null && response.getPreset_comment_hint() != null) {
            PresetCommentHint hintBean = response.getPreset_comment_hint();
            hint = TextUtils.isEmpty(hintBean.getComment_prompt()) ?
                    hintBean.getGlobal_prompt() : hintBean.getComment_prompt();
        }

        if (!TextUtils.isEmpty(hint)) {
            commentHintView.setText(hint);
        } else {
            commentHintView.setText(activity.getString(R.string.module_biz_comment_window_hint));
        }

        // The hot icon is shown only when the response has a non-empty hot comment list; a null
        // response hides it.
        if (response != null && response.getHot_comments() != null && !response.getHot_comments().isEmpty()) {
            hotCommentIcon.setVisibility(VISIBLE);
        } else {
            hotCommentIcon.setVisibility(GONE);
        }

        // Ends by redrawing the comment count from the bound bean.
        refreshCommentCount();
    }

    public void initViews(Context context) {
        // With attachToRoot true the layout's children are added to this view, and the returned
        // view is this view, so each lookup below searches them.
        View contentView = LayoutInflater.from(context).inflate(R.layout.module_detail_bottom_view, this, true);

        zanView = (ZanView) contentView.findViewById(R.id.menu_prised);
        commentIcon = contentView.findViewById(R.id.menu_comment);
        favoriteIcon = contentView.findViewById(R.id.module_detail_iv_bottom_favorite);
        commentHintView = contentView.findViewById(R.id.tv_comment);

        likeCountView = (TextView) contentView.findViewById(R.id.menu_prised_num);

        commentCountView = (TextView) contentView.findViewById(R.id.menu_comments_num);
        shareCountView = (TextView) contentView.findViewById(R.id.menu_share_num);

        commentLayout = (RelativeLayout) contentView.findViewById(R.id.ly_comment);

        shareLayout = (RelativeLayout) contentView.findViewById(R.id.ly_share);

        priseLayout = (RelativeLayout) contentView.findViewById(R.id.ly_prise);

        hotCommentIcon = contentView.findViewById(R.id.module_detail_iv_comment_hot);

        // Only these three views are routed through onClick; likes come through the ZanView touch
        // listener set in bindData.
        commentHintView.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);

        // The favorite icon is always hidden on this bar.
        favoriteIcon.setVisibility(GONE);


    }

    /**
     * Ignored with no bean or on a fast repeat click. The analytics event is reported only if the
     * item was not liked yet. Liked and count+1 are then applied and shown with animation before
     * the request is sent. Example: count 4 shows 5 at once. Any error except ERROR_REPEAT_LIKE
     * takes it back to 4, marks it unliked, notifies LocalLikeStatusManager again and shows an
     * error toast.
     */
    public void praise() {

        if (detailBean != null && !ClickTracker.isFastClick()) {

            if (!detailBean.isLiked()) {
                Analytics.createBuilderWithPageAndTrack("", "", false)
                        .eventName("")
                        .selfObjectId(detailBean.getId())
                        .eventObjectName(detailBean.getTitle())
                        .eventLinkUrl(detailBean.getUrl())
                        .eventObjectClassName(detailBean.getAccount_info().getAccount_nick_name())
                        .eventObjectClassId(detailBean.getAccount_info().getAccount_id())
                        .eventObjectType(EventObjectType.C91.getCode())
                        .ext(new Analytics.AnalyticsExtBuilder()
                                .contentType(1)
                                .build())
                        .build()
                        .report();
            }

            detailBean.setLiked(true);
            detailBean.setLike_count(detailBean.getLike_count() + 1);
            refreshPraiseState(true);

            //本地点赞状态刷新，用于界面同步
            LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(detailBean.getId(), true, detailBean.getLike_count());

            //上报接口处理
            new ReportPraiseTask(new APIExpandCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // If the view is no longer alive when the error arrives, the rollback and
                    // toast are skipped, and the bean keeps the like.
                    if (!UIExtKt.isViewAlive(ReporterHelpDetailBottomView.this)) {
                        return;
                    }
                    // A repeat-like error leaves the liked flag and the raised count as they are.
                    if (errorCode != ErrorCode.ERROR_REPEAT_LIKE) {
                        detailBean.setLiked(false);
                        detailBean.setLike_count(detailBean.getLike_count() - 1);
                        refreshPraiseState(false);

                        //本地点赞状态刷新，用于界面同步
                        LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(detailBean.getId(), false, detailBean.getLike_count());

                        ZBToast.showShortTextToast(getContext(),
                                FormatUtils.getPriseErrorMsg(getContext(), -1, errorCode, errorMessage)
                        );
                    }
                }
            }).exe(detailBean.getId());


        }
    }

    /**
     * The analytics builder is not reported here; it goes into the share bean. The share text
     * falls back to the app name when the bean has no content. The only custom target is
     * COPY_LINK. The owner viewing their own unaudited item gets custom targets only, and chat IM
     * is offered only for audited items.
     */
    public void share() {
        if (detailBean == null) {
            return;
        }
        Analytics.AnalyticsBuilder analytics = Analytics.createBuilderWithPageAndTrack()
                .pageType("")
                .selfObjectId(detailBean.getId())
                .eventObjectName(detailBean.getTitle())
                .eventObjectClassId(detailBean.getAccount_info().getAccount_id())
                .eventObjectClassName(detailBean.getAccount_info().getAccount_nick_name())
                .eventObjectName(detailBean.getTitle())
                .eventLinkUrl(detailBean.getUrl())
                .eventObjectType(EventObjectType.C91.getCode())
                .ext(new Analytics.AnalyticsExtBuilder()
                        .contentType(1)
                        .build());

        UmengShareBean shareBean = new UmengShareBuilder()
                .setAnalyticaBuilder(analytics)
                .setTitle(detailBean.getTitle())
                .setContent(!TextUtils.isEmpty(detailBean.getContent()) ? detailBean.getContent() : "" + getContext().getString(R.string.app_name) + "")
                .setImageUrl("https://static.example/logo/logo.png")
                .setTargetUrl(detailBean.getUrl())
                .setPicShare(false)
                .setCustomShareMediaList(ShareMediaListProvider.getShareMediaList(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .setOnlySupportCustomMedia(TextUtils.equals(detailBean.getAccount_info().getAccount_id(), UserBiz.get().getAccountID())
                        && !detailBean.isAudited())
                .setReporterHelpDetailBean(detailBean)
                .setShowChatIM(detailBean.isAudited())
                .build();

        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(getContext()), shareBean, new OnShareCallback() {
            @Override
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA customType) {
                // Choosing copy-link reports its own analytics event, apart from the share-sheet
                // event below.
                if (customType == CUSTOM_SHARE_MEDIA.COPY_LINK) {

                    Analytics.createBuilderWithPageAndTrack("", "", false)
                            .eventName("")
                            .selfObjectId(detailBean.getId())
                            .eventObjectName(detailBean.getTitle())
                            .eventLinkUrl(detailBean.getUrl())
                            .eventObjectClassName(detailBean.getAccount_info().getAccount_nick_name())
                            .eventObjectClassId(detailBean.getAccount_info().getAccount_id())
                            .build().report();
                }
            }
        });

        // Reported right after startShare returns, so it fires each time the sheet is opened,
        // whether or not anything is shared.
        Analytics.createBuilderWithPageAndTrack("", "")
                .eventName("")
                .build().report();

    }




    /**
     * A count above zero shows the has-comment icon and the formatted count. Zero or less shows
     * the empty icon and clears the text. INVISIBLE keeps the count's space in the layout.
     */
    public void refreshCommentCount() {
        if (detailBean == null) {
            return;
        }
        if (detailBean.getComment_count() > 0) {
            commentIcon.setImageResource(R.mipmap.module_detail_bottom_have_comment_black);
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(FormatUtils.getCountGeneral(commentCountView.getContext(), detailBean.getComment_count()));
        } else {
            commentIcon.setImageResource(R.mipmap.module_detail_bottom_no_comment_black);
            commentCountView.setText(null);
            commentCountView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Blank text when the like count is zero or less; ZanView gets the liked flag and animates
     * only when isAnim is true.
     */
    public void refreshPraiseState(boolean isAnim) {
        if (detailBean == null) {
            return;
        }
        if (detailBean.getLike_count() > 0) {
            likeCountView.setText(FormatUtils.getCountGeneral(shareCountView.getContext(), detailBean.getLike_count()));
        } else {
            likeCountView.setText("");
        }
        zanView.setPrised(detailBean.isLiked(), isAnim);
    }

    /**
     * Text is blank when no bean is bound or the share count is zero.
     */
    public void refreshShareCount() {
        if (detailBean != null && detailBean.getShare_count() != 0) {
            shareCountView.setText(FormatUtils.getCountGeneral(shareCountView.getContext(), detailBean.getShare_count()));
        } else {
            shareCountView.setText("");
        }
    }


    /**
     * The fast-click check runs before dispatch, so a quick second tap on any of the three targets
     * is dropped.
     */
    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;
        if (v == commentHintView) {
            openCommentDialog();
        } else if (v == shareLayout) {
            share();
        } else if (v == commentLayout) {
            if (commentClickListener != null) {
                commentClickListener.onClick(v);
            }
        }
    }

    /**
     * Used for comment dialogs opened after this call; a dialog already shown keeps its callback.
     */
    public void setOnCommentCallback(OnCommentCallback callback) {
        this.commentCallback = callback;
    }

    public void setOnCommentClickListener(View.OnClickListener listener) {
        this.commentClickListener = listener;
    }

}
