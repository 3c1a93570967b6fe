/*
 * Article list adapter for live items. On load more it runs the base NewsCommonAdapter handling,
 * then fetches the next page with LiveListTask using the inherited cursor and lastArticleId. The
 * result is reported to the same callback.
 */
package zjol.com.cn.news.common.adapter;

import android.view.ViewGroup;

import zjol.com.cn.list.adapter.NewsCommonAdapter;
import zjol.com.cn.list.bean.DataArticleList;
import zjol.com.cn.news.home.task.LiveListTask;

/**
 * 描述	      直播列表
 */
public class LiveAdapter extends NewsCommonAdapter {

    public LiveAdapter(DataArticleList data, ViewGroup container, String nameLVar, String keyList, String idLiveColumn) {
        super(data, container, nameLVar, keyList, idLiveColumn);
    }

    @Override
    public void onLoadMore(com.obribex.adapter.d<DataArticleList> callback) {
        super.onLoadMore(callback);
        new LiveListTask(callback).exe(cursor, lastArticleId);
    }
}
