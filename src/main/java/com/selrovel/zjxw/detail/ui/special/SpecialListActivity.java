/*
 * Shows one subject's article list in a RecyclerView, fetched by group id and titled from the
 * launching intent. onCreate reads the intent extras, binds the view, then initRecycler sets up
 * layout, divider and pull-to-refresh and starts the first load. Every load goes through loadData,
 * whose success callback hands the SubjectListBean to showSubjectList. The adapter is built on the
 * first result and only refreshed afterwards, and mBean keeps the latest result so an item click
 * can log the matching article before jumping to it.
 */
package com.selrovel.zjxw.detail.ui.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.core.base.toolbar.TopBarFactory;
import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.recycleView.EmptyPageHolder;
import com.selrovel.core.recycleView.RecyclerRefreshHelper;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.data.api.SubjectListRequest;
import com.selrovel.zjxw.detail.request.bean.SubjectListBean;
import com.selrovel.zjxw.detail.utils.ArticleActionLogger;

import zjol.com.cn.list.utils.ArticleJumper;

/**
 * 专题列表页
 */
public class SpecialListActivity extends DailyActivity implements RecyclerRefreshHelper.RefreshListener, OnItemClickListener {

    @BindView(R.id.lv_notice)
    RecyclerView mRecycler;

    /**
     * Sent with every SubjectListRequest; stays null when the intent has no "group_id" extra.
     */
    private String mGroupId;
    private String mTitle;

    private com.selrovel.zjxw.detail.ui.special.adapter.SpecialListAdapter mAdapter;

    private RecyclerRefreshHelper mHelper;
    /**
     * Latest loaded result; onItemClick reads its article list for click logging.
     */
    private SubjectListBean mBean;

    /**
     * The first result creates the adapter and attaches the refresh header, an empty-page view and
     * this activity as click listener. Later results, from pull-to-refresh, reuse the adapter,
     * replace its data and redraw the whole list.
     */
    private void showSubjectList(SubjectListBean bean) {
        mBean = bean;
        if (mAdapter == null) {
            mAdapter = new com.selrovel.zjxw.detail.ui.special.adapter.SpecialListAdapter(bean, mRecycler, mGroupId);
            mAdapter.setHeaderRefresh(mHelper.getRefreshHeader());
            mAdapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.Builder.create().text("暂无数据").textStyle(R.style.empty_text_style)).rootView);
            mAdapter.setOnItemClickListener(this);
            mRecycler.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(bean);
            mAdapter.notifyDataSetChanged();
        }
    }


    private void readIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("group_id")) {
                mGroupId = intent.getStringExtra("group_id");
            }
            if (intent.hasExtra("title")) {
                mTitle = intent.getStringExtra("title");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so mTitle and mGroupId are already set for
        // any base-class setup that runs during it.
        readIntent(getIntent());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_special_list);
        ButterKnife.bind(this);

        initRecycler();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        // A missing title gives the top bar an empty string rather than null.
        return TopBarFactory.createDefault(parent, this, mTitle == null ? "" : mTitle).getView();
    }


    private void initRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.color._dddddd_343434, true));

        // The helper must exist before the first load, because both load callbacks and
        // showSubjectList use it.
        mHelper = new RecyclerRefreshHelper(mRecycler);
        mHelper.setRefreshListener(this);

        loadData(true);
    }

    /**
     * loading is true only for the first load: it replaces the list with a load view and uses a
     * shortest time of 0. Pull-to-refresh passes false, which means no load view and a shortest
     * time of 1000. Success and error both stop the refresh indicator, while cancel leaves it as
     * it is.
     */
    private void loadData(boolean loading) {
        new SubjectListRequest(new LoadCallback<SubjectListBean>() {
            @Override
            public void onSuccess(SubjectListBean data) {
                showSubjectList(data);

                if (mHelper != null) {
                    mHelper.setRefreshing(false);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (mHelper != null) {
                    mHelper.setRefreshing(false);
                }
            }

            @Override
            public void onCancel() {
            }
        })
                .setTag(this)
                .setShortestTime(loading ? 0 : 1000)
                .bindLoadViewHolder(loading ? replaceLoad(mRecycler) : null)
                .exe(mGroupId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a successful load, hence the null check.
        if (mAdapter != null) {
            mAdapter.destroy();
        }
    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rapid repeated clicks are dropped before any logging or navigation.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (mAdapter != null) {
            //添加埋点
            if (mBean != null && mBean.getArticle_list() != null && mBean.getArticle_list().size() > position) {
                // Logging runs only when position falls inside the loaded article list; for
                // example, position 3 with 3 articles is not logged, but navigation below still
                // runs.
                ArticleBean articleBean = mBean.getArticle_list().get(position);
                ArticleActionLogger.getInstance().logArticleClick(articleBean);
            }

            // Navigation uses the adapter's item at the same position.
            ArticleJumper.jumpFromActivity(this, mAdapter.getData(position));
        }
    }
}
