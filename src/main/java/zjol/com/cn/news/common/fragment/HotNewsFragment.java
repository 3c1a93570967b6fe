/*
 * Builds a news list page on NewsFragment's list logic, but loads its data through HotNewsTask.
 * After the base view setup it paints the list background with the _ffffff color. newInstance
 * packs the tab's id, name and type into the arguments.
 */
package zjol.com.cn.news.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;

import com.selrovel.core.model.TabBean;

import lib.network.task.builder.RequestBuilder;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.adapter.NewsCommonAdapter;
import zjol.com.cn.news.home.task.HotNewsTask;
import zjol.com.cn.news.home.bean.DataArticleList;

/**
 * 头条新闻Fragment
 */

public class HotNewsFragment extends NewsFragment {

    /**
     * 获取该频道实例
     *
     * @param tab 频道数据
     * @return HotNewsFragment
     */

    public static Fragment newInstance(TabBean tab) {
        Fragment fragment = new HotNewsFragment();

        // Bundle提供数据
        Bundle bundle = new Bundle();
        // Same argument keys that FollowFragment.newInstance writes.
        bundle.putString("channel_id", tab.getNav_parameter());
        bundle.putString("channel_name", tab.getName());
        bundle.putString("channel_type", tab.getNav_type());

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected APIBaseTask createTask(RequestBuilder builder) {

        // A new HotNewsTask is built from the request builder the base class passes in.
        return new HotNewsTask(builder);
    }

    @Override
    protected NewsCommonAdapter createAdapter(DataArticleList dataArticleList, ViewGroup containerView) {
        return null;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Runs after super.onViewCreated, so recyclerView is read only after the base class has
        // set up the view.
        recyclerView.setBackgroundColor(getResources().getColor(R.color._ffffff));
    }
}
