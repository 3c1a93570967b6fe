/*
 * Shows a list of articles passed in through the arguments, without making a request of its own.
 * newInstance stores the list; onViewCreated reads it back once, wraps it in a DataArticleList and
 * hands it to a NewsAdapter. It inflates once and returns the cached root on later onCreateView
 * calls. Item taps open the article and are logged.
 */
package zjol.com.cn.news.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.a;
import com.selrovel.core.utils.click.ClickUtils;

import java.io.Serializable;
import java.util.List;

import zjol.com.cn.list.bean.DataArticleList;
import zjol.com.cn.list.track.ListEventTracker;
import zjol.com.cn.list.widget.CommonNewsDivider;
import zjol.com.cn.news.R;
import zjol.com.cn.news.common.adapter.NewsAdapter;

/**
 * 描述	     新闻页
 */
public class NewsLocalDataFragment extends DailyFragment implements OnItemClickListener {

    private List<ArticleBean> articles;
    private View rootView;
    private LinearLayoutManager layoutManager;
    /**
     * 列表
     */
    RecyclerView recyclerView;
    private NewsAdapter adapter;

    /**
     * Unchecked cast back to List<ArticleBean>. Missing arguments leave articles null.
     */
    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            articles = (List<ArticleBean>) arguments.getSerializable("data");
        }
    }

    public static Fragment newInstance(List<ArticleBean> data) {
        Bundle args = new Bundle();
        // The cast requires the list to be Serializable at runtime, such as an ArrayList. Any
        // other List throws ClassCastException here.
        args.putSerializable("data", (Serializable) data);
        Fragment fragment = new NewsLocalDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(rootView);
            return rootView;
        }
        return inflater.inflate(R.layout.module_news_fragment_common_news, container, false);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs only for the first view. Later view creation reuses the cached root and the
        // existing adapter.
        if (rootView == null) {
            rootView = view;
            initArgs();
            initView(view);
            DataArticleList articleList = new DataArticleList();
            articleList.setArticle_list(articles);
            showList(articleList);
        }
    }

    private void showList(DataArticleList data) {
        // The first call builds the layout manager, divider, adapter and empty view. Any later
        // call only replaces the data and redraws the whole list.
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new CommonNewsDivider(getContext(), 0.5f, 15, 15, R.color.color_ececec));
            recyclerView.setAdapter(adapter = new NewsAdapter(data, recyclerView, "", "", ""));
            adapter.setEmptyView(new a(recyclerView, a.a_2.e().f(R.mipmap
                    .module_biz_ic_empty_content).d("")).itemView);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.updateData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap that comes too soon after the previous one is dropped before navigation and
        // tracking.
        if (ClickUtils.isFastClick()) return;
        // Navigation and click tracking both read the item at the tapped adapter position.
        NewsUtils.itemClick(this, adapter.getData(position));
        ListEventTracker.trackItemClick(this, adapter.getData(position));
    }
}
