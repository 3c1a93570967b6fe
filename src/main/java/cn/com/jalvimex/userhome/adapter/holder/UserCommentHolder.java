/*
 * Binds one entry of a user's activity feed into a row and handles the row's taps; the entry can
 * be a comment, a reply, a like or a published work, chosen by record_status. bindView fills the
 * comment text through bindCommentText and buildCommentText, then the month and day stamp, then
 * the linked article through bindArticleInfo, which also decides whether the delete button shows.
 * Tapping delete opens a confirm dialog whose OK calls deleteComment. deleteComment sends a
 * comment or article delete request and, on success, broadcasts the row's layout position locally.
 * All methods read mData, the bean currently bound to the holder.
 */
package cn.com.jalvimex.userhome.adapter.holder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.dialog.ConfirmDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.userhome.R;
import cn.com.jalvimex.userhome.bean.UserCommentBean;
import cn.com.jalvimex.userhome.network.task.CommentDeleteRequest;
import cn.com.jalvimex.userhome.network.task.ArticleDeleteRequest;
import cn.com.jalvimex.userhome.utils.DateFormatUtils;
import cn.com.jalvimex.userhome.widget.DrawableIconSpan;
import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.DebugLog;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.regex.Pattern;

import zjol.com.cn.list.utils.ArticleJumper;

/**
 * Implements OnClickListener itself, so the three clickable views registered in initView share one
 * onClick that branches on the view id.
 */
public class UserCommentHolder extends BaseRecyclerViewHolder<UserCommentBean> implements View.OnClickListener {
    private ImageView avatarView;
    private EmojiAppCompatTextView praiseView;
    private TextView durationView;
    private ImageView coverView;
    private TextView timeView;
    private View userInfoView;
    private TextView userNameView;
    private TextView titleView;
    private ImageView certView;
    private ImageView medalView;
    private TextView dayView;
    private TextView monthView;
    private FrameLayout videoContainer;
    private View contentView;
    private TextView deleteView;
    private Pattern pattern;
    /**
     * Account whose page shows this list; bindArticleInfo compares it with the signed-in account
     * to decide whether delete is offered. It is null when the two-argument constructor is used.
     */
    private String accountId;
    /**
     * Chooses the request by record_status: 2 and 5 do nothing, 0 and 1 delete by comment id, and
     * 6 deletes the linked article by its mlf id; any other status does nothing. It returns early
     * when no article is attached, even for a comment delete.
     */
    private void deleteComment() {

        ArticleBean model = mData.getChannel_article_dto();
        if (model == null){
            return;
        }

        if (mData.getRecord_status() == 2||mData.getRecord_status() == 5){ //点赞
            //点赞无法删除

        } else if (mData.getRecord_status() == 0||mData.getRecord_status() == 1){ //新闻评论
            new CommentDeleteRequest(new APIExpandCallBack<String>() {
                @Override
                public void onSuccess(String message) {
                    // The layout position is read when the response arrives, so it reflects the
                    // row's place at that moment rather than at tap time.
                    Intent intent = new Intent("cn.zjol.action.USER_DELETE_COMMENT");
                    intent.putExtra("video_position", getLayoutPosition());
                    LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
                }

                @Override
                public void onError(String message, int code) {
                    // The toast uses the application context rather than the row's view context.
                    ZBToast.showShort(AppUtils.getAppContext(),message);
                }
            }).setTag(itemView).exe(mData.getComment_id());
        } else if (mData.getRecord_status() == 6){

            new ArticleDeleteRequest(new APIExpandCallBack<String>() {
                @Override
                public void onSuccess(String message) {
                    // Same action and extra as the comment branch, so one receiver handles both
                    // kinds of delete.
                    Intent intent = new Intent("cn.zjol.action.USER_DELETE_COMMENT");
                    intent.putExtra("video_position", getLayoutPosition());
                    LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
                }

                @Override
                public void onError(String message, int code) {
                    ZBToast.showShort(AppUtils.getAppContext(),message);
                }
            }).setTag(itemView).exe(model.getMlf_id());
        }
    }

    /**
     * Passes a null accountId, so by TextUtils.equals the delete button shows only when the
     * signed-in account id is also null.
     */
    public UserCommentHolder(ViewGroup parent, Pattern pattern) {
        this(parent,pattern,null);
    }

    public UserCommentHolder(ViewGroup parent, Pattern pattern,String accountId) {
        // Inflates user_comment_item_new, and initView then resolves every view before any bind
        // can run.
        super(parent, R.layout.user_comment_item_new);
        this.pattern = pattern;
        this.accountId = accountId;
        initView();
    }

    private void openUserPage(String account_id) {
        Nav.with(itemView.getContext()).toPath("/native/user_page.html?id=" + account_id);
    }

