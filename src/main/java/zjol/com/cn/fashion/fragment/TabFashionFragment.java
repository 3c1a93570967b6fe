/*
 * Hosts a sliding tab bar over a ViewPager of four tabs built locally. On view creation the pager
 * adapter is set up, the tab from the "default_tab" argument is selected and a saved index is
 * restored. TabPageSelectListener records the current tab and restarts a per-tab analytics tracker
 * on each selection. Resume and pause, hide and show, and page switches stop or start that
 * tracker. Visibility hints, refresh requests and activity results are forwarded to the child
 * pages.
 */
package zjol.com.cn.fashion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.callbacks.AbsOnPageChangeListener;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.core.network.api.ApiCall;
import com.selrovel.core.model.TabBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.adapter.FashionPagerAdapter;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public class TabFashionFragment extends DailyFragment {

    Unbinder unbinder;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    protected FashionPagerAdapter pagerAdapter;
    private TabPageSelectListener pageListener;
    /**
     * Selects the second tab unless the arguments say otherwise.
     */
    private int defaultTab = 1;
    /**
     * Set only by the page listener; null before the first selection or when the adapter has no
     * tab for a position.
     */
    TabBean currentTab;

    private ApiCall apiTask;
    AnalyticsTracker analytics;
    private Disposable disposable;


    public static Fragment newInstance(int defaultTab) {
        Fragment fragment = new TabFashionFragment();
        Bundle args = new Bundle();
        args.putInt("default_tab", defaultTab);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        if (getArguments() != null) {
            defaultTab = getArguments().getInt("default_tab", 1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_fashion_fragment_tab_fashion, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        readArguments();


        pageListener = new TabPageSelectListener();
        List<TabBean> tabs = createTabs();
        bindTabs(tabs);


        mViewPager.addOnPageChangeListener(pageListener);

        // Restores the saved page only when it is non-zero, in range and not already current; for
        // example, a saved 2 with four pages selects the third page.
        if (savedInstanceState != null) {
            int index = savedInstanceState.getInt("cache_index", 0);
            if (index != 0 && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > index && mViewPager.getCurrentItem() != index)
                mViewPager.setCurrentItem(index);
        }
    }

    protected List<TabBean> createTabs() {
        // Four fixed tabs with ids 100 to 400. Only the first can be flagged as default, and only
        // when defaultTab is 0. Subclasses may override the list.
        List<TabBean> tabList = new ArrayList<>();
        TabBean tab_first = new TabBean();
        tab_first.setId(100L);
        tab_first.setName("");
        tab_first.setDefaultable(defaultTab == 0);
        TabBean tab_select_recommend = new TabBean();
        tab_select_recommend.setId(200L);
        tab_select_recommend.setName("");
        TabBean tab_focus = new TabBean();
        tab_focus.setId(300L);
        tab_focus.setName("");
        TabBean tab_fashion_topic = new TabBean();
        tab_fashion_topic.setId(400L);
        tab_fashion_topic.setName("");
        tabList.add(tab_first);
        tabList.add(tab_select_recommend);
        tabList.add(tab_focus);
        tabList.add(tab_fashion_topic);
        return tabList;
    }

    private void bindTabs(List<TabBean> tabBeanList) {

        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        try {
            if (tabBeanList == null || tabBeanList.isEmpty())
                return;
            // The first call creates the adapter. Later calls only replace the tabs, and
            // onDestroyView nulls the adapter so a new view rebuilds it.
            if (pagerAdapter == null) {
                pagerAdapter = new FashionPagerAdapter(getChildFragmentManager(), tabBeanList);
                mViewPager.setAdapter(pagerAdapter);
                // A limit of 3 around the current page keeps all four pages alive while the user
                // swipes.
                mViewPager.setOffscreenPageLimit(3);
                mTabLayout.setViewPager(mViewPager);
                pagerAdapter.notifyDataSetChanged();
                pagerAdapter.bindTabLayout(mTabLayout);
                mViewPager.setCurrentItem(defaultTab);
                if (mViewPager.getCurrentItem() >= pagerAdapter.getCount())
                    return;
                // Called by hand because the page listener is added to the pager only after
                // bindTabs returns.
                pageListener.onPageSelected(mViewPager.getCurrentItem());
            } else {
                pagerAdapter.updateTabs(tabBeanList);
                if (mViewPager.getCurrentItem() >= pagerAdapter.getCount())
                    return;
                pageListener.onPageSelected(mViewPager.getCurrentItem());
            }
        } catch (Exception e) {
            // Failures while binding are printed and swallowed, leaving the pager as far as it
            // got.
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Read back in onViewCreated to reselect this page after recreation.
        outState.putInt("cache_index", mViewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // a recreated view builds its pager and tabs again
        pagerAdapter = null;
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tracking starts only when this fragment is the visible one.
        if (getUserVisibleHint()) {
            startTabAnalytics();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTabAnalytics();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the current page gets the new visibility; the other pages keep their hints.
        if (pagerAdapter == null || mViewPager == null || pagerAdapter.getCount() == 0) {
            return;
        }
        if (hidden) {
            stopTabAnalytics();
        } else {
            startTabAnalytics();
        }
        pagerAdapter.getItem(mViewPager.getCurrentItem()).setUserVisibleHint(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pagerAdapter == null) {
            return;
        }
        // When shown, only the current page is marked visible; when hidden, every page is marked
        // invisible.
        if (isVisibleToUser) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getItem(i).setUserVisibleHint(i == mViewPager.getCurrentItem());
            }
        } else {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getItem(i).setUserVisibleHint(false);
            }
        }
    }

    private void startTabAnalytics() {
        // Without a current tab no tracker is created, so stopTabAnalytics has nothing to stop.
        if (currentTab == null)
            return;
        if (currentTab instanceof TabBean) {
            analytics = AnalyticsTracker.create("", "", true)
                    .setName(currentTab.getName())
                    .setSource("")
                    .build();
        }
    }

    private void stopTabAnalytics() {
        // The tracker is stopped and dropped so the next start creates a fresh one.
        if (analytics != null) {
            analytics.stop();
            analytics = null;
        }
    }


    public void selectFirstTab() {
        // The switch runs 100 ms later on the pager's queue. The reload of the first page runs at
        // once, and only if that page is a FashionFocusFragment.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0 && mViewPager.getChildCount() > 0) {
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(0);
                }
            }, 100);
            Fragment fragment = pagerAdapter.getItem(0);
            if (fragment instanceof FashionFocusFragment) {
                ((FashionFocusFragment) fragment).reloadFromTop();
            }
        }
    }

    public void selectThirdTab() {
        // Needs more than two pages and child views, so that index 2 exists.
        if (pagerAdapter != null && pagerAdapter.getCount() > 2 && mViewPager.getChildCount() > 2) {
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(2);
                }
            }, 100);

        }
    }

    @Override
    public void notifyRefresh() {
        // Only the current page is asked to refresh, and only if it is a DailyFragment.
        if (mViewPager == null || pagerAdapter == null)
            return;
        int index = mViewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(index);
        if (fragment instanceof DailyFragment) {
            ((DailyFragment) fragment).notifyRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter == null)
            return;
        // Every page receives the result, whichever one started the request.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            pagerAdapter.getItem(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    class TabPageSelectListener extends AbsOnPageChangeListener {
        int lastPosition = -1;

        @Override
        public void onPageSelected(int position) {
            // The previous tab's tracker is stopped before the new tab is read, so at most one
            // tracker runs at a time.
            stopTabAnalytics();
            currentTab = pagerAdapter.getTab(position);
            if (currentTab == null) {
                return;
            }
            lastPosition = position;
            if (getUserVisibleHint()) {
                startTabAnalytics();
            }
            // A one-off event is sent on every selection, even when this fragment is not visible.
            if (currentTab instanceof TabBean) {
                AnalyticsTracker.create("", "", false)
                        .setName(currentTab.getName())
                        .build()
                        .send();
            }
        }

    }
}
