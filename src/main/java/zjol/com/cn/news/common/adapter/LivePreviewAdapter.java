/*
 * Article list adapter for live previews. On load more it runs the base handling, then
 * LivePreviewListTask with the inherited cursor only. The result is reported to the same callback.
 */
package zjol.com.cn.news.common.adapter;

import android.view.ViewGroup;

import zjol.com.cn.list.adapter.NewsCommonAdapter;
import zjol.com.cn.list.bean.DataArticleList;
import zjol.com.cn.news.home.task.LivePreviewListTask;

/**
 * 描述	     预告
 */
public class LivePreviewAdapter extends NewsCommonAdapter {

    public LivePreviewAdapter(DataArticleList data, ViewGroup container, String nameLVar, String keyList, String idLiveColumn) {
        super(data, container, nameLVar, keyList, idLiveColumn);
    }

    @Override
    public void onLoadMore(com.obribex.adapter.d<DataArticleList> callback) {
        super.onLoadMore(callback);
        new LivePreviewListTask(callback).exe(cursor);
    }
}
