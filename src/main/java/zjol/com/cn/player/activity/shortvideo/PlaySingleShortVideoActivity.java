/*
 * Plays one short video article fetched by id through SingleShortVideoRequest. initData takes the
 * id from the uuid extra or the deep-link id. initPlayer fetches the article, wraps it as a
 * one-item page with has_more set to false, and passes it through addHeaderIfChanged and then
 * appendArticles. No further pages are requested, so the feed holds that single article.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.net.Uri;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zjol.com.cn.player.bean.ArticleWrapperBean;
import zjol.com.cn.player.bean.ShortVideoParam;
import zjol.com.cn.player.task.SingleShortVideoRequest;
import zjol.com.cn.player.ui.holder.VideoHeaderHolder;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import zjol.com.cn.player.utils.preload.ImagePreloader;

public class PlaySingleShortVideoActivity extends BaseShortVideoActivity {
    private ShortVideoParam param;

    /**
     * Left empty, so no next-page request is made.
     */
    @Override
    protected void initListeners() {



    }

    /**
     * Filters the page and sets the no-more-data flag from has_more. Each article gets ugcType 1,
     * a fresh preload-cancel flag of true and image preloads. The articles are then appended with
     * a range insert that starts at the old list size.
     */
    private void appendArticles(ShortVideoBean data) {
        data.setArticle_list(filterArticles(data.getArticle_list()));
        boolean is_has_more = data.isHas_more();
        layoutManager.setNoMoreData(!is_has_more);
        for (int i = 0; i < data.getArticle_list().size(); i++) {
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
        param = new ShortVideoParam();
        if (getIntent().getExtras() != null) {
            String uuid = getIntent().getExtras().getString("uuid", "");
            if (!TextUtils.isEmpty(uuid)) {
                param.setArticleId(uuid);
            }
        }
        // A deep-link id is applied after the uuid extra, so it takes precedence when both are
        // present.
        Uri data = getIntent().getData();
        if (data != null) {
            String articleId = data.getQueryParameter("id");
            if (!TextUtils.isEmpty(articleId)) {
                param.setArticleId(articleId);
            }
        }
    }

    /**
     * Compares the article's uuid, or its id as text when the uuid is empty, with the requested
     * id. A mismatch, such as requested "abc" against returned uuid "xyz", adds a header view.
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
        new SingleShortVideoRequest(new APICallBack<ArticleWrapperBean>() {
            @Override
            public void onSuccess(ArticleWrapperBean data) {
                ShortVideoBean result = new ShortVideoBean();
                // has_more false makes appendArticles mark the list as having no more data.
                result.setHas_more(false);
                List<ArticleBean> articleBeans = new ArrayList<>();
                articleBeans.add(data.getArticle());
                result.setArticle_list(articleBeans);
                addHeaderIfChanged(result);
                appendArticles(result);
            }
        })
                .setTag(this)
                .setShortestTime(0)
                .bindLoadViewHolder(replaceLoad(mRecyclerView))
                .exe(param);
    }

    @Override
    public void onSlide(int position) {
        accountHelper.setAccountId(articleList.get(currentIndex).getAccount_id());
        PlayerAnalyUtils.analy("200008", articleList.get(currentIndex));
    }
}
