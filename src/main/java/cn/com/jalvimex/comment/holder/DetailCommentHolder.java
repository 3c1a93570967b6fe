/*
 * Renders one comment row in a RecyclerView and handles every action on it. Each constructor binds
 * the row to either an article or a reporter-help detail and calls initView, which sizes the
 * avatar and computes the text width for the comment level. For first-level rows with H5 content,
 * initView also builds an embedded web view. bindView then fills the views from mData, the comment
 * held by the base holder, collapsing long text at five lines and sizing any picture or emoji from
 * a ratio. Taps, long presses, likes, replies and deletes go through dialogs and network tasks. A
 * posted reply is inserted directly into the adapter's list, and a deletion is announced by a
 * local broadcast.
 */
package cn.com.jalvimex.comment.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.HotCommentsBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.utils.CommentLinkUtil;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.GrayUtil;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.comment.R;
import cn.com.jalvimex.comment.databinding.ModuleCommentItemCommentBinding;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.com.jalvimex.comment.dialog.ReportCommentDialogFragment;
import cn.com.jalvimex.comment.impl.OnCommentCallback;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.com.jalvimex.comment.model.CommentFooterBean;
import cn.com.jalvimex.comment.model.CommentLevelType;
import cn.com.jalvimex.comment.task.CommentDeleteTask;
import cn.com.jalvimex.comment.task.CommentPraiseTask;
import cn.com.jalvimex.comment.utils.CommentAnalyticUtilsKt;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.DecorAdapter;
import com.obribex.adapter.click.ItemClickCallback;
import com.obribex.adapter.click.ItemLongClickCallback;
import com.common.bridge.constant.CommonLayoutAlgorithm;
import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.DateUtils;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;

/**
 * Each constructor sets one of article or reporterHelpDetail and leaves the other null. Most
 * methods pick between them by testing article for null first.
 */
public class DetailCommentHolder extends BaseRecyclerViewHolder<CommentBean> implements View.OnClickListener, ItemClickCallback, ItemLongClickCallback {

    /**
     * bindView compares a StaticLayout line count with this value, and the collapse branch of
     * onClick sets it again as the max line count.
     */
    public static final int COLLAPSED_LINES = 5;

    /**
     * Non-null only for rows built with the article constructor; the author flag and both
     * author-liked checks need it.
     */
    public ArticleBean article;
    public ReporterHelpDetailBean reporterHelpDetail;
    public ModuleCommentItemCommentBinding binding;
    /**
     * The fields from here to voteCommentView are set only when initView inflates the H5 stub, so
     * they stay null for other rows and bindView null-checks them.
     */
    public ConstraintLayout h5Container;
    public CommonWebView webView;
    public CommonLoadPlaceholder loadingPlaceholder;
    public TextView voteCommentView;
    /**
     * Set only when the parent passed at construction is a RecyclerView. Without it, a posted
     * reply is not inserted into the list.
     */
    public RecyclerView recyclerView;
    /**
     * Replaced by any non-empty page name given to initView; it is sent with the reply, like and
     * publish analytics.
     */
    public String pageName = "新闻详情页";
    //文字内容宽度
    public int contentWidth;
    /**
     * Adapter position of the last inserted reply, read by scrollToCurrent when its delayed post
     * runs.
     */
    public int scrollPosition;

