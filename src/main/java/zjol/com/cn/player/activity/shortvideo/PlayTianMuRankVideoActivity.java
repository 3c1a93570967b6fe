/*
 * Plays videos from a rank list and pages further through it. initArgs takes the passed articles,
 * the start position and the rank query values from the intent, and initData shows the passed list
 * at that position. loadMore runs a RankTask with rankParams and moves its start to the last sort
 * number of each page, so start works as the cursor. Only one request runs at a time, and paging
 * stops at the server's has_more flag or at maxSize articles.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.os.Bundle;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.core.network.api.ApiTask;
import com.selrovel.core.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity;
import zjol.com.cn.tianmu.bean.RankParams;
import zjol.com.cn.tianmu.bean.RankTypesBean;
import zjol.com.cn.tianmu.bean.RanksBean;
import zjol.com.cn.tianmu.bean.TianMuRankBean;
import zjol.com.cn.tianmu.task.RankTask;

/**
 * 天目排行榜播放页面
 */

public class PlayTianMuRankVideoActivity extends AbsScrollPlayVideoActivity {
    private ApiTask request;
    /**
     * Upper bound on the number of articles shown; 0 when the intent does not give one.
     */
    private int maxSize;
    private List<ArticleBean> passedArticles;
    private RankParams rankParams = new RankParams();
    /**
     * Read in initArgs and passed to appendArticles in initData.
     */
    private int savedPosition;

    @Override
    public void loadMore() {
        // A page is still loading; onAfter clears request when it ends.
        if (request != null) {
            return;
        }
        if (maxSize > 0) {
            // Asks for at most 10 and no more than the room left, e.g. maxSize 25 with 20 articles
            // shown gives size 5.
            int minCount = Math.min(maxSize - getArticles().size(), 10);
            rankParams.setSize(minCount);
        }
        request = new RankTask(
                new APIExpandCallBack<TianMuRankBean>() {
                    @Override
                    public void onSuccess(TianMuRankBean rspBean) {
                        // The check makes sure the first rank type exists and has a non-empty rank
                        // list, so get(0) and the last-element lookup below have a list to read
                        // from.
                        if (isInvalidRankResponse(rspBean)) {
                            return;
                        }
                        // The next start is the sort number of the last rank in this response.
                        List<RanksBean> pageRanks = rspBean.getRank_types().get(0).getRanks();
                        rankParams.setStart(pageRanks.get(pageRanks.size() - 1).getSort_number());
                        // Paging stays on only while the server reports has_more and the article
                        // count, taken before this page is appended, is below maxSize. For
                        // example, has_more true with 40 of 50 articles keeps it on, and with
                        // maxSize 0 it is always off.
                        getBinding().recycler.setHasMore(!(!rspBean.getRank_types().get(0).isHas_more() || getArticles().size() >= maxSize));
                        List<RanksBean> ranksBeans = rspBean.getRank_types().get(0).getRanks();
                        List<ArticleBean> tempArticles = new ArrayList<>();
                        // Ranks without an article are skipped.
                        for (RanksBean ranksBean : ranksBeans) {
                            if (ranksBean.getArticle() != null) {
                                tempArticles.add(ranksBean.getArticle());
                            }
                        }
                        List<ArticleBean> articleBeanList = filterNewArticles(tempArticles);
                        if (articleBeanList == null || articleBeanList.isEmpty()) {
                            return;
                        }
                        appendArticles(articleBeanList, true, 0);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        request = null;
                    }
                }
        ).setTag(this).exe(rankParams);
    }

    @Override
    public void initArgs() {
        // Without extras, no query values are set and no passed list exists.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            try {
                Object object = bundle.getBinder("data");
                if (object != null) {
                    BigDataWrapper wrapper = (BigDataWrapper) object;
                    // keep the raw list if the conversion fails
                    passedArticles = (List) wrapper.getData();
                    passedArticles = JsonUtils.parseList(JsonUtils.toJson(passedArticles), ArticleBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            savedPosition = bundle.getInt("position", 0);
            String beginDate = bundle.getString("key_begin_date", "");
            long start = bundle.getLong("start", 0);
            // At 0 or below, loadMore leaves the request size unchanged.
            maxSize = bundle.getInt("key_max_size", 0);
            rankParams.setBegin_date(beginDate);
            rankParams.setStart(start);
            rankParams.setType_id(3);
        }
    }

    @Override
    public void initData() {
        if (passedArticles != null && !passedArticles.isEmpty()) {
            resetRecentIds(passedArticles);
            appendArticles(passedArticles, false, savedPosition);
        }
    }

    /**
     * Returns true when the response, its rank types, the first type or its ranks are missing, or
     * when the type list or rank list is empty.
     */
    public boolean isInvalidRankResponse(TianMuRankBean rspBean) {
        return rspBean == null
                || rspBean.getRank_types() == null
                || rspBean.getRank_types().size() == 0
                || rspBean.getRank_types().get(0) == null
                || rspBean.getRank_types().get(0).getRanks() == null
                || rspBean.getRank_types().get(0).getRanks().isEmpty();
    }
}
