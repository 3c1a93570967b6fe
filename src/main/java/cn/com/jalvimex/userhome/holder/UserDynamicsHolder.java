/*
 * Renders one entry of a user's activity timeline in a RecyclerView and handles taps on it.
 * bindView fills the date header and the action line. It then copies the article and report
 * objects from the bound bean into fields, which bindContent and the click, navigation, delete and
 * analytics code all read, so bindView must run before any of them. The bean's record status picks
 * the action-line layout, the delete dialog text and the delete request. A successful delete sends
 * a local broadcast carrying an action string and an id, so that other components can remove the
 * entry.
 */
package cn.com.jalvimex.userhome.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentLinkBean;
import cn.com.jalvimex.biz.core.model.MsgCommentData;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ReportDeleteTask;
import cn.com.jalvimex.biz.core.network.task.UGCArticleDeleteTask;
import cn.com.jalvimex.biz.core.ui.widget.span.CenterSpaceImageSpan;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.TextViewSpanClickableMovementMethod;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.comment.task.CommentDeleteTask;
import cn.com.jalvimex.userhome.R;
import cn.com.jalvimex.userhome.bean.UserDynamicsBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

/**
 * The holder is its own click listener. onClick tells the four views registered in initView apart
 * by view id.
 */
public class UserDynamicsHolder extends BaseRecyclerViewHolder<UserDynamicsBean> implements View.OnClickListener {

    public TextView yearText, dayText, monthText, actionText;
    public ImageView avatarImage, certImage, officialCertImage;
    public TextView userNameText, titleText;
    public ImageView coverImage;
    public TextView durationText, timeText;
    public View userInfoView, contentView;
    public ImageView communityImages;
    public TextView communityNumText;
    public TextView deleteText;

    public FrameLayout videoLayout;
    /**
     * Reassigned from the bean on every bindView. bindContent uses channelArticle when it is
     * non-null and only falls back to reportDetail when the article is null.
     */
    public ArticleBean channelArticle;
    public ReporterHelpDetailBean reportDetail;
    /**
     * Account whose timeline the list shows. It is compared with the signed-in account id to
     * decide whether the delete button appears.
     */
    public String ownerAccountId;

    public UserDynamicsHolder(ViewGroup parent) {
        // Passes a null owner. TextUtils.equals treats two nulls as equal, so delete then shows
        // only when the signed-in account id is also null.
        this(parent, null);
    }

    public UserDynamicsHolder(ViewGroup parent, String ownerAccountId) {
        // The base constructor inflates the item layout into itemView. initView must run after it,
        // because every lookup goes through itemView.
        super(parent, R.layout.module_user_home_item_user_dynamic);
        this.ownerAccountId = ownerAccountId;
        initView();
    }

