/*
 * Plays a same-city short video feed whose first page the opener hands over in memory.
 * openWithExtras stores the list and the chosen position in FeedCache and navigates to this
 * screen's route. initPlayer then takes that list out of the cache, appends it and jumps to the
 * saved position. Further pages come from SameCityShortVideoRequest, paged by the last item's sort
 * number, and every page passes through appendArticles.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.core.network.api.ApiCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zjol.com.cn.player.bean.SameCityParam;
import zjol.com.cn.player.task.SameCityShortVideoRequest;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import zjol.com.cn.player.utils.FeedCache;
import zjol.com.cn.player.utils.PositionArrayList;
import zjol.com.cn.player.utils.preload.ImagePreloader;

public class PlaySameCityActivity extends BaseShortVideoActivity {
    private ApiCall request;
    private SameCityParam param;

    /**
     * Same as openWithExtras with no extra bundle.
     */
    public static void open(Context context, List<ArticleBean> inputList, int position) {
        openWithExtras(
                context,
                inputList,
                position,
                null
        );
    }

    /**
     * The input list is copied into a PositionArrayList so that the start index travels with it
     * through FeedCache rather than through the intent. Extras are attached only when given.
     */
    public static void openWithExtras(Context context, List<ArticleBean> inputList, int position, @Nullable Bundle extras) {
        PositionArrayList<ArticleBean> list = new PositionArrayList<>();
        list.addAll(inputList);
        list.setCurrentPosition(position);
        FeedCache.getInstance().setSameCityList(list);
        if (extras == null) {
            Nav.with(context)
                    .toPath("/short/video/samecity/play/activity");
        } else {
            Nav.with(context)
                    .setExtras(extras)
                    .toPath("/short/video/samecity/play/activity");
        }
    }

    @Override
    protected void initListeners() {

        // Cancels any pending page request before replacing it; articleList must be non-empty for
        // the start value read below.
        if (this.request != null && !this.request.isCanceled()) {
            this.request.cancel();
            this.request = null;
        }

        param.setStart(articleList.get(articleList.size() - 1).getSort_number());
        this.request = new SameCityShortVideoRequest(new APIExpandCallBack<ShortVideoBean>() {
            @Override
            public void onSuccess(ShortVideoBean data) {
                appendArticles(data);
            }
        })
                .setTag(this)
                .setShortestTime(0)
                .exe(param);
    }

    private void appendArticles(ShortVideoBean data) {
        // The has_more flag drives the layout manager's no-more-data state. Articles here are not
        // filtered or marked as red-packet videos. Each one only gets ugcType 1, a fresh
        // preload-cancel flag of true and image preloads.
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
        param = new SameCityParam();
    }

    @Override
    protected void initPlayer() {
        // The cached list is consumed once and cleared. If it is missing, an empty page is
        // appended and currentPosition stays 0.
        List<ArticleBean> inputList = new ArrayList<>();
        @Nullable PositionArrayList<ArticleBean> list = FeedCache.getInstance().getSameCityList();
        int currentPosition = 0;
        if (list != null) {
            inputList.addAll(list);
            currentPosition = list.getCurrentPosition();
        }
        FeedCache.getInstance().setSameCityList(null);
        ShortVideoBean data = new ShortVideoBean();
        data.setArticle_list(inputList);
        // has_more is forced to true so that the first, locally supplied page leaves paging
        // enabled.
        data.setHas_more(true);
        appendArticles(data);
        // Only positions above 0 are scrolled to and played; for example, a saved position of 3
        // scrolls to and plays item 3, while 0 stays at the top without a playAt call here.
        if (currentPosition < Integer.MAX_VALUE && currentPosition > 0) {
            layoutManager.scrollToPosition(currentPosition);
            playAt(currentPosition);
        }
    }

    @Override
    public void onSlide(int position) {
        accountHelper.setAccountId(articleList.get(currentIndex).getAccount_id());
        PlayerAnalyUtils.analy("200008", articleList.get(currentIndex));
    }
}
