/*
 * Adds the English channel's recommend-focus block as a queued insert item, passed to
 * addPendingInsert only when it has at least one element.
 */
package zjol.com.cn.news.common.adapter;

import android.view.ViewGroup;

import zjol.com.cn.list.bean.RecommendArticleBean;
import zjol.com.cn.news.home.bean.DataArticleList;

public class NewsEnglishAdapter extends NewsAdapter {

    public NewsEnglishAdapter(DataArticleList bean, ViewGroup parent, String channelId, String channelType, boolean isEnglish) {
        super(bean, parent, channelId, channelType, isEnglish);
    }

    @Override
    protected void addExtraItems(DataArticleList dataArticleList) {
        RecommendArticleBean recommendArticles = dataArticleList.getRecommend_focus();
        if(recommendArticles!=null&&recommendArticles.getElements()!=null&&!recommendArticles.getElements().isEmpty()){
            addPendingInsert(recommendArticles);
        }
    }
}
