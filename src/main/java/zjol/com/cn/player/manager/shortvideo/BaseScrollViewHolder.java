/*
 * An abstract overlay view for one short video's article, extended by concrete controller and
 * recommendation panels. The constructor inflates the subclass's layout into itself, binds its
 * views with ButterKnife and tags itself "controller". It then runs the subclass hooks
 * initListeners and initViews in that order. The player and the listeners are not constructor
 * arguments: callers pass them in afterwards through the setters, so they are null until then. The
 * shared helpers make topic label names in the caption bold and clickable, pick the article id,
 * and fall back to a text label when the comment count is zero.
 */
package zjol.com.cn.player.manager.shortvideo;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.bean.TopicSpanBean;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.listener.CustomEventListener;
import zjol.com.cn.player.listener.RecommendEventListener;
import zjol.com.cn.player.task.VideoActionRequest;
import zjol.com.cn.player.ui.widget.LinkTextView;
import zjol.com.cn.player.ui.widget.RedPacketView;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;

/**
 * 视频播放推荐操作类
 */
public abstract class BaseScrollViewHolder extends RelativeLayout {
    /**
     * Stays null until setOnRecommendEventListener is called, which happens after the constructor
     * and its init hooks have finished.
     */
    protected RecommendEventListener recommendEventListener;
    /**
     * Stays null until setPlayer is called, so init hooks must not use it.
     */
    protected VideoPlayer videoPlayer;
    protected ArticleBean article;
    protected Context context;
    /**
     * Set only by the three-argument constructor; the two-argument one leaves it false.
     */
    protected boolean autoPlay;//是否是自动播放

    /**
     * initListeners and initViews run from this superclass constructor, before any subclass field
     * initialisers, so those hooks can only rely on fields bound by ButterKnife and the ones
     * assigned here.
     */
    public BaseScrollViewHolder(Context context, ArticleBean article, boolean autoPlay) {
        super(context);
        this.context = context;
        this.article = article;
        this.autoPlay = autoPlay;
        inflateLayout(context, getLayoutId());
        initListeners();
        initViews();
    }

    /**
     * Same sequence as the other constructor, except that autoPlay keeps its default of false.
     */
    public BaseScrollViewHolder(Context context, ArticleBean article) {
        super(context);
        this.context = context;
        this.article = article;
        inflateLayout(context, getLayoutId());
        initListeners();
        initViews();
    }

    private void inflateLayout(Context context, int layoutId) {
        // Passing this with attachToRoot set to true makes the inflated views children of this
        // layout, so ButterKnife can bind the subclass's fields from rootView.
        View rootView = LayoutInflater.from(context).inflate(layoutId, this, true);
        ButterKnife.bind(this, rootView);
        this.setTag("controller");
    }

    protected abstract void initViews();

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * 初始化事件监听器
     */
    protected abstract void initListeners();

    /**
     * 获取布局ID
     *
     * @return 布局资源ID
     */
    protected abstract int getLayoutId();

    public abstract ZanView getZanView();

    public abstract RedPacketView getRedPacketView();

    public void onDestroy() {
    }

    /**
     * 设置热门标签
     */
    protected void linkTopicLabels(LinkTextView contentTv) {
        // Returns early and leaves the text untouched when there are no labels or the trimmed
        // caption is empty.
        final List<TopicLabelBean> topic_labels = article.getTopic_labels();
        final String content = contentTv.getText().toString().trim();
        if (topic_labels == null || TextUtils.isEmpty(content)) {
            return;
        }

        List<TopicSpanBean> topicSpans = new ArrayList<>();
        for (int i = 0; i < topic_labels.size(); i++) {
            TopicLabelBean labelBean = topic_labels.get(i);
            // Labels with an empty name are skipped; an empty name would otherwise match at every
            // index.
            if (TextUtils.isEmpty(labelBean.getName())) {
                continue;
            }

            // Collects every occurrence of the name. The search restarts at index + 1, so
            // overlapping matches are also found: for the name "aa" in "aaa" it records 0 to 2 and
            // 1 to 3.
            int index = content.indexOf(labelBean.getName());
            while (index != -1) {

                // The end is exclusive, so "Hi #tag" with the label "#tag" gives start 3 and end
                // 7.
                int to = index + labelBean.getName().length();
                TopicSpanBean bean = new TopicSpanBean();
                bean.setStart(index);
                bean.setEnd(to);
                bean.setUrl(labelBean.getUrl());
                bean.setId(labelBean.getId());
                bean.setName(labelBean.getName());
                topicSpans.add(bean);
                //从这个索引往后开始第一个出现的位置
                index = content.indexOf(labelBean.getName(), index + 1);
            }
        }

        // The spans are laid over the trimmed text, so the text set at the end also loses its
        // leading and trailing whitespace.
        SpannableString msp = new SpannableString(content);
        for (int i = 0; i < topicSpans.size(); i++) {
            TopicSpanBean topicSpan = topicSpans.get(i);
            msp.setSpan(new StyleSpan(Typeface.BOLD), topicSpan.getStart(), topicSpan.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {

                // Each span captures its own topicSpan, so a tap opens that label's URL and
                // reports that label's name and id together with the article.
                public void onClick(View view) {
                    Nav.with(getContext()).to(topicSpan.getUrl());
                    PlayerAnalyUtils.analyClickTopicLabel(article, topicSpan.getName(), topicSpan.getId());
                }

                // Overrides the default without calling super, so neither the link colour nor the
                // underline is applied; the label shows only in bold.
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            // An inclusive start lets text typed at the span's start join the clickable range.
            msp.setSpan(clickableSpan, topicSpan.getStart(), topicSpan.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        contentTv.setText(msp);
    }

    public void requestVideoUrl() {
        // The success callback ignores its result; the request is sent with the article id and the
        // video URL.
        new VideoActionRequest(new APICallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
            }
        }).exe(getArticleId(), article.getVideo_url());
    }

    public String getAccountId() {
        // Needs a non-null article, unlike getArticleId.
        return article.getAccount_id();
    }

    /**
     * UGC articles are keyed by uuid and others by their numeric id as a string, for example 123
     * becomes "123"; a null article gives "".
     */
    public String getArticleId() {
        String id = "";
        if (article != null) {
            if (article.isUGC()) {
                id = article.getUuid();
            } else {
                id = article.getId() + "";
            }
        }
        return id;
    }

    protected void setCommentLabel(TextView tvComments, String count) {
        tvComments.setText(count);
        // The check reads the text back from the view, so both "0" and a null or empty count show
        // "评论"; "12" stays "12".
        if ("0".equals(tvComments.getText().toString()) || TextUtils.isEmpty(tvComments.getText().toString())) {
            tvComments.setText("评论");
        }
    }

    public abstract void startPlayback();


    public abstract void resumePlayback();

    public abstract void stopPlayback();

    /***
     * 搜索快进
     * @param progress
     */
    public abstract void onSeek(int progress);

    /*播放暂停*/
    public abstract void updatePlayState(boolean isPlay, int percentage);

    /*播放更新*/
    public abstract void updateProgress(long currentDuration, long totalDuration, long exchangeSpeed);

    public void setOnCustomEventListener(CustomEventListener customEventListener) {
        this.customEventListener = customEventListener;
    }

    public void setOnRecommendEventListener(RecommendEventListener recommendEventListener) {
        this.recommendEventListener = recommendEventListener;
    }

    /**
     * Given the player view as the event target by the manager right after this view is created.
     */
    protected CustomEventListener customEventListener;

    public void setPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

}
