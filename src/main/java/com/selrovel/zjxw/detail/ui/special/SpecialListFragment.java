/*
 * Fragment for one subject group inside a tabbed pager: it shows that group's articles.
 * newInstance stores the group id in the arguments. onCreateView binds the layout and reads that
 * id, and onViewCreated starts a single SubjectListRequest. On success, showList installs a
 * SpecialListAdapter over the returned articles; that adapter's footer handles further paging.
 * Item clicks open the clicked article.
 */
package com.selrovel.zjxw.detail.ui.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.SpecialGroupBean;

import com.selrovel.core.load.LoadCallback;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.data.api.SubjectListRequest;
import com.selrovel.zjxw.detail.request.bean.SubjectListBean;

import java.util.List;

import zjol.com.cn.list.utils.ArticleJumper;

public class SpecialListFragment extends DailyFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private SpecialListAdapter adapter;
    private String categoryId;

    /**
     * Only the group id is carried over, under the key "id".
     */
    public static Fragment newInstance(SpecialGroupBean bean) {
        Fragment fragment = new SpecialListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getGroup_id());
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.module_news_special_list_fragment, container, false);
        ButterKnife.bind(this, layout);
        // Arguments are read here, before onViewCreated, where loadData needs categoryId.
        readArguments();
        return layout;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupListeners();
        loadData();
    }

    private void loadData() {
        // Errors and cancels are ignored, so a failed load leaves the RecyclerView without an
        // adapter.
        new SubjectListRequest(new LoadCallback<SubjectListBean>() {
            @Override
            public void onSuccess(SubjectListBean data) {
                showList(data);
            }

            @Override
            public void onError(String msg, int code) {
            }

            @Override
            public void onCancel() {
            }
        })
                .setTag(this)
                .exe(categoryId);
    }

    /**
     * Each successful load creates a new layout manager and adapter over the returned articles,
     * seeded with categoryId so the adapter's footer can page the same group.
     */
    private void showList(SubjectListBean bean) {
        List<ArticleBean> articles = bean.getArticle_list();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SpecialListAdapter(mRecycler, articles, categoryId);
        mRecycler.setAdapter(adapter);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click indexes into the article list captured from this load.
                ArticleJumper.jumpFromFragment(getFragment(), articles.get(position));
            }
        });
    }

    private void setupListeners() {


    }

}
