/*
 * Pages through short videos from the focus feed. initArgs picks the requested id, with uuid
 * taking priority over id. initData copies the cached list, empties the cache and scrolls to the
 * passed position. loadMore cancels any pending load and fetches the next page after the last
 * item's sort number, and appendFocusArticles adds it at the end. onAuthorClick shows the current
 * article's author in the end drawer.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.callbacks.UserHomeFragmentInterface;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.core.network.api.ApiCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zjol.com.cn.player.bean.FashionFocusBean;
import zjol.com.cn.player.bean.FocusShortVideoParam;
import zjol.com.cn.fashion.task.FansRequest;
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity;
import zjol.com.cn.player.ui.holder.InvalidMediaHolder;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import zjol.com.cn.player.utils.FeedCache;
import zjol.com.cn.player.utils.CacheFactory;

/**
 * Short-video pager opened from the focus feed. The first page comes from FeedCache and later
 * pages from FansRequest.
 */
public class PlayFashionFocusActivity extends AbsScrollPlayVideoActivity {

    /**
     * Holds the id chosen in initArgs and, during loadMore, the start cursor.
     */
    private FocusShortVideoParam focusParam;
    /**
     * The loadMore call in flight, if any, kept so the next load can cancel it.
     */
    private ApiCall request;

    /**
     * Uses currentPosition, not the position argument, for both the bound account and the
     * analytics event.
     */
    public void onAuthorClick(int position) {
        // 埋点
        ((UserHomeFragmentInterface) userFragment).bindUser(getArticles().get(currentPosition).getAccount_id());
        getBinding().drawerLayout.openDrawer(Gravity.END);
        PlayerAnalyUtils.analy("200008", getArticles().get(currentPosition));
    }

    @Override
    public void loadMore() {
        // 取消之前发送的请求
        if (null != request && !request.isCanceled()) {
            // Cancels a pending load so that no more than one page request runs at a time.
            request.cancel();
            request = null;
        }


        /**
         * 实现上滑到底继续加载更多
         */
        focusParam.setStart(getArticles().get(getArticles().size() - 1).getSort_number() + "");
        focusParam.setId("");

        request = new FansRequest(new APIExpandCallBack<FashionFocusBean>() {

            @Override
            public void onSuccess(FashionFocusBean shortVideoEntity) {
                appendFocusArticles(shortVideoEntity);
            }
        }).setTag(this).setShortestTime(0).exe(null, focusParam.getStart(), null);
    }

    private void appendFocusArticles(FashionFocusBean shortVideoEntity) {
        // The recycler's has-more flag follows the response before any items are added.
        getBinding().recycler.setHasMore(shortVideoEntity.isHas_more());
        for (int i = 0; i < shortVideoEntity.getArticle_list().size(); i++) {
            // Appended items get UGC type 2 and a preload-cancel flag of true, while initData's
            // items get false.
            shortVideoEntity.getArticle_list().get(i).setUgcType(2);
            shortVideoEntity.getArticle_list().get(i).setPreloadCancled(new AtomicBoolean(true));
            // The first picture is preloaded only when present; the cover goes to preloadImage for
            // every item.
            String imgUrl = shortVideoEntity.getArticle_list().get(i).getFirstPic();
            if (!TextUtils.isEmpty(imgUrl)) {
                CacheFactory.getInstance().preloadImage(this, imgUrl);
            }
            String videoImgUrl = shortVideoEntity.getArticle_list().get(i).getFirst_cover();
            CacheFactory.getInstance().preloadImage(this, videoImgUrl);
        }

        // The insert range covers only new items: 10 old plus 6 new gives start 10 and count 6.
        int startPoint = getArticles().size();
        getArticles().addAll(shortVideoEntity.getArticle_list());
        int insertsize = getArticles().size();
        getAdapter().notifyItemRangeInserted(startPoint, insertsize - startPoint);
    }

    // 首条内容与请求的 id 不一致时插入头部
    private void addFocusHeader(FashionFocusBean shortVideoEntity) {
        // The first item's key is its uuid, or its id as text when the uuid is empty; a null or
        // empty list adds no header.
        if ((null != shortVideoEntity.getArticle_list()) && (!shortVideoEntity.getArticle_list().isEmpty() && !TextUtils.equals(this.focusParam.getId(), (TextUtils.isEmpty(shortVideoEntity.getArticle_list().get(0).getUuid()) ? shortVideoEntity.getArticle_list().get(0).getId() + "" : shortVideoEntity.getArticle_list().get(0).getUuid())))) {
            InvalidMediaHolder holder = new InvalidMediaHolder(getBinding().recycler);
            getAdapter().addHeaderView(holder.itemView);
        }
    }

    @Override
    public void initArgs() {
        focusParam = new FocusShortVideoParam();
        // With no extras, the id stays at FocusShortVideoParam's default.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String id = bundle.getString("id", "");
            focusParam.setId(id);
            String uuid = bundle.getString("uuid", "");
            // A non-empty uuid replaces the id, matching the key that addFocusHeader compares
            // against.
            if (!TextUtils.isEmpty(uuid)) {
                focusParam.setId(uuid);
            }
        }

    }

    @Override
    public void initData() {
        // When the cache is null or empty, nothing is loaded and the list stays as it was.
        if (FeedCache.getInstance().getArticleList() != null && !FeedCache.getInstance().getArticleList().isEmpty()) {
            Bundle bundle = getIntent().getExtras();
            List<ArticleBean> list = new ArrayList<>();
            if (FeedCache.getInstance().getArticleList() != null) {
                list.addAll(FeedCache.getInstance().getArticleList());
            }
            // The cache is emptied after copying, so the next screen does not reuse this list.
            FeedCache.getInstance().setArticleList(null);
            // Extras must be present, since bundle is used without a null check; the position
            // defaults to 0.
            long position = bundle.getLong("position", 0);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setUgcType(2);
                list.get(i).setPreloadCancled(new AtomicBoolean(false));
            }
            getArticles().addAll(list);
            getAdapter().notifyDataSetChanged();
            // The long position is narrowed to int only when it is below Integer.MAX_VALUE. For
            // example, 3 scrolls to page 3 and becomes currentPosition.
            if (position < Integer.MAX_VALUE) {
                layoutManager.scrollToPosition((int) position);
                // 滑动到对应的item,通知
                currentPosition = (int) position;
            }
        }
    }
}
