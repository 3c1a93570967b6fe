/*
 * Fetches the first page of the vertical video feed from DaGuanVideoRequest, with an empty start
 * so the feed begins at its head. The result goes to handleFirstPage and then appendArticleList,
 * while a load view replaces the recycler until the request finishes.
 */
package zjol.com.cn.player.activity.shortvideo;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import zjol.com.cn.player.bean.VerticalVideoBean;
import zjol.com.cn.player.task.DaGuanVideoRequest;
import zjol.com.cn.player.utils.PlayProgressCache;

public class PlayDaGuanVerticalFullScreenActivity extends PlayVerticalFullScreenActivity {

    @Override
    protected void loadInitialData() {
        mVideoParam.setStart("");
        new DaGuanVideoRequest(new APIExpandCallBack<VerticalVideoBean>() {

            @Override
            public void onSuccess(VerticalVideoBean pageEntity) {
                // The first video's cached progress becomes mInitialProgress before the page is
                // handled; an empty page leaves it unchanged.
                if (pageEntity.getArticle_list() != null && !pageEntity.getArticle_list().isEmpty()) {
                    String playUrl = ((ArticleBean) pageEntity.getArticle_list().get(0)).getVideo_url();
                    mInitialProgress = PlayProgressCache.getInstance().getRecord(playUrl).getProgress();
                }
                handleFirstPage(pageEntity);
                appendArticleList(pageEntity);
            }
        }).setTag(this).setShortestTime(0).bindLoadViewHolder(replaceLoad(mRecyclerView)).exe(mVideoParam);
    }

}
