/*
 * Reuses the shared news list adapter for image-text articles and changes only where the next page
 * is fetched from.
 */
package zjol.com.cn.tianmu.adapter;

import android.view.ViewGroup;

import zjol.com.cn.list.adapter.NewsCommonAdapter;
import zjol.com.cn.list.bean.DataArticleList;
import zjol.com.cn.tianmu.task.TianMuImageTextListTask;

/**
 * 图文列表
 */

public class TianMuTextImageAdapter extends NewsCommonAdapter {

    public TianMuTextImageAdapter(DataArticleList dataList, ViewGroup recyclerView, String channelName, String sourceName) {
        super(dataList, recyclerView, channelName, sourceName, null);
    }

    @Override
    protected void setupData(DataArticleList data) {
        super.setupData(data);
    }

    @Override
    public void onLoadMore(com.obribex.adapter.d<DataArticleList> handler) {
        // Base handling runs first. Then a TianMuImageTextListTask is issued with the base class's
        // loadMoreParam, tagged with this adapter, and it reports to the same handler.
        super.onLoadMore(handler);
        new TianMuImageTextListTask(handler).setTag(TianMuTextImageAdapter.this).exe(loadMoreParam);
    }


}
