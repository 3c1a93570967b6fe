/*
 * News list adapter whose load more builds a NewsListTask request from the inherited channel
 * state. The request carries channel id, cursor, last article id, the area id for area channels, a
 * request counter and a flattened entryMap.
 */
package zjol.com.cn.news.common.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.SettingBiz;

import com.selrovel.core.base.BaseFragment;

import java.util.Map;

import zjol.com.cn.list.adapter.NewsCommonAdapter;
import zjol.com.cn.list.bean.DataArticleList;
import zjol.com.cn.news.common.fragment.NewsFragment;
import zjol.com.cn.news.home.task.NewsListTask;

/**
 * 描述	     新闻
 */
public class NewsAdapter extends NewsCommonAdapter {

    public NewsAdapter(DataArticleList data, ViewGroup container, String nameLVar, String keyList, String idLiveColumn) {
        super(data, container, nameLVar, keyList, idLiveColumn);
    }

    @Override
    public void onLoadMore(final com.obribex.adapter.d<DataArticleList> callback) {
        super.onLoadMore(callback);


        NewsFragment fragment = null;
        int num = 0;
        // For the proposal channel with recommendations enabled, the request count stored on the
        // enclosing NewsFragment is increased and sent with the request. Otherwise num stays 0.
        if (TextUtils.equals(channelType, "proposal")&&SettingBiz.get().isRecommendChannelEnable()) {
            Fragment attachFragment = BaseFragment.findAttachFragmentByView(container);
            if (attachFragment instanceof NewsFragment) {
                fragment = (NewsFragment) attachFragment;
                fragment.setRequestCount(num = fragment.getRequestCount() + 1);
            }
        }

        // Flattens entryMap to comma-joined "key:value" pairs and cuts the trailing comma before
        // sending. For example, {3=5, 7=2} becomes "3:5,7:2" in map iteration order. A null or
        // empty map sends null.
        StringBuilder sb = null;
        if (entryMap != null && !entryMap.isEmpty()) {
            sb = new StringBuilder();
            for (Map.Entry<Integer, Integer> entry : entryMap.entrySet()) {
                sb.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
            }
        }

        new NewsListTask(callback)
                .setTag(this)
                .exe(channelId, cursor, lastArticleId, TextUtils.equals(channelType, "area") ? areaId : null, num,SettingBiz.get().isRecommendChannelEnable(),sb != null ? sb.substring(0, sb.length() - 1) : null);

    }
}