    private void initView() {
        yearText = itemView.findViewById(R.id.tv_year);
        dayText = itemView.findViewById(R.id.tv_day);
        monthText = itemView.findViewById(R.id.tv_month);
        actionText = itemView.findViewById(R.id.tv_dynamic_action);

        avatarImage = itemView.findViewById(R.id.iv_article_user_avatar);
        certImage = itemView.findViewById(R.id.iv_article_user_cert);
        officialCertImage = itemView.findViewById(R.id.module_user_iv_toolbar_official_cert);
        userNameText = itemView.findViewById(R.id.tv_article_user_name);

        titleText = itemView.findViewById(R.id.tv_article_title);
        videoLayout = itemView.findViewById(R.id.fl_video);
        coverImage = itemView.findViewById(R.id.iv_cover);
        durationText = itemView.findViewById(R.id.tv_duration);
        timeText = itemView.findViewById(R.id.tv_time);
        userInfoView = itemView.findViewById(R.id.cl_article_user_info);
        contentView = itemView.findViewById(R.id.cl_content);
        deleteText = itemView.findViewById(R.id.tv_delete);
        communityImages = itemView.findViewById(R.id.community_images);
        communityNumText = itemView.findViewById(R.id.community_num);

        // Only these four views route taps to onClick, and its dispatch checks exactly these ids.
        actionText.setOnClickListener(this);
        userInfoView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        deleteText.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // The action line is built first because it reads only mData. bindContent, by contrast,
        // needs the fields assigned at the end of this method.
        bindActionText();
        timeText.setText(mData.getTime_line());
        //展示日期
        String year = null;
        String month = null;
        String day = null;
        if ((mData.isShow_year() || mData.isShow_day()) && !TextUtils.isEmpty(mData.getOpt_date())) {
            // opt_date is expected in the form yyyy-MM-dd. Exactly three dash-separated parts fill
            // year, month and day. Any other shape leaves all three null, which hides both date
            // labels below.
            String time[] = mData.getOpt_date().split("-");
            if (time.length == 3) {
                year = time[0];
                month = time[1];
                day = time[2];
            }
        }
        // The year label needs the show_year flag and a parsed year. Otherwise it is hidden, so a
        // recycled holder does not keep the label from an earlier row.
        if (mData.isShow_year() && !TextUtils.isEmpty(year)) {
            yearText.setVisibility(View.VISIBLE);
            yearText.setText(year + "年");
        } else {
            yearText.setVisibility(View.GONE);
        }
        // The day and month labels show together, as "dd/" and "MM月". They need show_day plus both
        // parsed parts.
        if (mData.isShow_day() && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day)) {
            dayText.setText(day + "/");
            monthText.setText(month + "月");
            monthText.setVisibility(View.VISIBLE);
            dayText.setVisibility(View.VISIBLE);
        } else {
            monthText.setVisibility(View.GONE);
            dayText.setVisibility(View.GONE);
        }
        //内容绑定
        channelArticle = mData.getChannel_article_dto();
        reportDetail = mData.getReport_dto();
        // A single call shows or hides the author row, the video, work and article areas, the
        // title and the delete button.
        bindContent();
    }

    public final void bindContent() {
        //内容绑定
        if (channelArticle != null) {
            GlideApp.with(itemView.getContext())
                    .load(channelArticle.getAuthor_img())
                    .apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext()))
                    .into(avatarImage);
            // A result of 0 means no certification icon applies, so the view is hidden rather than
            // left showing a recycled image.
            int certId = UserBiz.get().getCertIcon(channelArticle.getCert_type(), channelArticle.getQuality_type());
            if (certId != 0) {
                certImage.setVisibility(View.VISIBLE);
                certImage.setImageResource(certId);
            } else {
                certImage.setVisibility(View.GONE);
            }
            userNameText.setText(channelArticle.getAccount_nick_name());
            // The official badge needs official_cert_status 1, and it never shows when cert_type
            // is 2.
            if (channelArticle.getCert_type() != 2 && channelArticle.getOfficial_cert_status() == 1) {
                officialCertImage.setVisibility(View.VISIBLE);
            } else {
                officialCertImage.setVisibility(View.GONE);
            }
            // Status 6 always hides the author row. Other statuses show it only when the article
            // carries an account id, which onClick's author navigation relies on.
            if (mData.getRecord_status() == 6) {
                userInfoView.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(channelArticle.getAccount_id())) {
                    userInfoView.setVisibility(View.GONE);
                } else {
                    userInfoView.setVisibility(View.VISIBLE);
                }
            }
            // Doc types 9 and 10 use the video box. The first list picture serves both as the
            // cover and as the source of the aspect ratio.
            if (channelArticle.getDoc_type() == 9 || channelArticle.getDoc_type() == 10) {//视频
                String videoUrl = null;
                if (channelArticle.getList_pics() != null && !channelArticle.getList_pics().isEmpty()) {
                    videoUrl = channelArticle.getFirstListPicUrl();
                }
                int[] size = null;
                if(!TextUtils.isEmpty(videoUrl)){
                    size = NewsUtils.getPictureSize(videoUrl);
                }
                // A landscape picture (width greater than height) gets a 203 by 104 dp box. A
                // portrait or square picture, or one whose size cannot be read, gets the 114 by
                // 152 dp box.
                if(size != null && size[0] > size[1]){
                    int desiredWidth = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_203);
                    int desiredHeight = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_104);
                    UIExtKt.setSize(videoLayout, desiredWidth, desiredHeight);
                }else{
                    int desiredWidth = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_114);
                    int desiredHeight = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_152);
                    UIExtKt.setSize(videoLayout, desiredWidth, desiredHeight);
                }
                videoLayout.setVisibility(View.VISIBLE);
                titleText.setText(channelArticle.getList_title());
                communityImages.setVisibility(View.GONE);
                communityNumText.setVisibility(View.GONE);
                // The duration is multiplied by 1000 before formatting, so a value of 75 is passed
                // as 75000.
                durationText.setText(FormatUtils.formatDuration(channelArticle.getVideo_duration() * 1000));
                // The cover load is posted to the view's queue so that it runs after the size
                // change above. loadCoverImage checks again that the view is still alive when the
                // posted task runs.
                coverImage.post(()->loadCoverImage());
            } else {
                videoLayout.setVisibility(View.GONE);
                // Doc type 12 shows the first picture in communityImages. The count badge appears
                // only with more than one picture, so 3 pictures show "3" and a single picture
                // hides the badge.
                if (channelArticle.getDoc_type() == 12) {//作品
                    if (channelArticle.getList_pics() != null && !channelArticle.getList_pics().isEmpty()) {
                        communityImages.setVisibility(View.VISIBLE);
                        GlideApp.with(itemView.getContext())
                                .load(channelArticle.getFirstListPicUrl())
                                .apply(AppGlideOptions.roundedCornersPlaceholders(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6),
                                        R.drawable.module_user_home_work_image_place_holder
                                        , R.drawable.module_user_home_work_image_place_holder))
                                .into(communityImages);
                        int num = channelArticle.getList_pics().size();
                        if (num > 1) {
                            communityNumText.setText(String.valueOf(num));
                            communityNumText.setVisibility(View.VISIBLE);
                        } else {
                            communityNumText.setVisibility(View.GONE);
                        }
                    } else {
                        communityImages.setVisibility(View.GONE);
                        communityNumText.setVisibility(View.GONE);
                    }
                    titleText.setText(channelArticle.getList_title());
                } else {//文章
                    communityImages.setVisibility(View.GONE);
                    communityNumText.setVisibility(View.GONE);
                    //标题前面显示图标
                    SpannableString sb = new SpannableString(" " + channelArticle.getList_title());
                    Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_user_home_ic_article);
                    // The drawable needs bounds before an ImageSpan can measure and draw it.
                    // Intrinsic size keeps the icon at its resource dimensions.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    CenterSpaceImageSpan imageSpan = new CenterSpaceImageSpan(drawable, ImageSpan.ALIGN_BOTTOM
                            , UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_5));
                    sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleText.setText(sb);
                    GlideApp.with(itemView.getContext())
                            .load(channelArticle.getFirstListPicUrl())
                            .apply(AppGlideOptions.roundedCornersPlaceholders(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6)
                                    , R.drawable.module_user_home_work_image_place_holder, R.drawable.module_user_home_work_image_place_holder))
                            .into(coverImage);
                }
            }
        } else if (reportDetail != null) {//报料
            // Reports have no author row, video or work images. Each of these is hidden explicitly
            // so a recycled holder loses them.
            videoLayout.setVisibility(View.GONE);
            userInfoView.setVisibility(View.GONE);
            communityImages.setVisibility(View.GONE);
            communityNumText.setVisibility(View.GONE);
            // When a type description exists, the title reads "type|title". Otherwise it is the
            // bare title.
            String reportType = reportDetail.getReportTypeDesc(itemView.getContext());
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_user_home_ic_report);
            // Without the icon drawable, the title is set as plain text and the method returns at
            // once, so the delete visibility below is not set on this path.
            if(drawable == null){
                if(!TextUtils.isEmpty(reportType)){
                    titleText.setText(reportType+"|"+reportDetail.getTitle());
                }else{
                    titleText.setText(reportDetail.getTitle());
                }
                return;
            }
            SpannableString sb;
            if(!TextUtils.isEmpty(reportType)){
                // The leading space again reserves index 0 for the report icon span, and the
                // report text follows it unchanged.
                sb = new SpannableString(" "+reportType+"|"+reportDetail.getTitle());
            }else{
                sb = new SpannableString(" "+reportDetail.getTitle());
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterSpaceImageSpan imageSpan = new CenterSpaceImageSpan(drawable, ImageSpan.ALIGN_BOTTOM
                    , UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_5));
            sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(sb);
        }
        boolean showDelete = true;//是否展示删除按钮
        //状态码为2、5或者非本人时不能删除
        if (mData.getRecord_status() == 2) {
            showDelete = false;
        } else if (mData.getRecord_status() == 5) {
            showDelete = false;
        } else if (!TextUtils.equals(UserBiz.get().getAccountID(), ownerAccountId)) {
            showDelete = false;
        }
        // Delete stays hidden for status 2 or 5, or when the signed-in account differs from
        // ownerAccountId.
        deleteText.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    public final void loadCoverImage(){
        // This runs from a posted task, so the holder's view may already be detached. In that case
        // the load is skipped.
        if(!UIExtKt.isViewAlive(coverImage)){
            return;
        }
        if(channelArticle != null){
            // Binding the request to coverImage rather than to a Context scopes the load to that
            // view.
            GlideApp.with(coverImage)
                    .load(channelArticle.getFirstListPicUrl())
                    .apply(AppGlideOptions.roundedCornersPlaceholders(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6)
                            , R.drawable.module_user_home_work_image_place_holder, R.drawable.module_user_home_work_image_place_holder))
                    .into(coverImage);
        }
    }

    @Override
    public void onClick(View view) {
        // A single fast-click guard covers all four tap targets, so a rapid second tap on any of
        // them is dropped.
        if (ClickTracker.isFastClick()) return;
        if (view.getId() == R.id.cl_article_user_info) {
            if (channelArticle != null) {
                // The author row is shown only for article entries, so the report case has nothing
                // to open here.
                openUserHome(channelArticle.getAuthor_url());
            }
        } else if (view.getId() == R.id.cl_content) {
            onItemClick(view);
        } else if (view.getId() == R.id.tv_dynamic_action) {
            // Status 0 and 1 store this entry's comment id, while status 2 stores the parent
            // comment id. The article or report id is parsed from its URL. The result goes into
            // the shared static ReplyCommentData.mCommentData before navigating. Other statuses
            // leave that field as it was.
            if (mData.getRecord_status() == 0 || mData.getRecord_status() == 1) {
                MsgCommentData commentData = new MsgCommentData();
                commentData.id = mData.getComment_id();
                if(channelArticle != null){
                    commentData.article_report_id = NewsUtils.getArticleOrReportId(channelArticle.getUrl());
                }else if(reportDetail != null){
                    commentData.article_report_id = NewsUtils.getArticleOrReportId(reportDetail.getUrl());
                }
                // A static field, so whatever reads it sees the most recently tapped entry.
                ReplyCommentData.mCommentData = commentData;
            } else if (mData.getRecord_status() == 2) {
                MsgCommentData commentData = new MsgCommentData();
                commentData.id = mData.getParent_comment_id();
                if(channelArticle != null){
                    commentData.article_report_id = NewsUtils.getArticleOrReportId(channelArticle.getUrl());
                }else if(reportDetail != null){
                    commentData.article_report_id = NewsUtils.getArticleOrReportId(reportDetail.getUrl());
                }
                ReplyCommentData.mCommentData = commentData;
            }
            // For every status, tapping the action line navigates the same way a content tap does.
            onItemClick(view);
        } else if (view.getId() == R.id.tv_delete) {
            // An audited report (status 7 with isAudited) cannot be deleted from here. The dialog
            // offers a route to the feedback page instead.
            if (mData.getRecord_status() == 7
                    && mData.getReport_dto() != null && mData.getReport_dto().isAudited()) {
                //已审核
                new ZBDialog.Builder(itemView.getContext())
                        .setTitle("该报料已被接收处理，如需删除，请联系工作人员")
                        .setLeftText("取消")
                        .setRightText("去联系")
                        .setRightClickListener(view1 -> openFeedback(view1)).create().show();
            } else {
                String title;
                // The confirmation text follows the record status. Any status not listed gets the
                // generic "content" wording.
                if (mData.getRecord_status() == 0 || mData.getRecord_status() == 1) {
                    title = "确认删除该评论？";
                } else if (mData.getRecord_status() == 6) {
                    title = "确认删除该作品？";
                } else if (mData.getRecord_status() == 7) {
                    title = "确认删除该报料？";
                } else {
                    title = "确认删除该内容？";
                }
                new ZBDialog.Builder(itemView.getContext())
                        .setMessage(title)
                        .setRightText("删除")
                        .setRightTextColor(itemView.getContext().getColor(R.color.color_d82121))
                        .setRightClickListener(view1 -> confirmDelete(view1)).create().show();
            }
        }
    }

    public final void onItemClick(View view) {
        if (channelArticle != null) {
            //item跳转
            if (channelArticle.getDoc_type() == 9
                    || channelArticle.getDoc_type() == 10) {
                Bundle bundle = new Bundle();
                String path = view.getContext().getString(R.string.router_path_play_single_video); //进入视频页
                String url = Uri.parse(channelArticle.getUrl()).buildUpon().path(path).build().toString();
                Nav.with(view.getContext()).setExtras(bundle).to(url);
            } else {
                NewsUtils.itemClick(view.getContext(), channelArticle);
            }
            //埋点
            Analytics.createBuilderWithPageAndTrack("700009"
                    , "个人主页"
                    , false).eventObjectName(channelArticle.getDoc_title())
                    .eventLinkUrl(channelArticle.getUrl())
                    .eventObjectClassId(channelArticle.getAccount_id())
                    .eventObjectClassName(channelArticle.getAccount_nick_name())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .build().report();
        } else if (reportDetail != null) {
            Nav.with(view.getContext()).to(reportDetail.getUrl());
        }
    }


    /**
     * 跳转至用户主页
     */
    public final void openUserHome(String url) {
        // An empty URL does nothing. Otherwise navigation happens first, and a tap event is
        // reported afterwards.
        if (TextUtils.isEmpty(url)) return;
        Nav.with(itemView.getContext()).to(url);
        // The account id comes from the URL's id query parameter. A match with the signed-in
        // account changes the event name to the own-home variant.
        String accountId = Uri.parse(url).getQueryParameter("id");
        String eventName = "点击跳转至他人主页";
        if (TextUtils.equals(accountId, UserBiz.get().getAccountID())) {
            eventName = "点击跳转至个人主页";
        }
        // The nickname is tried in order: article nickname, then the report's account nickname,
        // then the parent nickname from the bean.
        String accountName = "";
        if (channelArticle != null && !TextUtils.isEmpty(channelArticle.getAccount_nick_name())) {
            accountName = channelArticle.getAccount_nick_name();
        } else if (reportDetail != null && reportDetail.getAccount_info() != null
                && !TextUtils.isEmpty(reportDetail.getAccount_info().getAccount_nick_name())) {
            accountName = reportDetail.getAccount_info().getAccount_nick_name();
        } else {
            accountName = mData.getParent_nick_name();
        }
        Analytics.createBuilderWithPageAndTrack("700074",
                "个人主页",
                false)
                .eventName(eventName)
                .eventObjectClassId(accountId)
                .eventObjectClassName(accountName)
                .build()
                .report();
    }

    /**
     * Builds the action line as label + ownPart + atName + parentPart, then adds spans whose
     * offsets come from the part lengths len1, len2 and len3. Every part must be non-null: a null
     * would be concatenated as "null" while its length counts as 0, which would shift every span
     * offset.
     */
    public final SpannableString buildSpannableText(Context context, String label, String ownPart, String atName, String parentPart) {
        int len1 = TextUtils.isEmpty(label) ? 0 : label.length();
        int len2 = TextUtils.isEmpty(ownPart) ? 0 : ownPart.length();
        int len3 = TextUtils.isEmpty(atName) ? 0 : atName.length();
        SpannableString sb = new SpannableString(label + ownPart + atName + parentPart);
        // label is the grey action label, such as "发布作品" or "点赞", and covers 0..len1.
        if (len1 > 0 && len1 <= sb.length()) {
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.color_999999)), 0, len1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // atName, the "@nickname", becomes a link to the parent author only when a parent author URL
        // exists. Otherwise it stays plain text.
        if (len3 > 0 && (len1 + len2) >= 0 && (len1 + len2 + len3) <= sb.length()) {
            if (!TextUtils.isEmpty(mData.getParent_author_url())) {
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (ClickTracker.isFastClick()) return;
                        // The URL is read again at click time from mData. A span therefore follows
                        // whatever bean the holder is bound to when tapped, not the one present
                        // when the span was built.
                        if (!TextUtils.isEmpty(mData.getParent_author_url())) {
                            openUserHome(mData.getParent_author_url());
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links take the main color with no underline. The color comes from the
                        // context argument, while the label color uses itemView's context.
                        ds.setColor(ContextCompat.getColor(context, R.color.color_main));
                        ds.setUnderlineText(false);
                    }
                }, len1 + len2, len1 + len2 + len3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Own-comment links are skipped when the URL is empty, the start is negative or the end is
        // not positive.
        if (mData.getComment_link_list() != null && !mData.getComment_link_list().isEmpty()) {
            for (CommentLinkBean bean : mData.getComment_link_list()) {
                if (bean == null || TextUtils.isEmpty(bean.getUrl())
                        || bean.getStart() < 0 || bean.getEnd() <= 0) continue;
                // Own-comment link offsets are shifted only by len1, so they count from the start
                // of ownPart. Status 0 and 1 put the user's text at the start of ownPart, so they match.
                // With an empty label, a link at 0..4 covers the first four characters of the
                // content.
                int start = bean.getStart() + len1;
                int end = bean.getEnd() + len1;
                // A link that would run past the built text is dropped, because setSpan throws on
                // out-of-range offsets.
                if (start < 0 || end > sb.length()) continue;
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (ClickTracker.isFastClick()) return;
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            // The click reports this entry's comment id and the link URL, then
                            // navigates to the link.
                            String ext = new Analytics.AnalyticsExtBuilder()
                                    .commentId(mData.getComment_id())
                                    .commentLink(bean.getUrl()).build();
                            trackCommentLink(ext);
                            Nav.with(itemView.getContext()).to(bean.getUrl());
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(context, R.color.color_main));
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Parent-comment links follow the same rules as own links, but they are offset into the
        // parent text.
        if (mData.getParent_comment_link_list() != null && !mData.getParent_comment_link_list().isEmpty()) {
            for (CommentLinkBean bean : mData.getParent_comment_link_list()) {
                if (bean == null || TextUtils.isEmpty(bean.getUrl())
                        || bean.getStart() < 0 || bean.getEnd() <= 0) continue;

                //parent content
                int start = bean.getStart() + len1 + len2 + len3 + 1;
                // Parent-link offsets count from the start of the parent text. That text sits
                // after label, ownPart and atName, plus the one-character ":" that bindActionText puts
                // at the front of parentPart. With ownPart "hi//" (4), atName "@Bob" (4) and parentPart ":xyz",
                // a parent link starting at 0 maps to 0+0+4+4+1 = 9, which is the "x".
                int end = bean.getEnd() + len1 + len2 + len3 + 1;
                // Offsets outside the text are dropped rather than letting setSpan throw.
                if (start < 0 || end > sb.length()) continue;

                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (ClickTracker.isFastClick()) return;
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            // Parent-link taps report the parent comment id, not the entry's own
                            // comment id.
                            String ext = new Analytics.AnalyticsExtBuilder()
                                    .commentId(mData.getParent_comment_id())
                                    .commentLink(bean.getUrl()).build();
                            trackCommentLink(ext);
                            Nav.with(itemView.getContext()).to(bean.getUrl());
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(context, R.color.color_main));
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }

    public final void bindActionText() {
        // Without a movement method, the ClickableSpans set in buildSpannableText would not
        // receive taps.
        actionText.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
        String ownText;
        String ownPart;
        String parentText = "";
        // The image marker depends on expression_url, or on pic_url when that is empty. If either
        // is non-empty, "[图片]" is appended: content "hi" with a picture gives "hi[图片]", and no
        // content gives "[图片]" alone.
        String content = mData.getExpression_url();
        if (TextUtils.isEmpty(TextUtils.isEmpty(content) ? mData.getPic_url() : content)) {
            ownText = mData.getContent();
        } else {
            if (TextUtils.isEmpty(mData.getContent())) {
                ownText = "[图片]";
            } else {
                ownText = mData.getContent() + "[图片]";
            }
        }
        // The same rule is applied to the parent fields, reusing the content variable.
        content = mData.getParent_expression_url();
        if (TextUtils.isEmpty(TextUtils.isEmpty(content) ? mData.getParent_pic_url() : content)) {
            parentText = mData.getParent_content();
        } else {
            if (TextUtils.isEmpty(mData.getParent_content())) {
                parentText = "[图片]";
            } else {
                parentText = mData.getParent_content() + "[图片]";
            }
        }
        if (mData.getRecord_status() == 0) {
            // Status 0 shows only the entry's own text, with no label, so own-link offsets start
            // at index 0.
            actionText.setText(buildSpannableText(itemView.getContext(), "", TextUtils.isEmpty(ownText) ? "" : ownText, "", ""));
        } else if (mData.getRecord_status() == 1) {
            // Status 1 joins the parts as "ok//@Ann:yes" when own text is "ok", the nickname is
            // "Ann" and the parent text is "yes". Here "@Ann" spans 4..8 and parent offset 0 maps
            // to index 9. Each part drops out when its source is empty.
            ownPart = TextUtils.isEmpty(ownText) ? "" : (ownText + "//");
            String atName = TextUtils.isEmpty(mData.getParent_nick_name()) ? "" : ("@" + mData.getParent_nick_name());
            String parentPart = TextUtils.isEmpty(parentText) ? "" : (":" + parentText);
            actionText.setText(buildSpannableText(itemView.getContext(), "", ownPart, atName, parentPart));
        } else if (mData.getRecord_status() == 6) {//发布作品
            // Statuses 6 and 7 show only a grey label, with no comment text or links.
            actionText.setText(buildSpannableText(itemView.getContext(), "发布作品", "", "", ""));
        } else if (mData.getRecord_status() == 7) {//报料
            actionText.setText(buildSpannableText(itemView.getContext(), "发布报料", "", "", ""));
        } else if (mData.getRecord_status() == 2) {
            // Status 2 puts the "点赞" label before "//@nick:parent". The "//" appears only when a
            // parent nickname exists.
            ownPart = TextUtils.isEmpty(mData.getParent_nick_name()) ? "" : ("//");
            String atName = TextUtils.isEmpty(mData.getParent_nick_name()) ? "" : ("@" + mData.getParent_nick_name());
            String parentPart = TextUtils.isEmpty(parentText) ? "" : (":" + parentText);
            actionText.setText(buildSpannableText(itemView.getContext(), "点赞", ownPart, atName, parentPart));
        } else if (mData.getRecord_status() == 5) {
            // Status 5 shows just the "点赞" label.
            actionText.setText(buildSpannableText(itemView.getContext(), "点赞", "", "", ""));
        }
    }

    /**
     * 跳转至反馈页
     */
    public final void openFeedback(View view) {
        // The feedback page is opened through the app's router path string.
        if (ClickTracker.isFastClick()) return;
        Nav.with(itemView.getContext()).to(itemView.getContext().getString(R.string.router_path_native_feedback));
    }

    /**
     * 删除评论/作品/报料
     */
    public final void confirmDelete(View view) {
        // Called from the confirm button of the dialog in onClick. It simply starts the delete.
        deleteContent();
    }

    /**
     * 删除评论/作品/报料
     */
    public final void deleteContent() {
        // The loading dialog is shown first. Every branch dismisses it, either in the task
        // callback or at once when there is nothing to delete.
        LoadingDialogUtils.newInstance().showLoading(ContextUtils.getActivity(itemView.getContext()));
        if (mData.getRecord_status() == 0 || mData.getRecord_status() == 1) {//删除评论
            // Status 0 and 1 delete by comment id. On success, a "DELETE_DYNAMIC_COMMENT"
            // broadcast carries comment_id plus the article's comment id or the report's
            // comment_like_id.
            new CommentDeleteTask(new APIExpandCallBack<Void>() {
                @Override
                public void onSuccess(Void result) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    // The dialog is dismissed before the liveness check so it never stays open.
                    // The toast and broadcast are skipped once the item view is gone.
                    if(!UIExtKt.isViewAlive(itemView)){
                        return;
                    }
                    ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext())
                            , itemView.getContext().getString(R.string.module_biz_delete_success));
                    Intent intent = new Intent("DELETE_DYNAMIC_COMMENT");
                    intent.putExtra("comment_id", mData.getComment_id());
                    if(channelArticle != null){
                        intent.putExtra("id", NewsUtils.getCommentId(channelArticle));
                    }else if(reportDetail != null){
                        intent.putExtra("id", reportDetail.getComment_like_id());
                    }
                    LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
                }

                @Override
                public void onError(int code, String errorMsg) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    if(!UIExtKt.isViewAlive(itemView)){
                        return;
                    }
                    ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext()), errorMsg);
                }
            }).exe(mData.getComment_id());
        } else if (mData.getRecord_status() == 6) {//删除作品
            if (channelArticle != null) {
                // Status 6 deletes the work by its uuid. Success broadcasts "key_delete_article"
                // with the article id.
                new UGCArticleDeleteTask(new APIExpandCallBack<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if(!UIExtKt.isViewAlive(itemView)){
                            return;
                        }
                        ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext())
                                , itemView.getContext().getString(R.string.module_biz_delete_success));
                        Intent intent = new Intent("key_delete_article");
                        intent.putExtra("id", channelArticle.getId());
                        LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if(!UIExtKt.isViewAlive(itemView)){
                            return;
                        }
                        ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext()), errorMsg);
                    }
                }).exe(channelArticle.getUuid());
            } else {
                // With no article bound, there is nothing to delete, so the loading dialog closes
                // immediately.
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
            }
        } else if (mData.getRecord_status() == 7) {//删除报料
            if (reportDetail != null) {
                // Status 7 deletes the report by its id. Success broadcasts "key_delete_report"
                // with that same id.
                new ReportDeleteTask(new APIExpandCallBack<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if(!UIExtKt.isViewAlive(itemView)){
                            return;
                        }
                        ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext())
                                , itemView.getContext().getString(R.string.module_biz_delete_success));
                        Intent intent = new Intent("key_delete_report");
                        intent.putExtra("id", reportDetail.getId());
                        LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if(!UIExtKt.isViewAlive(itemView)){
                            return;
                        }
                        ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext()), errorMsg);
                    }
                }).exe(reportDetail.getId());
            } else {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
            }
        } else {
            // Other statuses have no delete request, so only the loading dialog is closed.
            LoadingDialogUtils.newInstance().dismissLoadingDialog();
        }
    }

    /**
     * Reports a comment-link tap against the article when one is bound, and against the report
     * otherwise. In that case reportDetail must be non-null.
     */
    public final void trackCommentLink(String ext){
        if(channelArticle != null){
            Analytics.createBuilderWithPageAndTrack("630004"
                    , ""
                    , false).eventName("点击评论链接")
                    .selfObjectId(channelArticle.getId())
                    .eventObjectName(channelArticle.getDoc_title())
                    .eventLinkUrl(channelArticle.getUrl())
                    .ext(ext)
                    .build()
                    .report();
        }else{
            Analytics.createBuilderWithPageAndTrack("630004"
                    , ""
                    , false).eventName("点击评论链接")
                    .selfObjectId(reportDetail.getId())
                    .eventObjectName(reportDetail.getTitle())
                    .eventLinkUrl(reportDetail.getUrl())
                    .ext(ext)
                    .build()
                    .report();
        }
    }
}
