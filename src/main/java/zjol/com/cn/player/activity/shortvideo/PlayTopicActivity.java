/*
 * Plays the short videos of one topic, starting from a list the opener put in FeedCache. initData
 * builds the topic query from the intent extras. initPlayer takes the cached list, shows it and
 * starts playback at the passed position. initListeners fetches the next page from
 * TopicShortVideoRequest using the last item's double sort number. Pages go through
 * appendArticles, which filters, marks and preloads them before appending.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.core.network.api.ApiCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zjol.com.cn.player.bean.PlayerTopicHomeBean;
import zjol.com.cn.player.bean.TopicShortVideoParam;
import zjol.com.cn.player.task.TopicShortVideoRequest;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import zjol.com.cn.player.utils.FeedCache;
import zjol.com.cn.player.utils.preload.ImagePreloader;

public class PlayTopicActivity extends BaseShortVideoActivity {
    private ApiCall request;
    private TopicShortVideoParam param;

    @Override
    protected void initListeners() {
        // A pending page request is cancelled before a new one is issued; reading the last item
        // needs a non-empty articleList.
        if (this.request != null && !this.request.isCanceled()) {
            this.request.cancel();
            this.request = null;
        }
        param.setStart(articleList.get(articleList.size() - 1).getSort_number_double());
        this.request = new TopicShortVideoRequest(new APIExpandCallBack<PlayerTopicHomeBean>() {
            @Override
            public void onSuccess(PlayerTopicHomeBean data) {
                appendArticles(data);
            }
        })
                .setTag(this)
                .setShortestTime(0)
                .exe(param);

    }

    /**
     * A null response is ignored. Otherwise the no-more-data flag follows has_more, and each kept
     * article is flagged as a red-packet video with ugcType 1 and a fresh preload-cancel flag of
     * true. The insert range is the new size minus the old size; for example, 8 before and 12
     * after gives notifyItemRangeInserted(8, 4).
     */
    private void appendArticles(PlayerTopicHomeBean data) {
        if (data == null) {
            return;
        }
        layoutManager.setNoMoreData(!data.isHas_more());
        data.setArticles(filterArticles(data.getArticles()));
        for (int i = 0; i < data.getArticles().size(); i++) {
            data.getArticles().get(i).set_red_packet_video(true);
            data.getArticles().get(i).setUgcType(1);
            data.getArticles().get(i).setPreloadCancled(new AtomicBoolean(true));
            String firstPic = data.getArticles().get(i).getFirstPic();
            if (!TextUtils.isEmpty(firstPic)) {
                ImagePreloader.getInstance().preloadImage(getBaseContext(), firstPic);
            }
            String firstCover = data.getArticles().get(i).getFirst_cover();
            ImagePreloader.getInstance().preloadCover(this, firstCover);
        }
        if (data != null && data.getArticles() != null && data.getArticles() instanceof List) {
            int old = articleList.size();
            articleList.addAll(data.getArticles());
            int added = articleList.size();
            adapter.notifyItemRangeInserted(old, added - old);
        }
    }

    @Override
    protected void initData() {
        param = new TopicShortVideoParam();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String topicId = bundle.getString("topic_id", "");
            if (!TextUtils.isEmpty(topicId)) {
                param.setTopicId(topicId);
            }
            // sort_by defaults to 0 and is set whenever extras exist.
            int sortBy = bundle.getInt("sort_by", 0);
            param.setSortBy(sortBy);
        }
    }

    @Override
    protected void initPlayer() {
        // The initial list comes only from FeedCache, not the network, and only when the intent
        // has extras. The cache is cleared after copying, so it is used once.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            int position = bundle.getInt("position", 0);
            List<ArticleBean> memory_inputList = new ArrayList<>();
            if (FeedCache.getInstance().getTopicList() != null) {
                memory_inputList.addAll(FeedCache.getInstance().getTopicList());
            }
            FeedCache.getInstance().setTopicList(null);
            List<ArticleBean> articleBeans = filterArticles(memory_inputList);
            for (int i = 0; i < articleBeans.size(); i++) {
                articleBeans.get(i).setUgcType(1);
                articleBeans.get(i).setPreloadCancled(new AtomicBoolean(true));
            }
            articleList.addAll(articleBeans);
            adapter.notifyDataSetChanged();
            // The position extra, default 0, is used directly, with no bounds check against the
            // loaded list.
            layoutManager.scrollToPosition(position);
            playAt(position);
        }

    }

    @Override
    public void onSlide(int position) {
        accountHelper.setAccountId(articleList.get(currentIndex).getAccount_id());
        PlayerAnalyUtils.analy("200008", articleList.get(currentIndex));
    }
}