    private void initView() {
        dayView = itemView.findViewById(R.id.tv_day);
        monthView = itemView.findViewById(R.id.tv_month);
        praiseView = itemView.findViewById(R.id.tv_praise);
        avatarView = itemView.findViewById(R.id.iv_article_user_avatar);
        certView = itemView.findViewById(R.id.iv_article_user_cert);
        medalView = itemView.findViewById(R.id.iv_article_user_medal);
        userNameView = itemView.findViewById(R.id.tv_article_user_name);
        titleView = itemView.findViewById(R.id.tv_article_title);
        videoContainer = itemView.findViewById(R.id.fl_video);
        coverView = itemView.findViewById(R.id.iv_cover);
        durationView = itemView.findViewById(R.id.tv_duration);
        timeView = itemView.findViewById(R.id.tv_time);
        userInfoView = itemView.findViewById(R.id.cl_article_user_info);
        userInfoView.setOnClickListener(this);
        contentView = itemView.findViewById(R.id.cl_content);
        contentView.setOnClickListener(this);
        deleteView = itemView.findViewById(R.id.tv_delete);
        // Delete starts hidden; bindArticleInfo sets its visibility again on every bind.
        deleteView.setVisibility(View.GONE);
        deleteView.setOnClickListener(this);
    }

    private SpannableString buildCommentText(String praiseStr, String contentStr, String parentNickName, String parentContent) {

        int praiseLength = TextUtils.isEmpty(praiseStr) ? 0 : praiseStr.length();
        int contentLength = TextUtils.isEmpty(contentStr) ? 0 : contentStr.length();
        int parentANicKNameLength = TextUtils.isEmpty(parentNickName) ? 0 : parentNickName.length();
        String text = (praiseStr + contentStr + parentNickName + parentContent);
        SpannableString ss = new SpannableString(text);

        ForegroundColorSpan fcsGray = new ForegroundColorSpan(Color.parseColor("#ffacacac"));
        // With an empty praise prefix this span has zero width and no visible effect.
        ss.setSpan(fcsGray, 0, praiseLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (parentANicKNameLength > 0) {
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (!TextUtils.isEmpty(parentNickName)) {
                        // The target account comes from mData at click time, not from the nickname
                        // text shown.
                        openUserPage(mData.getParent_account_id());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#ff36a3bc"));
                    // Keeps the link color but removes the default underline.
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(cs, praiseLength+contentLength, parentANicKNameLength + praiseLength+contentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * With no article, it hides the delete, author and video areas and leaves every other view as
     * it was last bound. Otherwise it loads the avatar, the cert badge (type 1 or 2, hidden for
     * any other), the medal, the author name, the title, the cover, the duration and the delete
     * state.
     */
    private void bindArticleInfo(ArticleBean article, int record_status) {
        if (null == article) {
            deleteView.setVisibility(View.GONE);
            userInfoView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
            return;
        }

        Glide.with(itemView.getContext())
                .load(article.getAuthor_img())
                .apply(new RequestOptions()
                        .x0(R.mipmap.default_user_icon)
                        .x(R.mipmap.default_user_icon)
                        .k())
                .into(avatarView);

        if (article.getCert_type() == 1) {
            certView.setVisibility(View.VISIBLE);
            certView.setImageResource(R.mipmap.ic_cert_common_personal);
        } else if (article.getCert_type() == 2) {
            certView.setVisibility(View.VISIBLE);
            certView.setImageResource(R.mipmap.ic_cert_common_organization);
        } else {
            certView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(article.getMedal_pic_url())) {
            medalView.setVisibility(View.GONE);
        } else {
            Glide.with(itemView.getContext())
                    .load(article.getMedal_pic_url())
                    .into(medalView);
            medalView.setVisibility(View.VISIBLE);
        }
        userNameView.setText(article.getAccount_nick_name());
        // Status 6 rows, and articles without an account id, hide the author row, which also means
        // the cl_article_user_info tap cannot fire.
        if (record_status== 6) {
            userInfoView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(article.getAccount_id())) {
            userInfoView.setVisibility(View.GONE);
        } else {
            userInfoView.setVisibility(View.VISIBLE);
        }

        // Doc types 9 and 10 show the video block with a plain title. Other types get a title
        // whose first two placeholder characters are covered by an icon span, and the following
        // space stays as a gap before the title.
        if (article.getDoc_type() == 9 || article.getDoc_type() == 10) {
            videoContainer.setVisibility(View.VISIBLE);
            titleView.setText(article.getList_title());
        } else {
            videoContainer.setVisibility(View.GONE);
            // 增加 icon
            String brief = "占位 " + article.getList_title();
            SpannableString brief_ss = new SpannableString(brief);
            Drawable album = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.ic_article_icon);
            // A drawable with unset bounds draws at zero size, so the bounds are taken from its
            // intrinsic minimum size.
            album.setBounds(0, 0, album.getMinimumWidth(), album.getMinimumHeight());
            brief_ss.setSpan(new DrawableIconSpan(album), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.setText(brief_ss);
        }
        Glide.with(itemView.getContext())
                .load(article.getFirstPic())
                .apply(new RequestOptions()
                        .x0(R.drawable.user_work_image_place_holder)
                        .x(R.drawable.user_work_image_place_holder)
                        .i())
                .into(coverView);
        // The duration is scaled by 1000 before formatting; a value of 65 is passed as 65000.
        durationView.setText(DateFormatUtils.formatDuration(article.getVideo_duration() * 1000));
        // Because ?: binds looser than ||, the result is true only when the status is neither 2
        // nor 5 and the signed-in account id equals accountId. For example, status 1 on one's own
        // page gives true, and status 5 gives false.
        boolean can_del = mData.getRecord_status() == 2 //点赞无法删除
                ||mData.getRecord_status() == 5
                || !TextUtils.equals(UserBiz.get().getAccountID(), accountId) ? false : true;  //用户主页可删除他评论
        deleteView.setVisibility(can_del ? View.VISIBLE : View.GONE);

    }

    private void bindCommentText(int record_status) {
        switch (record_status) {
            case 0: //评论当前新闻
                praiseView.setText(buildCommentText("", mData.getContent(), "", ""));
                break;
            case 1: //回复我的评论
                praiseView.setText(buildCommentText("", mData.getContent() + "//", "@" + mData.getParent_nick_name(), ":" + mData.getParent_content()));
                break;
            case 2://点赞了我的评论
                praiseView.setText(buildCommentText("点赞", "//", "@" + mData.getParent_nick_name(), ":" + mData.getParent_content()));
                break;
            case 5:
                praiseView.setText(buildCommentText("点赞", "", "", ""));
                break;
            case 6:
                praiseView.setText(buildCommentText("发布作品", "", "", ""));
                break;
        }
        // The movement method lets the ClickableSpan in the text receive taps.
        praiseView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bindView() {
        bindCommentText(mData.getRecord_status());
        timeView.setText(mData.getTime_line());
        String str = mData.getOpt_date();
        // The date is shown only when isShowTime is set and opt_date is not empty. It is split on
        // "-" and used only with exactly three parts, so "a-b-c" gives month "/b月" and day "c".
        // With any other part count, both fields keep the values from the previous bind.
        if (!TextUtils.isEmpty(str) && mData.isShowTime()) {
            String[] arrays = str.split("-");
            if (arrays.length == 3) {
                monthView.setText("/" + arrays[1] + "月");
                dayView.setText(arrays[2]);
            }
        } else {
            monthView.setText("");
            dayView.setText("");
        }
        // Runs last, so the article section and the delete visibility reflect the status already
        // used for the text.
        bindArticleInfo(mData.getChannel_article_dto(), mData.getRecord_status());
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any navigation or dialog.
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.cl_article_user_info) {
            openUserPage(mData.getChannel_article_dto().getAccount_id());
        } else if (id == R.id.cl_content) {
            ArticleBean article = mData.getChannel_article_dto();
            if (article == null) {
                return;
            }
            // The video block's visibility, set from doc type 9 or 10 in bindArticleInfo, selects
            // the video routes: UGC items open by uuid, doc type 9 opens by id, and the rest go
            // through ArticleJumper.
            if (videoContainer.getVisibility() == View.VISIBLE) {
                DebugLog.d("devtag",article.getUrl());
                if (article.isUGC()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid",article.getUuid());
                    Nav.with(itemView.getContext()).setExtras(bundle).toPath("/tianmu/play/single");
                } else if (article.getDoc_type() == 9) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", article.getId());
                    Nav.with(itemView.getContext()).setExtras(bundle).toPath("/play/single/video");
                } else {
                    ArticleJumper.open(v.getContext(), article);
                }
            } else {
                ArticleJumper.open(v.getContext(), article);
            }

            // Sent after every content tap that has an article, whichever route opened it.
            Analytics.create(itemView.getContext(), "700009", "个人主页", false)
                    .articleTitle(article.getList_title())
                    .url(article.getUrl())
                    .accountId(article.getAccount_id())
                    .accountNickName(article.getAccount_nick_name())
                    .typeCode("C01")
                    .build().send();
        } else if (id == R.id.tv_delete) {
            // Deletion runs only after the user confirms in this dialog; cancel does nothing.
            new ConfirmDialog(v.getContext())
                    .setTitle("")
                    .setMessage("是否确认删除")
                    .setOkText("删除")
                    .setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onOK() {
                            deleteComment();
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .show();
        }

    }
}
