/*
 * NewsFragment variant for a live tab. fragment() packs the tab into the same channel arguments
 * that other channel fragments use. createAdapter supplies a LiveAdapter, so paging goes through
 * LiveListTask, and createApiTask builds a LiveListTask for the first request as well.
 */
package zjol.com.cn.news.common.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;

import com.selrovel.core.model.TabBean;

import j.d.a.h.c;

import zjol.com.cn.list.adapter.NewsCommonAdapter;
import zjol.com.cn.list.bean.DataArticleList;
import zjol.com.cn.news.common.adapter.LiveAdapter;
import zjol.com.cn.news.home.task.LiveListTask;

public class LiveFragment extends NewsFragment {
    public static Fragment fragment(TabBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putString("channel_id", data.getNav_parameter());
        args.putString("channel_name", data.getName());
        args.putString("channel_type", data.getNav_type());
        Fragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object[] getExtraArgs() {
        // Returns an empty array instead of any extra arguments.
        return new Object[0];
    }

    @Override
    protected NewsCommonAdapter createAdapter(DataArticleList dataArticleList, ViewGroup mRecyclerView) {
        // Channel id, name and type fill the adapter's three trailing string parameters, in that
        // order.
        return new LiveAdapter(dataArticleList, mRecyclerView, channelId, channelName, channelType);
    }

    @Override
    protected APIBaseTask createApiTask(c callback) {
        return new LiveListTask(callback);
    }
}
