/*
 * Bottom comment bar for a video item. It inflates an input text view and an emoji icon, shows
 * either a hint or a comments-closed message in the input, and on either tap reports an analytics
 * event and opens a comment dialog. setArticleBean must be called before any tap or any
 * setPresetCommentHint call, since those paths read articleBean; setPosition supplies the item
 * index used in the reply event. The article's comment level decides every branch: at level 0 the
 * input shows the forbid text and a tap shows a toast instead of a dialog. The dialog is added
 * through the host FragmentActivity's fragment manager and reports a second event when its
 * onCommentReplied callback fires.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.PresetCommentHint;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.com.jalvimex.comment.impl.OnCommentCallback;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.ZBToast;

import zjol.com.cn.player.R;

public class VideoCommentWidgetContainer extends ConstraintLayout implements View.OnClickListener {

    /**
     * Read by every click, dialog and hint path, so setArticleBean must run before any of them.
     */
    public ArticleBean articleBean;
    /**
     * Item index of this bar; the reply event sends position + 1, so index 0 is reported as 1.
     */
    public int position;

    public TextView commentInputView;
    public ImageView emojiKeyboardView;

    public VideoCommentWidgetContainer(Context context) {
        this(context, null);
    }

    public VideoCommentWidgetContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated and listeners are set
     * once per instance.
     */
    public VideoCommentWidgetContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * These static accessors read the live fields. The reply callback goes through them, so it
     * reports the article and position held when the reply arrives, not when the dialog opened.
     */
    public static ArticleBean getArticleBean(VideoCommentWidgetContainer container) {
        return container.articleBean;
    }

    public static int getPosition(VideoCommentWidgetContainer container) {
        return container.position;
    }

    private void initView(Context context) {
        // Attaches the inflated layout to this view, which is why findViewById on this finds the
        // input and emoji views just after.
        LayoutInflater.from(context).inflate(R.layout.module_player_video_bottom_comment_container, this, true);
        commentInputView = findViewById(R.id.module_player_comment_input);
        emojiKeyboardView = findViewById(R.id.module_player_comment_emoji_keyboard);

        //设置点击事件
        commentInputView.setOnClickListener(this);
        emojiKeyboardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ClickTracker reports as fast clicks, so a quick double tap neither
        // reports twice nor opens a second dialog.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.module_player_comment_input) {
            // 详情页 点击输入框
            Analytics.createBuilderWithPageAndTrack("800002", "\u89c6\u9891\u8be6\u60c5\u9875", Boolean.FALSE)
                    .eventName("\u70b9\u51fb\u89c6\u9891\u8bc4\u8bba\u8f93\u5165\u6846")
                    .selfObjectId(articleBean.getId())
                    .eventObjectId(articleBean.getMlf_id())
                    .eventObjectName(articleBean.getDoc_title())
                    .eventLinkUrl(articleBean.getUrl())
                    .eventChannelClassId(articleBean.getChannel_id())
                    .eventChannelClassName(articleBean.getChannel_name())
                    .eventObjectClassId(articleBean.getAccount_id())
                    .eventObjectClassName(articleBean.getAccount_nick_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .build().report();

            // An input tap opens the dialog with isOutClickEmoji false, and the emoji tap below
            // passes true. Apart from that, both branches report the same article fields under
            // different event ids.
            showCommentDialog(false);
        } else if (id == R.id.module_player_comment_emoji_keyboard) {
            // 详情页 视频框 点击表情
            Analytics.createBuilderWithPageAndTrack("3940007", "\u89c6\u9891\u8be6\u60c5\u9875", Boolean.FALSE)
                    .eventName("\u70b9\u51fb\u7b11\u8138")
                    .selfObjectId(articleBean.getId())
                    .eventObjectId(articleBean.getMlf_id())
                    .eventObjectName(articleBean.getDoc_title())
                    .eventLinkUrl(articleBean.getUrl())
                    .eventChannelClassId(articleBean.getChannel_id())
                    .eventChannelClassName(articleBean.getChannel_name())
                    .eventObjectClassId(articleBean.getAccount_id())
                    .eventObjectClassName(articleBean.getAccount_nick_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .build().report();

            showCommentDialog(true);
        }
    }

    /**
     * Stores the article and sets only the base text. That is a forbid message when the comment
     * level is 0, using the short-news variant when the doc type is 12, and the default hint
     * otherwise; preset text comes later through setPresetCommentHint.
     */
    public void setArticleBean(ArticleBean articleBean) {
        this.articleBean = articleBean;

        // 设置输入框应该展示的内容
        if (articleBean.getComment_level() == 0) {
            if (this.articleBean.getDoc_type() == 12) {
                commentInputView.setText(R.string.module_player_short_news_forbid_comment);
            } else {
                commentInputView.setText(R.string.module_player_forbid_comment);
            }
        } else {
            commentInputView.setText(R.string.module_biz_comment_window_hint);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Saves the hint on the article, then picks the input text. Example: with comment level 1, a
     * non-English activity, global prompt G and comment prompt C, the text is C; with an empty
     * comment prompt it is G. When both are empty, the hint is null or the activity is English, it
     * falls back to the default hint string.
     */
    public void setPresetCommentHint(PresetCommentHint presetCommentHint) {
        // 设置输入框应该展示的内容
        articleBean.setPreset_comment_hint(presetCommentHint);
        if (articleBean.getComment_level() == 0) {
            if (articleBean.getDoc_type() == 12) {
                commentInputView.setText(R.string.module_player_short_news_forbid_comment);
            } else {
                commentInputView.setText(R.string.module_player_forbid_comment);
            }
        } else {
            String presetCommentHintStr = "";
            // For an English activity the preset text is skipped entirely, so presetCommentHintStr
            // stays empty and the default hint is shown.
            if (presetCommentHint != null && !ContextUtils.isActivityEnglish(ContextUtils.getActivity(getContext()))) {
                presetCommentHintStr = presetCommentHint.getGlobal_prompt();
                if (!TextUtils.isEmpty(presetCommentHint.getComment_prompt())) {
                    // 评论区的预置文本优先级最高
                    presetCommentHintStr = presetCommentHint.getComment_prompt();
                }
            }

            if (!TextUtils.isEmpty(presetCommentHintStr)) {
                // 有预置文本
                commentInputView.setText(presetCommentHintStr);
            } else {
                // 展示默认的文本
                commentInputView.setText(R.string.module_biz_comment_window_hint);
            }

        }
    }


    /**
     * Level 0 shows a toast with the same forbid text the input uses and opens nothing; any other
     * level builds and shows the dialog.
     */
    private void showCommentDialog(boolean isOutClickEmoji) {
        if (articleBean.getComment_level() == 0) {
            ZBToast.showShortTextToast(getContext(),
                    getContext().getString(articleBean.getDoc_type() == 12 ? R.string.module_player_short_news_forbid_comment : R.string.module_player_forbid_comment));
        } else {
            CommentDialogBean dialogBean = new CommentDialogBean();
            dialogBean.mArticleBean = articleBean;
            dialogBean.isOutClickEmoji = isOutClickEmoji;
            // Prefills the dialog with the task's comment words only when ActivityTaskManager
            // reports task 19 as selected for this article; otherwise commentWords keeps its
            // default.
            if (ActivityTaskManager.isTaskSelected("19", articleBean)){
                dialogBean.commentWords = ActivityTaskManager.mActivityTaskBean.getTaskCommentWords();
            }
            CommentOnWindowDialog dialog = CommentOnWindowDialog.newInstance(dialogBean);
            dialog.setCommentCallback(new OnCommentCallback() {
                @Override
                public void onCommentReplied(CommentBean comment) {
                    // 埋点
                    String huoshan_request_id = getArticleBean(VideoCommentWidgetContainer.this).getHuoshan_request_id();
                    // Builds the ext payload. dataSource is TM when the request id is empty and
                    // the other constant otherwise, and mentionUser is true only when the reply
                    // carries a non-null, non-empty link list.
                    String ext = new Analytics.AnalyticsExtBuilder()
                            .articlePosition(getPosition(VideoCommentWidgetContainer.this) + 1)
                            .requestId(huoshan_request_id)
                            .dataSource(TextUtils.isEmpty(huoshan_request_id) ? "TM" : "bytedance")
                            .exposureIds(getArticleBean(VideoCommentWidgetContainer.this).getId())
                            .mentionUser(comment.getComment_link_list() != null && !comment.getComment_link_list().isEmpty())
                            .build();

                    Analytics.createBuilderWithPageAndTrack("A0023", "\u89c6\u9891\u8be6\u60c5\u9875", Boolean.FALSE)
                            .eventName("\u89c6\u9891\u8f93\u5165\u6846\u8bc4\u8bba\u6210\u529f")
                            .selfObjectId(getArticleBean(VideoCommentWidgetContainer.this).getId())
                            .eventObjectId(getArticleBean(VideoCommentWidgetContainer.this).getMlf_id())
                            .eventObjectName(getArticleBean(VideoCommentWidgetContainer.this).getDoc_title())
                            .eventLinkUrl(getArticleBean(VideoCommentWidgetContainer.this).getUrl())
                            .eventChannelClassId(getArticleBean(VideoCommentWidgetContainer.this).getChannel_id())
                            .eventChannelClassName(getArticleBean(VideoCommentWidgetContainer.this).getChannel_name())
                            .eventObjectClassId(getArticleBean(VideoCommentWidgetContainer.this).getAccount_id())
                            .eventObjectClassName(getArticleBean(VideoCommentWidgetContainer.this).getAccount_nick_name())
                            .ext(ext)
                            .eventObjectType(EventObjectType.C21.getCode())
                            .build().report();
                }
            });

            Context context = getContext();
            // Only a FragmentActivity context gets the dialog; in any other context the dialog is
            // built but never added, so nothing appears. commitAllowingStateLoss lets the add go
            // through even after the activity has saved its state, though that transaction is then
            // not restored.
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(dialog, CommentOnWindowDialog.class.getSimpleName()).commitAllowingStateLoss();
            }
        }
    }
}
