/*
 * Footer row for an article in the follow feed, showing publish time, comment count and a like
 * control. setData stores the article, hides the row for local data, and fills the views;
 * updateLikeView chooses the like label and icon from like_type and the liked state. A tap on the
 * like icon or count runs onLikeClicked, which sends an analytics event and a PraiseRequest; on
 * success it toggles the like state of the article captured at tap time and redraws only if that
 * article is still bound. A tap on the comment icon or count opens one of three destinations.
 * onClick drops taps while no article is set or when ClickUtils reports a double click.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.comment.CommentDataHolder;
import cn.com.jalvimex.me.bean.MsgCommentData;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.network.task.PraiseRequest;
import com.selrovel.zjxw.detail.request.bean.NewsPraiseBean;
import com.selrovel.zjxw.detail.utils.ErrorMessageUtils;

import zjol.com.cn.list.R;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import zjol.com.cn.player.utils.TimeUtils;

public class FollowContentLayout extends LinearLayout implements View.OnClickListener {

    private ArticleBean article;
    private TextView publishTimeText;
    private LinearLayout likeStatusLayout;
    private ImageView likeStatusIcon;
    private TextView likeCountText;
    private LinearLayout commentCountLayout;
    private TextView commentCountText;
    private ImageView commentCountIcon;

    public FollowContentLayout(Context context) {
        this(context, null);
    }

    public FollowContentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowContentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Requires a non-null article; it is called only from setData after its null check and from
     * the praise success callback.
     */
    private void updateLikeView() {
        if (article.isLike_enabled()) {
            likeStatusLayout.setVisibility(VISIBLE);
            String likeDes = "点赞";
            // A positive count shows the formatted number; otherwise like types 1 to 3 get their
            // own word, and any other type keeps the default. Example: like_type 2 with count 0
            // shows "祈祷", while the same type with count 5 shows the count.
            if (article.getLike_count() > 0) {
                likeDes = FormatUtils.getCountGeneral(article.getLike_count());
            } else {
                switch (article.getLike_type()) {
                    case 1:
                        likeDes = "哀悼";
                        break;
                    case 2:
                        likeDes = "祈祷";
                        break;
                    case 3:
                        likeDes = "喝彩";
                        break;
                }
            }
            likeCountText.setText(likeDes);
            int likeIconRecource;
            // Types 1, 2 and 3 choose the candle, bless and cheers icons, and any other type falls
            // back to the heart; each has a selected variant for liked articles.
            switch (article.getLike_type()) {
                case 1:
                    if (article.isLiked()) {
                        likeIconRecource = R.mipmap.module_list_ic_candle_select;
                    } else {
                        likeIconRecource = R.mipmap.module_list_ic_candle_normal;
                    }
                    break;
                case 2:
                    if (article.isLiked()) {
                        likeIconRecource = R.mipmap.module_list_ic_bless_select;
                    } else {
                        likeIconRecource = R.mipmap.module_list_ic_bless_normal;
                    }
                    break;
                case 3:
                    if (article.isLiked()) {
                        likeIconRecource = R.mipmap.module_list_ic_cheers_select;
                    } else {
                        likeIconRecource = R.mipmap.module_list_ic_cheers_normal;
                    }
                    break;
                default: {
                    if (article.isLiked()) {
                        likeIconRecource = R.mipmap.module_list_ic_heart_select;
                    } else {
                        likeIconRecource = R.mipmap.module_list_ic_heart_normal;
                    }
                }
            }

            likeStatusIcon.setImageResource(likeIconRecource);
        } else {
            likeStatusLayout.setVisibility(GONE);
        }
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children sit inside this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.module_list_item_follow_content_footer, this, true);
        publishTimeText = (TextView) findViewById(R.id.module_list_tv_publish_time);
        likeStatusLayout = (LinearLayout) findViewById(R.id.module_list_ll_like_status);
        likeStatusIcon = (ImageView) findViewById(R.id.module_list_iv_like_status);
        likeCountText = (TextView) findViewById(R.id.module_list_tv_like_num);
        commentCountLayout = (LinearLayout) findViewById(R.id.module_list_ll_comment_count);
        commentCountText = (TextView) findViewById(R.id.module_list_tv_comment_count);
        commentCountIcon = (ImageView) findViewById(R.id.module_list_iv_comment_count);

        // Listeners go on the icon and text views, not on their enclosing layouts; both views of
        // each pair lead to the same action in onClick.
        likeStatusIcon.setOnClickListener(this);
        likeCountText.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        commentCountIcon.setOnClickListener(this);
    }

    /**
     * True only when the path is exactly "/video.html" and isVertical or video_jump_mode equals
     * "1". Example: path "/video.html" with query "video_jump_mode=1" gives true, while
     * "isVertical=0" alone gives false.
     */
    private boolean isVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        if (uri == null) return false;
        String isVertical = uri.getQueryParameter("isVertical");
        String video_jump_mode = uri.getQueryParameter("video_jump_mode");
        return (TextUtils.equals("/video.html", uri.getPath())
                && (TextUtils.equals("1", isVertical) || TextUtils.equals("1", video_jump_mode)));
    }

    public void onLikeClicked() {
        if (article == null) return;
        // Captured so that the response updates the article that was tapped, even if setData binds
        // a different one before the response arrives.
        final ArticleBean likedArticle = article;

        // An article that is already liked only gets a toast; no request is sent, so a like cannot
        // be withdrawn from here.
        if (article.isLiked()) {
            ZBToast.showShort(getContext(), TimeUtils.getLikeMessage(article.getLike_type(), 52009));
            return;
        } else {
            Analytics.create(AppUtils.getContext(),"A0021", "关注频道页",false).setEventDetail("点击点赞").setContentType("文章")
                    .setNewsId("" + article.getId())
                    .setMlfId("" + article.getMlf_id())
                    .setTitle(article.getList_title()).setUrl(article.getUrl())
                    .setChannelId(article.getChannel_id()).setChannelName(article.getChannel_name())
                    .setObjectType("C01")
                    .setAccountId(article.getAccount_id()).setAccountName(article.getAccount_nick_name())
                    .build().send();
        }
        PraiseRequest request = new PraiseRequest(new APICallBack<NewsPraiseBean>() {
            @Override
            public void onSuccess(NewsPraiseBean bean) {
                if (bean != null) {
                    // The response's like-task flag is stored in preferences under
                    // "key_praise_task_status".
                    PreferenceHelper.getInstance().put("key_praise_task_status", bean.is_finish_like_task()).commit();
                }
                // The state is toggled as it stands when the response arrives, and the count is
                // adjusted by one in the same direction.
                if (likedArticle.isLiked()) {
                    likedArticle.setLiked(false);
                    likedArticle.setLike_count(likedArticle.getLike_count() - 1);
                } else {
                    likedArticle.setLiked(true);
                    likedArticle.setLike_count(likedArticle.getLike_count() + 1);
                }
                // Reference comparison: if the view now holds another article, the captured one is
                // still updated, but the views are left alone.
                if (likedArticle == article) {
                    updateLikeView();
                }
            }

            @Override
            public void onError(String msg, int errorCode) {
                ZBToast.showShort(FollowContentLayout.this.getContext(),
                        ErrorMessageUtils.getMessage(likedArticle.getLike_type(), errorCode, msg));
            }
        });
        request.setTag(FollowContentLayout.this);
        // UGC articles are identified by uuid, others by id; the second argument is true here
        // because liked articles returned earlier.
        request.exe(article.isUGC() ? article.getUuid() : article.getId(), !article.isLiked(), article.getUrl());
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isDoubleClick() || article == null) return;
        if (v.getId() == R.id.module_list_iv_like_status
                || v.getId() == R.id.module_list_tv_like_num) {
            onLikeClicked();
        } else if (v.getId() == R.id.module_list_tv_comment_count
                || v.getId() == R.id.module_list_iv_comment_count) {
            // The shared comment holder is reset to a fresh MsgCommentData before any of the three
            // navigations.
            CommentDataHolder.commentData = new MsgCommentData();
            // UGC opens the single play page by uuid; doc_type 9 with a video URL opens the single
            // video page by id; everything else goes through NewsUtils.itemClick.
            if (article.isUGC()) {
                Bundle bundle = new Bundle();
                bundle.putString("channel_id", article.getChannel_id());
                bundle.putString("channel_name", article.getChannel_name());
                bundle.putString("uuid", article.getUuid());
                Nav.with(getContext()).setExtras(bundle).toPath("/tianmu/play/single");
            } else if (article.getDoc_type() == 9 && isVideoUrl(article.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("channel_id", article.getChannel_id());
                bundle.putString("channel_name", article.getChannel_name());
                bundle.putString("id", article.getId());
                Nav.with(getContext()).setExtras(bundle).toPath("/play/single/video");
            } else {
                NewsUtils.itemClick(getContext(), article);
            }
        }
    }

    public void setData(ArticleBean article) {
        // The field is assigned before the null check, so a null article makes later taps do
        // nothing, while the views keep showing the previous article's values.
        this.article = article;
        if (article == null) return;
        // Local data hides the whole footer, and the other views are not refreshed.
        if (article.isLocalData()) {
            FollowContentLayout.this.setVisibility(GONE);
        } else {
            FollowContentLayout.this.setVisibility(VISIBLE);
            publishTimeText.setText(article.getTimeline());
            // A comment_level of 0 hides the comment area; otherwise the count is cast to int for
            // formatting, or the word "评论" is shown when it is zero.
            if (article.getComment_level() != 0) {
                commentCountLayout.setVisibility(VISIBLE);
                if (article.getComment_count() > 0) {
                    commentCountText.setText(FormatUtils.getCountGeneral((int) article.getComment_count()));
                } else {
                    commentCountText.setText("评论");
                }
            } else {
                commentCountLayout.setVisibility(GONE);
            }

            updateLikeView();
        }
    }
}