    public DetailCommentHolder(ViewGroup parent, String pageName, ArticleBean article, CommentLevelType commentLevelType) {
        // The binding built by inflate is used only for its root; bind(itemView) then creates the
        // binding the holder keeps.
        super(ModuleCommentItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        binding = ModuleCommentItemCommentBinding.bind(itemView);
        this.article = article;
        initView(parent, pageName, commentLevelType);
    }

    public DetailCommentHolder(ViewGroup parent, String pageName, ReporterHelpDetailBean reporterHelpDetailBean, CommentLevelType commentLevelType) {
        super(ModuleCommentItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        binding = ModuleCommentItemCommentBinding.bind(itemView);
        this.reporterHelpDetail = reporterHelpDetailBean;
        initView(parent, pageName, commentLevelType);
    }

    /**
     * Runs the long-press menu choice: 1 copies, 2 opens a reply, 3 opens the report page, and 4
     * asks to delete. The switch unboxes menuCode, so a null code throws. It returns Unit so it
     * can serve as the Kotlin callback given to the menu dialog.
     */
    public final Unit onLongPressMenuSelected(int position, Integer menuCode) {
        String actionName = "";
        switch (menuCode) {
            case 1:
                // The copied text is "@" plus the nickname, a full-width colon, then the content.
                AppUtils.copyToClipboard(itemView.getContext(), "@" + mData.getNick_name() + "：" + mData.getContent());
                ZBToast.showShortTextToast(itemView.getContext(), itemView.getContext().getString(R.string.module_core_copy_successful));
                actionName = "复制";
                break;
            case 2:
                showReplyDialog(position, false);
                actionName = "回复";
                break;
            case 3:
                Activity report = ContextUtils.getActivity(itemView.getContext());
                // The report route carries the comment id as the "id" query parameter.
                Nav.with(report).to(
                        APIManager.uriBuilder(report, R.string.router_path_native_report_comment)
                                .appendQueryParameter("id", mData.getId()).build().toString());
                actionName = "举报";
                break;
            case 4:
                showDeleteDialog();
                break;

        }
        // The event is reported for every code, including 4 and unknown codes, where actionName
        // stays empty.
        Analytics.createBuilderWithPageAndTrack("610001", "", Boolean.FALSE)
                .eventName("长按评论后点击")
                .eventAction(actionName)
                .build()
                .report();
        return Unit.INSTANCE;
    }

    /**
     * Retry handler for the load placeholder. Showing the loading state first keeps the
     * placeholder up until the strategy hides it on page finish or full progress.
     */
    private Unit reloadWebView() {
        loadingPlaceholder.showLoading();
        webView.reload();
        return Unit.INSTANCE;
    }

    /**
     * Sends the like request and updates the row only after the server reports success. The count
     * is raised by one locally instead of being fetched again, and here it is shown as a plain
     * number; the next bindView formats it through FormatUtils.
     */
    public final void praise(final String id) {
        new CommentPraiseTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void value) {
                // The reply can arrive after the row has left the screen. In that case both the
                // views and mData are left unchanged.
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                binding.moduleCommentIvPrised.setSelected(true);
                mData.setLike_count(mData.getLike_count() + 1);
                mData.setLiked(true);
                binding.tvPriseNum.setText(String.valueOf(mData.getLike_count()));
                // Scales the icon from 0 to full size around its centre over 400 ms; the overshoot
                // interpolator makes it briefly grow past full size.
                Animation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(400);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                binding.moduleCommentIvPrised.startAnimation(scaleAnimation);
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext()), msg);
            }
        }).exe(id);
    }

    /**
     * Builds the dialog data from this comment and opens the reply box. position is the data-list
     * index used later to find where the new reply goes. The whole body is inside a catch that
     * only prints, so any failure, such as a non-FragmentActivity host, just means no dialog
     * appears.
     */
    public final void showReplyDialog(int position, boolean isVoteComment) {
        try {
            final CommentDialogBean bean = new CommentDialogBean();
            if (null != article) {
                bean.mArticleBean = article;
            }
            if (null != reporterHelpDetail) {
                bean.mReporterHelpDetailBean = reporterHelpDetail;
            }
            bean.parent_id = mData.getId();
            bean.parent_account_id = mData.getAccount_id();
            bean.parent_nick_name = mData.getNick_name();
            bean.parent_author_url = mData.getAuthor_url();
            // The pending vote text becomes the dialog's default text and is cleared from the
            // model, so a later reply does not reuse it.
            if (isVoteComment && !TextUtils.isEmpty(mData.getVote_comment())) {
                bean.defaultComment = mData.getVote_comment();
                mData.setVote_comment(null);
            }
            //一级评论
            if (TextUtils.isEmpty(mData.getTop_comment_id()) && TextUtils.isEmpty(mData.getSecond_comment_id())) {
                bean.comment_level = 2;
                bean.top_comment_id = mData.getId();
            }
            //二级评论
            else if (!TextUtils.isEmpty(mData.getTop_comment_id()) && TextUtils.isEmpty(mData.getSecond_comment_id())) {
                bean.comment_level = 3;
                bean.top_comment_id = mData.getTop_comment_id();
                bean.second_comment_id = mData.getId();
                bean.parent_account_id = mData.getAccount_id();
                bean.parent_nick_name = mData.getNick_name();
                bean.parent_author_url = mData.getAuthor_url();
            }
            //三级评论
            else {
                bean.comment_level = 3;
                bean.top_comment_id = mData.getTop_comment_id();
                bean.second_comment_id = mData.getSecond_comment_id();
            }
            CommentOnWindowDialog dialog = CommentOnWindowDialog.newInstance(bean).setCommentCallback(new OnCommentCallback() {
                @Override
                public void onCommentReplied(CommentBean comment) {
                    // Scans forward from the row after position. The first footer gets its
                    // new-reply count raised by one and the reply goes before it; otherwise the
                    // reply goes before the first top-level comment, or at the end. Example: [A,
                    // a1, a2, Footer, B] with position 0 stops at index 3, giving [A, a1, a2, new,
                    // Footer, B].
                    if (null != comment && null != recyclerView) {
                        BaseRecyclerAdapter adapter = (recyclerView.getAdapter() instanceof BaseRecyclerAdapter) ? (BaseRecyclerAdapter) recyclerView.getAdapter() : null;
                        if (adapter != null) {
                            List list = adapter.getData();
                            int insert = list.size();
                            for (int index = position + 1; index < list.size(); index++) {
                                Object item = list.get(index);
                                if (item instanceof CommentFooterBean) {
                                    CommentFooterBean footerBean = (CommentFooterBean) item;
                                    footerBean.setNew_reply_count(footerBean.getNew_reply_count() + 1);
                                    insert = index;
                                    break;
                                } else if (item instanceof CommentBean) {
                                    CommentBean commentBean = (CommentBean) item;
                                    if (TextUtils.isEmpty(commentBean.getTop_comment_id()) && TextUtils.isEmpty(commentBean.getSecond_comment_id())) {
                                        insert = index;
                                        break;
                                    }
                                }
                            }
                            list.add(insert, comment);
                            // Data indexes plus the header count give adapter positions. The
                            // changed range starts one row before the insert, so with insert 3 and
                            // one header it starts at 3 and covers getDataSize() - 2 rows.
                            adapter.notifyItemInserted(insert + adapter.getHeaderCount());
                            adapter.notifyItemRangeChanged(insert - 1 + adapter.getHeaderCount(), adapter.getDataSize() - insert + 1);
                            scrollPosition = insert + adapter.getHeaderCount();
                            // The 200 ms delay lets the adapter apply the insert before scrolling.
                            // scrollToCurrent reads scrollPosition when it runs, so two replies
                            // within the delay both scroll to the later one.
                            recyclerView.postDelayed(() -> scrollToCurrent(), 200);
                            CommentAnalyticUtilsKt.reportCommentPublish(article != null ? article : reporterHelpDetail, comment, pageName);
                        }
                    }
                }

                public final void scrollToCurrent() {
                    recyclerView.scrollToPosition(scrollPosition);
                }
            });
            ((FragmentActivity) ContextUtils.getActivity(itemView.getContext())).getSupportFragmentManager().beginTransaction().add(dialog, CommentOnWindowDialog.class.getSimpleName()).commitAllowingStateLoss();
            CommentAnalyticUtilsKt.reportCommentReplyClick(mData.getId(), pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clones the container's current constraints so that only the child's ratio changes. The child
     * is looked up by its view id.
     */
    public void applyDimensionRatio(ConstraintLayout container, View childView, String ratio, boolean isHeightRatio) {
        try {
            // The "H" or "W" prefix tells ConstraintLayout which side is computed from the ratio.
            // Example: isHeightRatio with "3:4" gives "H, 3:4". Failures are caught and printed,
            // leaving the previous constraints.
            String dimensionRatio = (isHeightRatio) ? String.format("H, %s", ratio) : String.format("W, %s", ratio);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.setDimensionRatio(childView.getId(), dimensionRatio);
            constraintSet.applyTo(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the author liked the comment, it has no expression or picture, and the
     * article's doc type is 10, 12 or 13. It is always false for reporter-help rows, where article
     * is null.
     */
    public final boolean shouldShowAuthorLiked() {
        boolean shouldShow = mData.isAuthor_liked() && TextUtils.isEmpty(mData.getExpression_url()) && TextUtils.isEmpty(mData.getPic_url());
        if (shouldShow) {
            if (article != null && (article.getDoc_type() == 10 || article.getDoc_type() == 12 || article.getDoc_type() == 13)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same author and doc-type test as shouldShowAuthorLiked, but it needs an expression or
     * picture, so at most one of the two checks is true.
     */
    public final boolean shouldShowAuthorLikedWithEmoji() {
        boolean shouldShow = mData.isAuthor_liked() && (!TextUtils.isEmpty(mData.getExpression_url()) || !TextUtils.isEmpty(mData.getPic_url()));
        if (shouldShow) {
            if (article != null && (article.getDoc_type() == 10 || article.getDoc_type() == 12 || article.getDoc_type() == 13)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holders are recycled, so every branch sets visibility both ways instead of relying on the
     * previous binding.
     */
    @Override
    @SuppressLint("CheckResult")
    public void bindView() {
        if (mData == null) {
            return;
        }
        // Reply and like controls need status 1; the reply icon also needs replies allowed and a
        // comment that is not the signed-in user's own.
        binding.moduleCommentIvReply.setVisibility(mData.isCanComment()
                && mData.getStatus() == 1
                && !TextUtils.equals(mData.getAccount_id(), UserBiz.get().getAccountID())
                ? View.VISIBLE
                : View.GONE);
        binding.lyPrise.setVisibility(mData.getStatus() == 1 ? View.VISIBLE : View.GONE);
        //头像
        String ivUrl = PersonalConfigTaskManager.getInstance().getAvatarBorder(mData.getPortrait_url());
        GlideApp.with(binding.ivAvatar)
                .load(mData.getPortrait_url())
                .apply(AppGlideOptions.circleWithBorder(
                        UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_0_5),
                        ContextCompat.getColor(itemView.getContext(), !TextUtils.isEmpty(ivUrl) ? R.color.color_p0000000 : R.color.color_ececec)))
                .into(binding.ivAvatar);

        if (!TextUtils.isEmpty(ivUrl)) {
            binding.ivAvatarBorder.setVisibility(View.VISIBLE);
            GlideApp.with(binding.ivAvatarBorder).load(ivUrl).into(binding.ivAvatarBorder);
        } else {
            binding.ivAvatarBorder.setVisibility(View.GONE);
        }

        //头像加v标识
        int ivRes = UserBiz.get().getCertIcon(mData.getCert_type(), mData.getQuality_type());
        if (ivRes != 0) {
            binding.ivAvatarCert.setVisibility(View.VISIBLE);
            binding.ivAvatarCert.setImageResource(ivRes);
        } else {
            binding.ivAvatarCert.setVisibility(View.GONE);
        }

        //官方认证标签，个人
        if (mData.getCert_type() != 2 && mData.getOfficial_cert_status() == 1) {
            binding.moduleCommentOfficialCert.setVisibility(View.VISIBLE);
        } else {
            binding.moduleCommentOfficialCert.setVisibility(View.GONE);
        }
        SpannableStringBuilder ssb = null;
        // The reply prefix is built for message replies, or when both the top and second ids are
        // set, and only if a parent nickname exists. The clickable span covers the nickname alone:
        // with a 2-character reply label and a 3-character nick it spans 2 to 5, leaving the colon
        // out.
        if ((mData.isMessageCommentReply() || (!TextUtils.isEmpty(mData.getTop_comment_id()) && !TextUtils.isEmpty(mData.getSecond_comment_id()))) && !TextUtils.isEmpty(mData.getParent_nick_name())) {
            String reply = itemView.getContext().getString(R.string.module_comment_reply);
            String content = reply + mData.getParent_nick_name() + "：";
            ssb = new SpannableStringBuilder(content);
            int start = reply.length();
            int end = start + mData.getParent_nick_name().length();
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Skips repeated fast taps on the nickname link.
                    if (ClickTracker.isFastClick()) {
                        return;
                    }
                    if (mData != null && !TextUtils.isEmpty(mData.getParent_author_url())) {
                        Nav.with(ContextUtils.getActivity(itemView.getContext())).to(mData.getParent_author_url());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Overrides the link look with grey text and no underline.
                    ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The linked content is appended after the prefix when there is one. Empty content leaves
        // only the prefix, or nothing.
        if (!TextUtils.isEmpty(mData.getContent())) {
            if (ssb == null) {
                if (article != null) {
                    ssb = CommentLinkUtil.commentLink(itemView.getContext(), article, mData.getComment_link_list(), mData.getId(), mData.getContent(), null);
                } else {
                    ssb = CommentLinkUtil.commentLink(itemView.getContext(), reporterHelpDetail, mData.getComment_link_list(), mData.getId(), mData.getContent(), null);
                }
            } else {
                if (article != null) {
                    ssb.append(CommentLinkUtil.commentLink(itemView.getContext(), article, mData.getComment_link_list(), mData.getId(), mData.getContent(), null));
                } else {
                    ssb.append(CommentLinkUtil.commentLink(itemView.getContext(), reporterHelpDetail, mData.getComment_link_list(), mData.getId(), mData.getContent(), null));
                }
            }
        }
        if (null != ssb) {
            binding.tvContent.setVisibility(View.VISIBLE);
            // Expansion state lives on mData, so a recycled row restores it. Collapsed text is
            // measured off-screen with the TextView's paint and spacing at contentWidth: seven
            // lines gives a five-line limit, a visible toggle and a hidden badge, while five lines
            // shows everything and hides the toggle.
            if (mData.isComment_expanded()) {
                binding.tvContent.setMaxLines(Integer.MAX_VALUE);
                binding.tvShowAll.setVisibility(View.VISIBLE);
                binding.tvShowAll.setText(ContextUtils.getActivity(itemView.getContext()).getString(R.string.module_comment_put_away));
                binding.moduleCommentAuthorLiked.setVisibility(shouldShowAuthorLiked() ? View.VISIBLE : View.GONE);
            } else {
                StaticLayout layout = new StaticLayout(ssb, binding.tvContent.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, binding.tvContent.getLineSpacingMultiplier(), binding.tvContent.getLineSpacingExtra(), binding.tvContent.getIncludeFontPadding());
                if (layout.getLineCount() > COLLAPSED_LINES) {
                    binding.tvShowAll.setVisibility(View.VISIBLE);
                    binding.tvShowAll.setText(ContextUtils.getActivity(itemView.getContext()).getString(R.string.module_comment_expand_all));
                    binding.tvContent.setMaxLines(COLLAPSED_LINES);
                    binding.moduleCommentAuthorLiked.setVisibility(View.GONE);
                } else {
                    binding.tvContent.setMaxLines(Integer.MAX_VALUE);
                    binding.tvShowAll.setVisibility(View.GONE);
                    binding.moduleCommentAuthorLiked.setVisibility(shouldShowAuthorLiked() ? View.VISIBLE : View.GONE);
                }
            }
            binding.tvContent.setText(ssb);
        } else {
            binding.tvContent.setVisibility(View.GONE);
            binding.tvShowAll.setVisibility(View.GONE);
            binding.moduleCommentAuthorLiked.setVisibility(shouldShowAuthorLiked() ? View.VISIBLE : View.GONE);
        }
        // The emoji variant of the author-liked badge does not depend on the collapse state.
        binding.moduleCommentAuthorLikedWithCustomEmoji.setVisibility(shouldShowAuthorLikedWithEmoji() ? View.VISIBLE : View.GONE);
        // A zero like count shows empty text instead of "0".
        if (mData.getLike_count() > 0) {
            binding.tvPriseNum.setText(FormatUtils.getCountGeneral(ContextUtils.getActivity(itemView.getContext()), mData.getLike_count()));
        } else {
            binding.tvPriseNum.setText("");
        }
        binding.moduleCommentTvReplyNickname.setText(mData.getNick_name());
        // The author flag needs the commenter's account to equal the article's account and a doc
        // type of 10, 12 or 13.
        if (article != null && TextUtils.equals(article.getAccount_id(), mData.getAccount_id()) && (article.getDoc_type() == 10 || article.getDoc_type() == 12 || article.getDoc_type() == 13)) {
            binding.moduleCommentAuthorFlag.setVisibility(View.VISIBLE);
        } else {
            binding.moduleCommentAuthorFlag.setVisibility(View.GONE);
        }
        //投票标签
        if (TextUtils.equals(mData.getActivity_flag(), "red")) {
            binding.moduleCommentIvVoteTag.setVisibility(View.VISIBLE);
            binding.moduleCommentIvVoteTag.setImageResource(R.mipmap.module_comment_ic_vote_red_tag);
        } else if (TextUtils.equals(mData.getActivity_flag(), "blue")) {
            binding.moduleCommentIvVoteTag.setVisibility(View.VISIBLE);
            binding.moduleCommentIvVoteTag.setImageResource(R.mipmap.module_comment_ic_vote_blue_tag);
        } else {
            binding.moduleCommentIvVoteTag.setVisibility(View.GONE);
        }
        // The medal URL is also keyed by the portrait URL; an empty result hides the medal.
        String tagIvUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(mData.getPortrait_url());
        if (TextUtils.isEmpty(tagIvUrl)) {
            binding.moduleCommentIvMedal.setVisibility(View.GONE);
        } else {
            //勋章
            binding.moduleCommentIvMedal.setVisibility(View.VISIBLE);
            GlideApp.with(binding.moduleCommentIvMedal).load(tagIvUrl).into(binding.moduleCommentIvMedal);
        }

        // The hot tip depends only on the model's runtime class.
        binding.moduleCommentIvHotTip.setVisibility(mData instanceof HotCommentsBean ? View.VISIBLE : View.GONE);
        // Passes one pattern with the year and one without; which applies is decided inside
        // DateUtils.
        binding.tvTime.setText(DateUtils.formatDateByYear(
                mData.getCreated_at(),
                "yyyy-MM-dd HH:mm",
                "MM-dd HH:mm"));
        binding.moduleCommentIvPrised.setSelected(mData.isLiked());
        if (!TextUtils.isEmpty(mData.getLocation())) {
            binding.tvLocation.setText(mData.getLocation());
            binding.tvLocation.setVisibility(View.VISIBLE);
        } else {
            binding.tvLocation.setVisibility(View.GONE);
        }

        if (mData.isNeedHighlight()) {
            itemView.setBackgroundColor(ContextCompat.getColor(ContextUtils.getActivity(itemView.getContext()), R.color.color_eff5ff));
        } else {
            itemView.setBackground(ContextCompat.getDrawable(ContextUtils.getActivity(itemView.getContext()), R.drawable.module_comment_bg_comment_content));
        }

        //判断评论跳链，配置不合法，隐藏链接
        String activityRatio = (!TextUtils.isEmpty(mData.getActivity_ratio()) && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getActivity_ratio())) ? mData.getActivity_ratio() : null;
        if (TextUtils.isEmpty(mData.getActivity_url()) || TextUtils.isEmpty(activityRatio)) {
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
        } else {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                applyDimensionRatio(h5Container, webView, mData.getActivity_ratio(), true);
                //防止多次加载
                if (!TextUtils.equals(mData.toString() + UserBiz.get().getAccountID(), webView.getFirstUrl())) {
                    // The load is posted to run later on the UI thread, and loadActivityUrl reads
                    // mData at that time.
                    webView.post(() -> loadActivityUrl());
                    webView.setFirstUrl(mData.toString() + UserBiz.get().getAccountID());
                }
            }
        }
        // The listener is set again on every bind; the view shows whenever vote text is waiting.
        if (voteCommentView != null) {
            if (!TextUtils.isEmpty(mData.getVote_comment())) {
                voteCommentView.setVisibility(View.VISIBLE);
            } else {
                voteCommentView.setVisibility(View.GONE);
            }
            voteCommentView.setOnClickListener(this);
        }

        // An expression URL wins over a picture URL for both display and sizing.
        String emojiUrl = mData.getExpression_url();
        if (TextUtils.isEmpty(emojiUrl)) {
            emojiUrl = mData.getPic_url();
        }
        if (!TextUtils.isEmpty(emojiUrl)) {
            binding.moduleCommentCustomEmoji.setVisibility(View.VISIBLE);
            int w = 0, h = 0;
            boolean isHeightRatio = true;
            String ratio = "1:1";
            // A valid scale query parameter picks the box: "3:4" or any taller scale gives 140dp
            // wide at 3:4, "4:3" or any wider scale gives 160dp tall at 4:3, and equal sides give
            // 120dp wide at 1:1. For example "9:16" is drawn as 3:4, not at its own ratio.
            Uri uri = Uri.parse(emojiUrl);
            String scale = uri.getQueryParameter("scale");
            if (!TextUtils.isEmpty(scale) && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", scale)) {
                String[] scaleParts = scale.split(":");
                if (TextUtils.equals("3:4", scale)) {
                    isHeightRatio = true;
                    w = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_140);
                    h = 0;
                    ratio = "3:4";
                } else if (TextUtils.equals("4:3", scale)) {
                    isHeightRatio = false;
                    w = 0;
                    h = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_160);
                    ratio = "4:3";
                } else if (Integer.parseInt(scaleParts[0]) > Integer.parseInt(scaleParts[1])) {
                    isHeightRatio = false;
                    w = 0;
                    h = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_160);
                    ratio = "4:3";
                } else if (Integer.parseInt(scaleParts[0]) < Integer.parseInt(scaleParts[1])) {
                    isHeightRatio = true;
                    w = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_140);
                    h = 0;
                    ratio = "3:4";
                } else {
                    isHeightRatio = true;
                    w = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_120);
                    h = 0;
                    ratio = "1:1";
                }
            } else {
                //评论是图片且宽高均不为0
                if (!TextUtils.isEmpty(mData.getPic_url())) {
                    int[] pic_size = NewsUtils.getPictureSize(mData.getPic_url());
                    if (pic_size[0] > 0 && pic_size[1] > 0) {
                        if (pic_size[0] > pic_size[1]) {
                            isHeightRatio = false;
                            w = 0;
                            h = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_160);
                            ratio = "4:3";
                        } else if (pic_size[0] < pic_size[1]) {
                            isHeightRatio = true;
                            w = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_140);
                            h = 0;
                            ratio = "3:4";
                        } else {
                            isHeightRatio = true;
                            w = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_120);
                            h = 0;
                            ratio = "1:1";
                        }
                    } else {
                        isHeightRatio = true;
                        w = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_120);
                        h = 0;
                        ratio = "1:1";
                    }
                } else {
                    // An expression without a scale stays 120dp wide with the default "1:1" ratio.
                    isHeightRatio = true;
                    w = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_120);
                    h = 0;
                }
            }
            // One side is set to 0 so the ratio constraint computes it: isHeightRatio true derives
            // the height from the width, and false derives the width from the height.
            UIExtKt.setSize(binding.moduleCommentCustomEmoji, w, h);
            applyDimensionRatio(binding.moduleCommentHolderContainer, binding.moduleCommentCustomEmoji, ratio, isHeightRatio);
            final String finalEmojiUrl = emojiUrl;
            // The image load is posted, and loadEmojiImage checks that the view is still alive
            // before loading.
            binding.moduleCommentCustomEmoji.post(() -> loadEmojiImage(finalEmojiUrl));
        } else {
            binding.moduleCommentCustomEmoji.setVisibility(View.GONE);
        }

        GrayUtil.setGrayStyle(binding.moduleCommentIvPrised);
    }

    /**
     * Every tap target shares one fast-click guard.
     */
    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == binding.ivAvatar || v == binding.moduleCommentTvReplyNickname) {
            if (mData != null && !TextUtils.isEmpty(mData.getAuthor_url())) {
                Nav.with(ContextUtils.getActivity(itemView.getContext())).to(mData.getAuthor_url());
            }
        } else if (v == binding.lyPrise) {
            if (!mData.isLiked()) {
                CommentAnalyticUtilsKt.reportCommentLike(article != null ? article : reporterHelpDetail, pageName, EventObjectType.C01.getCode());
                praise(mData.getId());
            } else {
                ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext()), ContextUtils.getActivity(itemView.getContext()).getString(R.string.module_comment_you_have_liked));
            }
        } else if (v == binding.tvShowAll) {
            // The toggle's current label is the state: the expand label means collapsed. mData's
            // flag is updated alongside it so the next bind matches.
            if (binding.tvShowAll.getText().equals(ContextUtils.getActivity(itemView.getContext()).getString(R.string.module_comment_expand_all))) {
                mData.setComment_expanded(true);
                binding.tvContent.setMaxLines(Integer.MAX_VALUE);
                binding.tvShowAll.setText(ContextUtils.getActivity(itemView.getContext()).getString(R.string.module_comment_put_away));
                //作者点赞展示
                binding.moduleCommentAuthorLiked.setVisibility(shouldShowAuthorLiked() ? View.VISIBLE : View.GONE);
            } else {
                mData.setComment_expanded(false);
                binding.tvContent.setMaxLines(COLLAPSED_LINES);
                binding.tvShowAll.setText(ContextUtils.getActivity(itemView.getContext()).getString(R.string.module_comment_expand_all));
                //作者点赞展示
                binding.moduleCommentAuthorLiked.setVisibility(View.GONE);
            }
        } else if (v == binding.moduleCommentCustomEmoji) {
            // The preview opens without an indicator or download button.
            Bundle extras = new Bundle();
            extras.putBoolean("intent_show_indicator", false);
            extras.putBoolean("intent_show_download", false);
            String coverUrl = mData.getExpression_url();
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = mData.getPic_url();
                String suffix = FileUtils.getFileExtension(coverUrl);
                boolean isGif = !TextUtils.isEmpty(suffix) && suffix.equalsIgnoreCase("gif");
                // Only picture URLs that are not GIFs and have watermark arguments W get an
                // x-oss-process parameter with the value image/quality,Q_100/format,jpg/W.
                // Expression URLs are passed unchanged.
                if (!TextUtils.isEmpty(mData.getImage_watermark_args()) && !isGif) {
                    String process = "image/quality,Q_100/format,jpg/" + mData.getImage_watermark_args();
                    coverUrl = Uri.parse(coverUrl).buildUpon().appendQueryParameter("x-oss-process", process).build().toString();
                }
            }
            List<String> items = new ArrayList<>();
            items.add(coverUrl);
            // The single-URL list goes in as a binder under "data" through BigDataWrapper.
            extras.putBinder("data", new BigDataWrapper<>(items));
            Nav.with(ContextUtils.getActivity(itemView.getContext())).setExtras(extras).to(itemView.getContext().getString(R.string.router_path_native_detail_image_preview));
        } else if (v == voteCommentView) {
            // The vote button is hidden first. DecorAdapter's cleanPosition turns the adapter
            // position into the data index showReplyDialog needs, and a negative position means
            // the row is no longer bound, so nothing opens. With any other adapter, the button is
            // hidden and no dialog opens.
            voteCommentView.setVisibility(View.GONE);
            RecyclerView.Adapter adapter = getBindingAdapter();
            if (adapter instanceof DecorAdapter) {
                DecorAdapter decorAdapter = (DecorAdapter) adapter;
                int adapterPosition = getBindingAdapterPosition();
                if (adapterPosition < 0) {
                    return;
                }
                showReplyDialog(decorAdapter.cleanPosition(adapterPosition), true);
            }
        }
    }

    @Override
    public void onItemClick(View v, int pos) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // A reply opens only when the status is 1, the comment allows replies and is not the user's
        // own, as for the long-press reply.
        if (mData.getStatus() == 1 && mData.isCanComment() && !TextUtils.equals(mData.getAccount_id(), UserBiz.get().getAccountID())) {
            // pos is passed on as the data index from which a new reply's insertion point is
            // searched.
            showReplyDialog(pos, false);
        }
    }

    @Override
    public boolean onItemLongClick(View v, int pos) {
        //是否可复制
        boolean canCopyText = !TextUtils.isEmpty(mData.getContent());
        //是否可回复
        boolean canReply = mData.getStatus() == 1 && mData.isCanComment() && !TextUtils.equals(mData.getAccount_id(), UserBiz.get().getAccountID());
        //是否可举报
        boolean canReport = mData.getStatus() == 1 && !TextUtils.equals(mData.getAccount_id(), UserBiz.get().getAccountID());

        //长按只展示需要的item
        if (canCopyText || canReply || canReport) {
            // The menu opens when at least one of copy, reply or report applies; the chosen code
            // returns through onLongPressMenuSelected with this row's pos.
            ReportCommentDialogFragment dialogFragment = new ReportCommentDialogFragment(mData, code -> {
                return onLongPressMenuSelected(pos, code);
            });
            ((FragmentActivity) ContextUtils.getActivity(itemView.getContext())).getSupportFragmentManager().beginTransaction().add(dialogFragment, ReportCommentDialogFragment.class.getSimpleName()).commitAllowingStateLoss();

        }
        // Always consumes the long press, even when no menu is shown.
        return true;
    }

    /**
     * Confirmation dialog with a red delete button; only that button leads to deleteComment.
     */
    public final void showDeleteDialog() {
        new ZBDialog.Builder(itemView.getContext())
                .setTitle(itemView.getContext().getString(R.string.module_comment_is_delete_comment))
                .setRightText(itemView.getContext().getString(R.string.module_biz_delete))
                .setRightTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_d82121))
                .setRightClickListener(this::deleteComment).create().show();
    }

    public final void initView(ViewGroup parent, String pageName, CommentLevelType viewType) {
        if (!TextUtils.isEmpty(pageName)) {
            this.pageName = pageName;
        }
        if (parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        // At creation the parent is often not yet laid out and reports width 0, so the screen
        // width is used instead.
        int parentWidth = parent.getWidth();
        if (parentWidth <= 0) {
            parentWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext()));
        }

        // Second-level rows subtract 51dp, 15dp and 36dp; others subtract 15dp twice and 36dp.
        // Example: a 1080px parent at 3x density gives 1080-153-45-108 = 774px for second level
        // and 1080-90-108 = 882px otherwise.
        if (viewType == CommentLevelType.TYPE_SECOND_COMMENT) {
            contentWidth = parentWidth
                    - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_51)
                    - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15)
                    - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_36);
        } else {
            contentWidth = parentWidth
                    - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15) * 2
                    - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_36);
        }
        binding.ivAvatar.setOnClickListener(this);
        binding.lyPrise.setOnClickListener(this);
        binding.tvShowAll.setOnClickListener(this);
        binding.moduleCommentTvReplyNickname.setOnClickListener(this);
        binding.moduleCommentCustomEmoji.setOnClickListener(this);

        ViewGroup.MarginLayoutParams avatarLayoutParams = (ViewGroup.MarginLayoutParams) binding.ivAvatar.getLayoutParams();
        ViewGroup.LayoutParams ivAvatarBorderLayoutParam = binding.ivAvatarBorder.getLayoutParams();
        ViewGroup.LayoutParams ivAvatarCertLayoutParam = binding.ivAvatarCert.getLayoutParams();
        //判断是一级还是二级后设置头像的位置尺寸
        if (viewType == CommentLevelType.TYPE_SECOND_COMMENT) {
            avatarLayoutParams.setMarginStart(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_51));
            avatarLayoutParams.width = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_24);
            avatarLayoutParams.height = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_24);

            //头像佩戴
            ivAvatarBorderLayoutParam.width = (int) (UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_24) * 1.25);
            ivAvatarBorderLayoutParam.height = (int) (UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_24) * 1.25);

            //头像加v标识
            ivAvatarCertLayoutParam.width = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10);
            ivAvatarCertLayoutParam.height = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10);

        } else {
            avatarLayoutParams.setMarginStart(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15));
            avatarLayoutParams.width = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_30);
            avatarLayoutParams.height = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_30);

            //头像佩戴
            ivAvatarBorderLayoutParam.width = (int) (UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_30) * 1.25);
            ivAvatarBorderLayoutParam.height = (int) (UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_30) * 1.25);

            //头像加v标识
            ivAvatarCertLayoutParam.width = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_13);
            ivAvatarCertLayoutParam.height = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_13);

            // The stub is inflated at most once per holder; the null check on h5Container stops a
            // second inflate.
            if (viewType == CommentLevelType.TYPE_FIRST_COMMENT_WITH_H5 && h5Container == null) {
                View inflate = binding.moduleCommentH5Container.inflate();
                h5Container = inflate.findViewById(R.id.module_comment_h5_container);
                webView = inflate.findViewById(R.id.module_comment_web_view);
                loadingPlaceholder = inflate.findViewById(R.id.load_placeholder);
                voteCommentView = inflate.findViewById(R.id.module_comment_tv_vote_comment);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setVerticalScrollBarEnabled(false);
                webView.setLayoutAlgorithm(CommonLayoutAlgorithm.SINGLE_COLUMN);
                // Any of page finish, full progress or a load error clears the placeholder's
                // loading state. An error also clears the load key so a retry or the next bind
                // loads again.
                TMStrategy mStrategy = new TMStrategy(webView) {
                    @Override
                    public void onPageFinished(String view) {
                        super.onPageFinished(view);
                        loadingPlaceholder.hide();
                    }

                    @Override
                    public void onProgressChanged(int newProgress) {
                        super.onProgressChanged(newProgress);
                        if (newProgress == 100 && loadingPlaceholder.isLoading()) {
                            loadingPlaceholder.hide();
                        }
                    }

                    @Override
                    public void onReceivedError(int errorCode, @Nullable String description) {
                        webView.setFirstUrl(null);
                        loadingPlaceholder.showError();
                    }
                };
                // voteSucceeded writes the vote text to whatever mData is bound when it fires and
                // shows the vote button for it.
                TMJSBridge mJSBridge = new TMJSBridge(webView) {
                    @Override
                    public void voteSucceeded(String name) {
                        if (!TextUtils.isEmpty(name)) {
                            mData.setVote_comment("我投给了" + name);
                            voteCommentView.setVisibility(View.VISIBLE);
                        }
                    }
                };
                webView.setJSBridge(mJSBridge);
                webView.setStrategy(mStrategy);
                loadingPlaceholder.setOnRetryClickListener(() -> reloadWebView());
            }
        }
        // The layout params are reapplied so the size changes made above take effect.
        binding.ivAvatar.setLayoutParams(avatarLayoutParams);
        binding.ivAvatarBorder.setLayoutParams(ivAvatarBorderLayoutParam);
        binding.ivAvatarCert.setLayoutParams(ivAvatarCertLayoutParam);
    }

    public final void loadActivityUrl() {
        webView.loadUrl(mData.getActivity_url());
    }

    /**
     * Skips the load if the row was detached before the posted call ran; loaded images get the
     * default rounded corners.
     */
    public final void loadEmojiImage(String url) {
        if (UIExtKt.isViewAlive(binding.moduleCommentCustomEmoji)) {
            GlideApp.with(binding.moduleCommentCustomEmoji).load(url)
                    .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext()))
                    .into(binding.moduleCommentCustomEmoji);
        }
    }

    /**
     * The loading dialog is dismissed in both callbacks before the alive check, so it never stays
     * open. On success, a "user_delete_comment" broadcast carries the comment id and the article's
     * or reporter detail's comment id. This holder does not remove the row from the adapter
     * itself.
     */
    public final void deleteComment(View view) {
        LoadingDialogUtils.newInstance().showLoading(ContextUtils.getActivity(itemView.getContext()));
        new CommentDeleteTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void value) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext()), itemView.getContext().getString(R.string.module_biz_delete_success));
                Intent intent = new Intent("user_delete_comment");
                intent.putExtra("comment_id", mData.getId());
                if (article != null) {
                    intent.putExtra("id", NewsUtils.getCommentId(article));
                } else if (reporterHelpDetail != null) {
                    intent.putExtra("id", reporterHelpDetail.getComment_like_id());
                }
                LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext()), msg);
            }
        }).exe(mData.getId());
    }
}
