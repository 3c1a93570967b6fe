/*
 * Shows search results as a row of tabs over a pager, with one page per entry in a fixed channel
 * list built when the view is created. The keyword, sort order and starting page come from the
 * arguments and are handed to the adapter that builds the pages. Page changes are forwarded to a
 * host that implements TabSelectListener and are logged with the channel's name. A stay-time
 * tracker is built on each resume and sent on the next pause.
 */
package com.selrovel.daily.search.result.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.result.adapter.SearchTypeAdapter;

import java.util.ArrayList;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public class SearchFragment extends DailyFragment {
    private SlidingTabLayout tabLayout;
    private CompatViewPager viewPager;
    private SearchTypeAdapter adapter;
    private String keyword;
    private int sortBy;
    private int category;//初始展示的页面下标
    private TabSelectListener listener;//用来给Activity传递类型回调
    private ArrayList<ChannelBean> channels;//栏目集合
    /**
     * Rebuilt in every onResume and sent in onPause, so each resume-to-pause span yields one send.
     * It is null until the first resume.
     */
    private AnalyticsTracker stayTimeTracker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without this interface on the host, listener stays null and page changes are only
        // logged.
        if (context instanceof TabSelectListener) {
            listener = (TabSelectListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_search_fragment_search, container, false);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (CompatViewPager) view.findViewById(R.id.view_pager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (stayTimeTracker != null) {
            stayTimeTracker.send();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stayTimeTracker = AnalyticsTracker
                .create("", "", true)
                .setPageType("页面停留时长")
                .build();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing below runs, so the pager gets no adapter and channels stays
        // null.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            sortBy = getArguments().getInt("sort_by");
            // getInt returns 0 for a missing key, so the first tab is shown by default.
            category = getArguments().getInt("category");
            //初始化栏目
            channels = new ArrayList<>();
            ChannelBean channel0 = new ChannelBean(7L, "", true, true, "normal", "", 1, false);
            ChannelBean channel1 = new ChannelBean(1L, "", true, true, "normal", "", 1, false);
            ChannelBean channel2 = new ChannelBean(2L, "", true, true, "normal", "", 2, false);
            ChannelBean channel3 = new ChannelBean(3L, "", true, true, "normal", "", 0, false);
            ChannelBean channel13 = new ChannelBean(3L, "", true, true, "normal", "", 0, false);
            ChannelBean channel9 = new ChannelBean(8L, getString(R.string.module_biz_chao_mei_hao), true, true, "normal", "", 0, false);
            ChannelBean channel4 = new ChannelBean(4L, "", true, true, "normal", "", 0, false);
            ChannelBean channel5 = new ChannelBean(5L, "", true, true, "normal", "", 0, false);
            ChannelBean channel6 = new ChannelBean(6L, "", true, true, "normal", "", 3, false);
            ChannelBean channel7 = new ChannelBean(12L, "", true, true, "normal", "", 1, false);
            ChannelBean channel8 = new ChannelBean(9L, "", true, true, "normal", "", 1, false);
            // The add order fixes each tab's index, which the select methods and onPageSelected
            // rely on; for example, index 8 is the entry built with id 6.
            channels.add(channel0);
            channels.add(channel1);
            channels.add(channel2);
            channels.add(channel3);
            channels.add(channel13);
            channels.add(channel9);
            channels.add(channel4);
            channels.add(channel5);
            channels.add(channel6);
            channels.add(channel7);
            channels.add(channel8);
            adapter = new SearchTypeAdapter(getChildFragmentManager(), channels, keyword, sortBy);
            viewPager.setAdapter(adapter);
            // The tab strip is bound only after the pager has its adapter.
            tabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(category);
            // A limit equal to the page count (11 here) keeps every created page alive, so
            // switching tabs does not destroy and recreate pages.
            viewPager.setOffscreenPageLimit(channels.size());
            // The listener is registered after setCurrentItem, so the initial page choice is
            // neither forwarded to the host nor logged.
            viewPager.addOnPageChangeListener(new PageChangeListener());
        }
    }

    //选择下标为8的tab
    public void selectEighthTab() {
        // tabLayout is assigned in onCreateView, so these methods must not run before the view
        // exists; each index refers to the channel order built in onViewCreated.
        tabLayout.setCurrentTab(8);
    }

    //选择下标为3的tab
    public void selectThirdTab() {
        tabLayout.setCurrentTab(3);
    }

    //选择下标为4的tab
    public void selectFourthTab() {
        tabLayout.setCurrentTab(4);
    }

    //选择下标为5的tab
    public void selectFifthTab() {
        tabLayout.setCurrentTab(5);
    }

    /**
     * 用来在ViewPager选中页面的时候回调类型(来传递给当前Activity)
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            if (listener != null) {
                listener.onTabSelected(position);
            }
            // position indexes channels directly, the same list given to the adapter, to pick the
            // column name that is logged.
            AnalyticsTracker.create("", "", false).setPageType("")
                    .setColumnName(channels.get(position).getName())
                    .build().send();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public interface TabSelectListener {
        void onTabSelected(int position);
    }
}
