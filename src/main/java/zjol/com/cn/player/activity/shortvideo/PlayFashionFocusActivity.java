package zjol.com.cn.player.activity.shortvideo;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.core.network.api.ApiCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zjol.com.cn.player.bean.FashionFocusBean;
import zjol.com.cn.player.bean.FocusShortVideoParam;
import zjol.com.cn.player.task.FashionFocusRequest;
import zjol.com.cn.player.ui.holder.VideoHeaderHolder;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import zjol.com.cn.player.utils.FeedCache;
import zjol.com.cn.player.utils.helper.ImagePreloader;

/**
 * Short-video pager opened from the focus feed. The first page comes from FeedCache and later
 * pages from FashionFocusRequest.
 */
public class PlayFashionFocusActivity extends BaseShortVideoActivity {

    private FocusShortVideoParam focusParam;
    private ApiCall request;

    @Override
    public void onAuthorClick(int position) {
        // 埋点
        mAuthorNavigator.openAuthor(mArticleList.get(mCurrentPosition).getAccount_id());
        PlayerAnalyUtils.analy("200008", mArticleList.get(mCurrentPosition));
    }

    @Override
    protected void initListeners() {
        // 取消之前发送的请求
        if (null != request && !request.isCanceled()) {
            // Keeps only one page request in flight. A newer scroll replaces the older request.
            request.cancel();
            request = null;
        }


        /**
         * 实现上滑到底继续加载更多
         */
        focusParam.setStart(mArticleList.get(mArticleList.size() - 1).getSort_number() + "");
        // The id is cleared so follow-up pages are keyed by start alone.
        focusParam.setId("");

        request = new FashionFocusRequest(new APIExpandCallBack<FashionFocusBean>() {

            @Override
            public void onSuccess(FashionFocusBean shortVideoEntity) {
                appendFocusArticles(shortVideoEntity);
            }
        }).setTag(this).setShortestTime(0).exe(focusParam);
    }

    private void appendFocusArticles(FashionFocusBean shortVideoEntity) {
        mLayoutManager.setNoMore(!shortVideoEntity.isHas_more());
        for (int i = 0; i < shortVideoEntity.getArticle_list().size(); i++) {
            ((ArticleBean) shortVideoEntity.getArticle_list().get(i)).setUgcType(2);
            ((ArticleBean) shortVideoEntity.getArticle_list().get(i)).setPreloadCancled(new AtomicBoolean(true));
            String imgUrl = ((ArticleBean) shortVideoEntity.getArticle_list().get(i)).getFirstPic();
            // An empty first picture is skipped, but the cover is always preloaded.
            if (!TextUtils.isEmpty(imgUrl)) {
                ImagePreloader.getInstance().preloadImage(getBaseContext(), imgUrl);
            }
            String videoImgUrl = ((ArticleBean) shortVideoEntity.getArticle_list().get(i)).getFirst_cover();
            ImagePreloader.getInstance().preloadCover(this, videoImgUrl);
        }

        // Example: 5 items plus 3 fetched notifies the range (5, 3).
        int startPoint = mArticleList.size();
        mArticleList.addAll(shortVideoEntity.getArticle_list());
        int insertsize = mArticleList.size();
        mPageAdapter.notifyItemRangeInserted(startPoint, insertsize - startPoint);
    }

    // 首条内容与请求的 id 不一致时插入头部
    private void addFocusHeader(FashionFocusBean shortVideoEntity) {
        // The first article's key is its uuid, or its id when the uuid is empty. This matches
        // initData, which prefers uuid.
        if ((null != shortVideoEntity.getArticle_list()) && (!shortVideoEntity.getArticle_list().isEmpty() && !TextUtils.equals(this.focusParam.getId(), (TextUtils.isEmpty(((ArticleBean) shortVideoEntity.getArticle_list().get(0)).getUuid()) ? ((ArticleBean) shortVideoEntity.getArticle_list().get(0)).getId() + "" : ((ArticleBean) shortVideoEntity.getArticle_list().get(0)).getUuid())))) {
            VideoHeaderHolder holder = new VideoHeaderHolder(mRecyclerView);
            mPageAdapter.addHeaderView(holder.getView());
        }
    }

    @Override
    protected void initData() {
        focusParam = new FocusShortVideoParam();
        // A non-empty uuid overrides id.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String id = bundle.getString("id", "");
            focusParam.setId(id);
            String uuid = bundle.getString("uuid", "");
            if (!TextUtils.isEmpty(uuid)) {
                focusParam.setId(uuid);
            }
        }

    }

    @Override
    protected void loadInitialData() {
        // Only a non-empty cached feed is shown. No network request is made here.
        if (FeedCache.getInstance().getArticleList() != null && !FeedCache.getInstance().getArticleList().isEmpty()) {
            Bundle bundle = getIntent().getExtras();
            List<ArticleBean> list = new ArrayList<>();
            if (FeedCache.getInstance().getArticleList() != null) {
                list.addAll(FeedCache.getInstance().getArticleList());
            }
            // The cache is cleared after copying so that a later screen does not reuse it.
            FeedCache.getInstance().setArticleList(null);
            // The position defaults to 0. Extras are assumed present, since the feed was cached
            // with them.
            long position = bundle.getLong("position", 0);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setUgcType(2);
                list.get(i).setPreloadCancled(new AtomicBoolean(false));
            }
            mArticleList.addAll(list);
            mPageAdapter.notifyDataSetChanged();
            // Values at Integer.MAX_VALUE or above skip scrolling, so the int cast cannot wrap.
            if (position < Integer.MAX_VALUE) {
                mLayoutManager.scrollToPosition((int) position);
                // 滑动到对应的item,通知
                onPositionSelected((int) position);
            }
        }
    }
}
