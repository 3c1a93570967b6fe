/*
 * Shows an empty state for a detail page. ButterKnife binds the inflated layout, which fills
 * viewGroup and routes back-icon clicks to onClick. There, a double-click guard runs before the
 * host activity is finished. As an OnItemClickListener, the fragment also opens the URL of a
 * tapped hot-news item through Nav.
 */
package com.selrovel.zjxw.detail.ui.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.DraftHotTopNewsBean;
import com.selrovel.zjxw.detail.ui.normal.adapter.EmptyStateListAdapter;

import java.util.List;

/**
 * Describe: 无数据状态
 */
public class EmptyStateFragment extends DailyFragment implements OnItemClickListener {
    private EmptyStateListAdapter adapter;
    private List<DraftHotTopNewsBean.HotNewsBean> hotNewsList;
    @BindView(R.id.layout_title_bar)
    FrameLayout viewGroup;

    public static EmptyStateFragment newInstance() {
        return new EmptyStateFragment();
    }

    @OnClick({R.id.iv_top_bar_back})
    public void onClick(View view) {
        // 防重复点击
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.iv_top_bar_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View inflate = inflater.inflate(R.layout.module_detail_fragment_empty, container, false);
        // Binding must happen on the inflated view before it is returned, so viewGroup and the
        // back-icon click are ready by onViewCreated.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Skips positions whose item is null or has an empty URL, so Nav is never handed an empty
        // target.
        if (adapter.getData(position) == null || TextUtils.isEmpty(adapter.getData(position).getUrl())) {
            return;
        }
        // Navigation uses the context from DisplayUtils rather than the fragment's activity.
        Nav.with(DisplayUtils.getContext()).to(adapter.getData(position).getUrl());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
    }
}
