/*
 * Shows a list of related services as a vertical RecyclerView nested inside this row. Each
 * bindView creates a new RelativeServiceAdapter over the bound list and registers this holder as
 * its click listener. A tap opens the service URL through Nav and reports an analytics event with
 * the service's id and name.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.RelatedServicesBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.normal.adapter.RelativeServiceAdapter;

import java.util.List;

public class RelativeServiceHolder extends BaseRecyclerViewHolder<List<RelatedServicesBean>> implements OnItemClickListener {
    public RecyclerView recyclerView;
    public RelativeServiceAdapter adapter;

    public RelativeServiceHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_detail_relative_service_holder);
        recyclerView = itemView.findViewById(R.id.module_detail_service_list);
        // Nested scrolling is off and canScrollVertically returns false, so the outer list does
        // all scrolling while this inner list lays out every item.
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        ListSpaceDivider spaceDivider = new ListSpaceDivider
                .Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15))
                .build();
        // Puts a dp_15 gap between service items.
        recyclerView.addItemDecoration(spaceDivider);
    }

    @Override
    public void bindView() {
        // With null data, whatever adapter was set by an earlier bind stays in place.
        if (mData == null) {
            return;
        }
        adapter = new RelativeServiceAdapter(mData);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(@NonNull View view, int i) {
        // Taps that come too soon after the previous one are dropped before any navigation or
        // report.
        if (ClickTracker.isFastClick()) {
            return;
        }
        RelatedServicesBean bean = adapter.getData(i);
        // Items with an empty service URL do nothing: no navigation and no analytics event.
        if (!TextUtils.isEmpty(bean.getService_url())) {
            Nav.with(view.getContext())
                    .to(bean.getService_url());
            Analytics
                    .createBuilderWithPageAndTrack("", "", false)
                    .eventName("")
                    .serviceID(String.valueOf(bean.getId()))
                    .serviceName(bean.getName())
                    .build()
                    .report();
        }
    }
}
