/*
 * Plays short videos from a search result and keeps paging through the search. initArguments
 * builds the query from the intent and takes the list that was already loaded. loadFirstPage shows
 * that list and sets received to its size. Each loadMore asks for the next page from that offset,
 * carries the response time stamp into the next query and appends the new articles. The request
 * field lets only one page load run at a time.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.core.network.api.ApiTask;
import com.selrovel.core.utils.JsonUtils;

import java.util.List;

import zjol.com.cn.player.base.AbsScrollPlayStatusActivity;
import zjol.com.cn.player.bean.SearchShortVideoParam;
import zjol.com.cn.player.task.SearchShortVideoTask;

public class PlaySearchActivity extends AbsScrollPlayStatusActivity {
    private ApiTask request;
    private SearchShortVideoParam param;
    private List<ArticleBean> articles3;
    /**
     * Counts every article the server has returned, before filtering, so the offset follows the
     * server's list even when some articles are not appended.
     */
    private int received;

    @Override
    protected void loadMore() {
        // A page is still loading; onAfter clears request when it ends.
        if (request != null) {
            return;
        }
        // The offset is the number of articles already received, e.g. 20 received gives from = 20.
        param.setFrom(received);
        request = new SearchShortVideoTask(
                new APIExpandCallBack<ShortVideoBean>() {
                    @Override
                    public void onSuccess(ShortVideoBean rspBean) {
                        if (rspBean == null) {
                            return;
                        }
                        // A has_more of false from the server turns further paging off.
                        layoutManager.setNoMoreData(!rspBean.isHas_more());
                        param.setTime_stamp(rspBean.getTime_stamp());
                        if (rspBean.getArticle_list() != null) {
                            received += rspBean.getArticle_list().size();
                        }
                        // Only what filterNewArticles returns is appended; a null or empty result
                        // ends the callback without adding anything.
                        List<ArticleBean> articleBeanList = filterNewArticles(rspBean.getArticle_list());
                        if (articleBeanList == null || articleBeanList.isEmpty()) {
                            return;
                        }

                        appendArticles(articleBeanList, true);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        request = null;
                    }
                }
        ).setTag(this).exe(param);
    }

    @Override
    protected void initArguments() {
        // Created before the extras check, so the query exists even when the intent carries no
        // extras.
        param = new SearchShortVideoParam();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String key_word = bundle.getString("key_word", "");
            // An empty keyword leaves the query's keyword unset.
            if (!TextUtils.isEmpty(key_word)) {
                param.setKeyword(key_word);
            }
            long time_stamp = bundle.getLong("time_stamp", 0);
            param.setTime_stamp(time_stamp);
            int sort_by = bundle.getInt("sort_by", 0);
            param.setSort_by(sort_by);
            try {
                Object object = bundle.getBinder("data");
                if (object != null) {
                    BigDataWrapper serializable = (BigDataWrapper) object;
                    // keep the raw list if the conversion fails
                    articles3 = (List) serializable.getData();
                    articles3 = JsonUtils.parseArray(JsonUtils.toJson(articles3), ArticleBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            savedPosition = bundle.getInt("position", 0);
        }
    }

    @Override
    protected void loadFirstPage() {
        if (articles3 != null && !articles3.isEmpty()) {
            // Starting the count at the passed list's size makes the first loadMore ask from
            // there, e.g. 15 passed articles give from = 15.
            received = articles3.size();
            resetRecentArticles(articles3);
            appendArticles(articles3, false);
        }
    }

}
