/*
 * Plays a vertically paged list of recommended short videos. The first page comes either from a
 * list handed over through FeedCache or from a ProposalShortVideoRequest built from the launch
 * intent. initData fills the shared request param, initPlayer shows the first page, and
 * initListeners fetches the next page starting after the last loaded item's sort number. Every
 * fetched page goes through appendArticles, which filters, marks and preloads the articles before
 * appending them to the adapter. A header view is added when the first returned article is not the
 * one that was asked for.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.core.network.api.ApiCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zjol.com.cn.player.bean.ProposalShortVideoParam;
import zjol.com.cn.player.task.ProposalShortVideoRequest;
import zjol.com.cn.player.ui.holder.VideoHeaderHolder;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import zjol.com.cn.player.utils.FeedCache;
import zjol.com.cn.player.utils.preload.ImagePreloader;

/**
 * 协议里的推荐视频列表
 */

public class PlayRecommendActivity extends BaseShortVideoActivity {
    /**
     * Holds the in-flight paging call so that a newer page request can cancel it before starting.
     */
    private ApiCall request;
    /**
     * Shared query state: initData sets it, addHeaderIfChanged reads it, and initListeners changes
     * it for each next page.
     */
    private ProposalShortVideoParam param;

    @Override
    protected void initListeners() {

        // A pending paging call is cancelled and dropped before a new one replaces it.
        if (this.request != null && !this.request.isCanceled()) {
            this.request.cancel();
            this.request = null;
        }

        // Needs a non-empty articleList, or get(size - 1) throws. The article id is cleared so
        // that later pages are fetched by start position alone.
        param.setStart(articleList.get(articleList.size() - 1).getSort_number());
        param.setArticleId("");
        this.request = new ProposalShortVideoRequest(new APIExpandCallBack<ShortVideoBean>() {
            @Override
            public void onSuccess(ShortVideoBean data) {
                appendArticles(data);

            }
        })
                .setTag(this)
                .setShortestTime(0)
                .exe(param);


    }

    /**
     * Each article is flagged as a red-packet video with ugcType 1 and gets a fresh preload-cancel
     * flag set to true. Its first picture is preloaded only when non-empty, and its cover is
     * always preloaded. The list is filtered first, so the inserted range counts only the kept
     * items; for example, 10 items already shown and 3 kept gives notifyItemRangeInserted(10, 3).
     */
    private void appendArticles(ShortVideoBean data) {
        data.setArticle_list(filterArticles(data.getArticle_list()));
        for (int i = 0; i < data.getArticle_list().size(); i++) {
            data.getArticle_list().get(i).set_red_packet_video(true);
            data.getArticle_list().get(i).setUgcType(1);
            data.getArticle_list().get(i).setPreloadCancled(new AtomicBoolean(true));
            String firstPic = data.getArticle_list().get(i).getFirstPic();
            if (!TextUtils.isEmpty(firstPic)) {
                ImagePreloader.getInstance().preloadImage(getBaseContext(), firstPic);
            }
            String firstCover = data.getArticle_list().get(i).getFirst_cover();
            ImagePreloader.getInstance().preloadCover(this, firstCover);
        }
        if (data != null && data.getArticle_list() != null && data.getArticle_list() instanceof List) {
            int old = articleList.size();
            articleList.addAll(data.getArticle_list());
            int added = articleList.size() - old;
            adapter.notifyItemRangeInserted(old, added);
        }
    }

    @Override
    protected void initData() {
        param = new ProposalShortVideoParam();
        if (getIntent().getExtras() != null) {
            String channel_id = getIntent().getExtras().getString("channel_id", "");
            if (!TextUtils.isEmpty(channel_id)) {
                param.setChannelId(channel_id);
            }
        }
        // Deep-link query parameters are read after the extras, so a non-empty channel_id in the
        // URI overrides one from the extras. Empty values leave the earlier setting in place.
        Uri data = getIntent().getData();
        if (data != null) {
            String id = data.getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                param.setArticleId(id);
            }
            String channel_id = data.getQueryParameter("channel_id");
            if (!TextUtils.isEmpty(channel_id)) {
                param.setChannelId(channel_id);
            }
        }
    }

    /**
     * The first returned article is identified by its uuid, or by its numeric id as text when the
     * uuid is empty. When that differs from the requested article id a header is added; for
     * example, requested "7" with an empty uuid and id 42 compares "42" against "7" and adds the
     * header.
     */
    private void addHeaderIfChanged(ShortVideoBean result) {
        if (result.getArticle_list() != null && !result.getArticle_list().isEmpty()) {
            String articleId = result.getArticle_list().get(0).getId() + "";
            String idToUse = !TextUtils.isEmpty(result.getArticle_list().get(0).getUuid()) ? result.getArticle_list().get(0).getUuid() : articleId;
            if (!TextUtils.equals(param.getArticleId(), idToUse)) {
                VideoHeaderHolder header = new VideoHeaderHolder(mRecyclerView);
                adapter.addHeaderView(header.getView());
            }
        }
    }

    @Override
    protected void initPlayer() {
        // A list cached by the opener takes priority over the network. It is copied and the cache
        // is cleared, so a later launch does not reuse it.
        if (FeedCache.getInstance().getRecommendList() != null && !FeedCache.getInstance().getRecommendList().isEmpty()) {
            Bundle bundle = getIntent().getExtras();
            List<ArticleBean> memory_inputList = new ArrayList<>();
            if (FeedCache.getInstance().getRecommendList() != null) {
                memory_inputList.addAll(FeedCache.getInstance().getRecommendList());
            }
            FeedCache.getInstance().setRecommendList(null);
            // The start position is read as a long with default 0. It is only used when below
            // Integer.MAX_VALUE, so larger values are skipped rather than cast to int.
            long position = bundle.getLong("position", 0);
            List<ArticleBean> articleBeans = filterArticles(memory_inputList);
            for (int i = 0; i < articleBeans.size(); i++) {
                articleBeans.get(i).setUgcType(1);
                articleBeans.get(i).setPreloadCancled(new AtomicBoolean(true));
            }
            articleList.addAll(articleBeans);
            adapter.notifyDataSetChanged();
            if (position < Integer.MAX_VALUE) {
                layoutManager.scrollToPosition((int) position);
                playAt((int) position);
            }
        } else {
            // Without a cached list, the first page comes from the network with a load view bound
            // on the RecyclerView. The header is added before the articles are appended.
            new ProposalShortVideoRequest(new APIExpandCallBack<ShortVideoBean>() {
                @Override
                public void onSuccess(ShortVideoBean result) {
                    addHeaderIfChanged(result);
                    appendArticles(result);
                }
            })
                    .setTag(this)
                    .setShortestTime(0)
                    .bindLoadViewHolder(replaceLoad(mRecyclerView))
                    .exe(param);
        }

    }

    @Override
    public void onSlide(int position) {
        // Uses currentIndex rather than the position argument to set the shown account and to
        // report event code 200008 for the current article.
        accountHelper.setAccountId(articleList.get(currentIndex).getAccount_id());
        PlayerAnalyUtils.analy("200008", articleList.get(currentIndex));
    }
}
