/*
 * Plays a topic's videos in the vertical full-screen player. initData builds a
 * TopicVerticalVideoParam from the extras and the deep link. initPlayer requests the first page,
 * restores the saved play progress of its first video, and adds a header when the first article is
 * not the requested one. initListeners requests later pages from the last article's sort number.
 * Pages are appended by the inherited appendArticleList.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import zjol.com.cn.player.bean.TopicVerticalVideoParam;
import zjol.com.cn.player.bean.VerticalVideoBean;
import zjol.com.cn.player.task.TopicVerticalVideoRequest;
import zjol.com.cn.player.ui.holder.VideoHeaderHolder;
import zjol.com.cn.player.utils.NumericStrings;
import zjol.com.cn.player.utils.PlayProgressCache;

public class PlayTopicVerticalFullScreenActivity extends BaseVerticalFullScreenActivity {
    private TopicVerticalVideoParam param;
    /**
     * The requested article id is kept apart from param, because initListeners clears the param id
     * while addHeaderIfChanged still compares against it.
     */
    private String initialArticleId;

    @Override
    protected void initListeners() {

        if (this.request != null && !this.request.isCanceled()) {
            this.request.cancel();
            this.request = null;
        }
        // Clearing the id makes later pages depend only on the topic and start.
        param.setId("");
        // The last item's sort number becomes the start, as a string; articleList must be
        // non-empty here.
        if (articleList.get(articleList.size() - 1) instanceof ArticleBean) {
            ArticleBean articleBean = articleList.get(articleList.size() - 1);
            param.setStart(articleBean.getSort_number() + "");
        }
        this.request = new TopicVerticalVideoRequest(new APIExpandCallBack<VerticalVideoBean>() {
            @Override
            public void onSuccess(VerticalVideoBean data) {
                appendArticleList(data);
            }
        })
                .setTag(this)
                .setShortestTime(0)
                .exe(param);

    }

    @Override
    protected void initData() {
        param = new TopicVerticalVideoParam();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (!TextUtils.isEmpty(bundle.getString("topic_id", ""))) {
                String topicId = bundle.getString("topic_id", "");
                param.setTopicId(topicId);
            }
            if (!TextUtils.isEmpty(bundle.getString("id", ""))) {
                initialArticleId = bundle.getString("id", "");
                param.setId(initialArticleId);
            }
            if (!TextUtils.isEmpty(bundle.getString("start", ""))) {
                String start = bundle.getString("start", "");
                param.setStart(start);
            }
        }

        // A deep-link id overrides an id from the extras. video_jump_mode is parsed only when it
        // is numeric; otherwise videoJumpMode keeps its value.
        Uri data = getIntent().getData();
        if (data != null) {
            if (!TextUtils.isEmpty(data.getQueryParameter("id"))) {
                initialArticleId = data.getQueryParameter("id");
                param.setId(initialArticleId);
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("video_jump_mode")) && NumericStrings.isNumeric(data.getQueryParameter("video_jump_mode"))) {
                videoJumpMode = Integer.valueOf(data.getQueryParameter("video_jump_mode"));
            }
        }
    }

    @Override
    protected void initPlayer() {
        new TopicVerticalVideoRequest(new APIExpandCallBack<VerticalVideoBean>() {
            @Override
            public void onSuccess(VerticalVideoBean result) {
                // initialProgress is read from PlayProgressCache for the first video's URL before
                // the page is appended.
                if (null != result.getArticle_list() && !result.getArticle_list().isEmpty()) {
                    String url = result.getArticle_list().get(0).getVideo_url();
                    initialProgress = PlayProgressCache.getInstance().getPlayInfo(url).getProgress();
                }
                addHeaderIfChanged(result);
                appendArticleList(result);
            }
        })
                .setTag(this).setShortestTime(0)
                .bindLoadViewHolder(replaceLoad(mRecyclerView))
                .exe(param);
    }


    @Override
    public void onSlide(int position) {

    }

    /**
     * Only the numeric id is compared here, with no uuid fallback. A different first article, an
     * empty list or a null list each add a header; for example, requested id "12" against a first
     * id of 15 adds one.
     */
    private void addHeaderIfChanged(VerticalVideoBean result) {
        if (result.getArticle_list() != null && !result.getArticle_list().isEmpty()) {
            String articleId = result.getArticle_list().get(0).getId() + "";

            if (!TextUtils.equals(initialArticleId, articleId)) {
                VideoHeaderHolder header = new VideoHeaderHolder(mRecyclerView);
                adapter.addHeaderView(header.getView());
            }
        } else {
            VideoHeaderHolder header = new VideoHeaderHolder(mRecyclerView);
            adapter.addHeaderView(header.getView());
        }
    }
}
