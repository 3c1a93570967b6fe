/*
 * Shows topic results for a search keyword in a list and keeps their follow marks in step with
 * collect changes made elsewhere. When the view is created, an adapter is attached with an empty
 * response so the no-result view is already in place. A topic request then runs and replaces the
 * data only if it returns elements. Clicks open the topic through NewsUtils and are tracked. The
 * collect listener is registered with the view and removed when the view is destroyed.
 */
package com.selrovel.daily.search.result.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.utils.LocalCollectChangeManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.a;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.api.task.SearchTopicRequest;
import com.selrovel.daily.search.result.adapter.SearchTopicAdapter;
import com.selrovel.daily.search.result.model.SearchTopicResponse;

/**
 * 资讯搜索结果topic
 */
public class SearchResultTopicFragment extends DailyFragment implements OnItemClickListener, LocalCollectChangeManager.OnCollectChangeListener {
    private RecyclerView recyclerView;
    private String keyword;//关键词
    private SearchTopicAdapter adapter;

    public static Fragment newInstance(String key_word) {
        Fragment s = new SearchResultTopicFragment();
        Bundle b = new Bundle();
        b.putString("keyword", key_word);
        s.setArguments(b);
        return s;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as newInstance does. The same key is read again whenever the
        // adapter is built or refreshed.
        keyword = getArguments().getString("keyword");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_search_fragment_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler);
        //加载空数据
        setupAdapter(new SearchTopicResponse());
        loadTopics(keyword);
        //添加收藏状态变化监听
        LocalCollectChangeManager.getInstance().addCollectListener(this);
    }

    /**
     * This also resets the layout manager. It is called from onViewCreated, and from showResult
     * only when no adapter exists yet.
     */
    private void setupAdapter(SearchTopicResponse response) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchTopicAdapter(response, recyclerView);
        //设置无数据view
        adapter.setEmptyView(new a(recyclerView, a.a_2.e().d("暂无搜索结果").f(R.mipmap.module_biz_ic_no_search_result)).itemView);
        adapter.setKeyword(getArguments().getString("keyword"));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void showResult(SearchTopicResponse response) {
        recyclerView.setVisibility(View.VISIBLE);
        // After onViewCreated the adapter already exists, so results normally take the update
        // branch, which keeps the same adapter and click listener.
        if (adapter == null) {
            setupAdapter(response);
        } else {
            //显示数据
            adapter.setResponse(response);
            adapter.setKeyword(getArguments().getString("keyword"));
            adapter.notifyDataSetChanged();
        }
        //滚动到头部
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps that come too soon after the previous one are ignored, so a double tap neither
        // opens the topic twice nor sends two events.
        if (ClickUtils.isFastClick()) return;
        //专题条目点击
        NewsUtils.itemClick(this, adapter.getData(position));

        TopicLabelBean data = adapter.getData(position);
        AnalyticsTracker.builder("", "", false)
                .eventCode("")
                .topicId(data.getId())
                .topicName(data.getName())
                .build()
                .send();
    }

    /**
     * 加载专题
     */
    public void loadTopics(String key_word) {
        // The previous topic request and any requests the adapter started are cancelled first, so
        // a late reply for an older keyword cannot overwrite the new result.
        APICallManager.get().cancel(SearchResultTopicFragment.this);
        if (adapter != null) adapter.cancelRequest();
        new SearchTopicRequest(new APICallBack<SearchTopicResponse>() {

            @Override
            public void onSuccess(SearchTopicResponse response) {
                //没数据
                if (response == null || response.elements == null || response.elements.isEmpty()) {
                    // The current list is left untouched. On the first load this keeps the empty
                    // adapter and its no-result view.
                    return;
                }
                //展示数据
                showResult(response);
            }
        })
                .setTag(SearchResultTopicFragment.this)
                .bindLoadViewHolder(replaceLoad(recyclerView))
                .exe(key_word, 0);
    }

    @Override
    public void onCollectChange(String origin, boolean is_collect, long order) {
        //状态变化
        if (adapter == null || adapter.getDataSize() == 0)
            return;
        // Rows are notified at i plus the header count because the adapter counts headers before
        // data. The loop stops after the first item it actually changes. An item already in the
        // new state does not stop it.
        for (int i = 0; i < adapter.getDataSize(); i++) {
            TopicLabelBean item = (TopicLabelBean) adapter.getData().get(i);
            if (item != null && TextUtils.equals(origin, item.getId())) {
                if (item.isFollowed() != is_collect) {
                    item.setFollowed(is_collect);
                    adapter.notifyItemChanged(i + adapter.getHeaderCount());
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Requests the adapter may have started are cancelled before the fragment is destroyed.
        if (adapter != null) {
            adapter.cancelRequest();
        }
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        //取消状态变化监听
        LocalCollectChangeManager.getInstance().removeCollectListener(this);
        super.onDestroyView();
    }
}
