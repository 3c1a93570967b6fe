/*
 * Hosts a tab strip and pager for one navigation tab, with a header image, and defers tab setup
 * until the fragment is visible. fragment() stores the tab in arguments; onViewCreated reads it
 * back and loads the header. If the fragment is already visible, onViewCreated builds the pages at
 * once; otherwise setUserVisibleHint builds them later, and the loaded flag keeps setup to a
 * single run. The view is cached and reused across view recreation. Visibility hints are passed on
 * to child pages, and each page selection is sent to analytics with its tab name.
 */
package zjol.com.cn.tianmu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.SettingBiz;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.TabBean;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.adapter.TianMuContainerPageAdapter;

public class TianMuContainerFragment extends DailyFragment {

    /**
     * Cached view; once set, onCreateView returns it and onViewCreated skips initialization, so
     * state built in setupTabs survives view recreation.
     */
    private View rootView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabBean tabBean;

    private List<TabBean> tabs = new ArrayList<>();
    private ImageView header_image;
    private TianMuContainerPageAdapter pageAdapter;

    /**
     * Set when setupTabs runs; both onViewCreated and setUserVisibleHint check it, so whichever
     * sees the fragment visible first builds the tabs, once.
     */
    private boolean loaded;
    public static Fragment fragment(TabBean bean) {
        Fragment fragment = new TianMuContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabBean = (TabBean) arguments.getSerializable("data");
        }
    }

    private void initView(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.viewPager);
        header_image = rootView.findViewById(R.id.module_tianmu_iv_header);

        // Header source precedence: the tab's own background URL, then the global banner URL when
        // its config_type is 1, else the bundled default. The default image also shows as
        // placeholder while a URL loads.
        if (tabBean != null && tabBean.getNav_head_set() != null &&!TextUtils.isEmpty(tabBean.getNav_head_set().getBg_up_image_url())) {
            GlideApp.with(header_image.getContext())
                    .load(tabBean.getNav_head_set().getBg_up_image_url())
                    .placeholder(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(header_image);

        } else if (SettingBiz.get().getResourceBiz() != null
                && SettingBiz.get().getResourceBiz().banner_config != null
                && SettingBiz.get().getResourceBiz().banner_config.getConfig_type() == 1
                && !TextUtils.isEmpty(SettingBiz.get().getResourceBiz().banner_config.getConfig_url())) {
            GlideApp.with(header_image.getContext())
                    .load(SettingBiz.get().getResourceBiz().banner_config.getConfig_url())
                    .placeholder(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(header_image);
        } else {
            GlideApp.with(header_image.getContext())
                    .load(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(header_image);
        }
    }

    private void setupTabs() {
        tabs.clear();
        // Without child tabs, one tab is built with an empty name, nav_type "shipin" and the
        // parent's id when a parent exists, so the pager always has at least one page.
        if (tabBean != null && tabBean.getChild() != null && tabBean.getChild().size() > 0) {
            tabs.addAll(tabBean.getChild());
        } else {
            TabBean bean = new TabBean();
            if (tabBean != null) {
                bean.setId(tabBean.getId());
            }

            bean.setName("");
            bean.setNav_type("shipin");
            tabs.add(bean);

        }
        // A single page needs no tab strip, so the strip is hidden for the one-tab fallback above.
        tabLayout.setVisibility(tabs.size() <= 1 ? View.GONE : View.VISIBLE);
        pageAdapter = new TianMuContainerPageAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setViewPager(viewPager);

        TabPageListener tabPageListener = new TabPageListener();
        viewPager.addOnPageChangeListener(tabPageListener);
        // Adding a listener does not report the page already shown, so the current item is passed
        // by hand to log it as well.
        tabPageListener.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view and first detaches it from any former parent, since a view cannot
        // be added to a second parent.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }

        return inflater.inflate(R.layout.module_tianmu_fragment_tianmu_container, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView != null) {
            return;
        }
        rootView = view;

        initArgs();
        initView(rootView);

        // Builds the tabs now only if the fragment is already visible; otherwise
        // setUserVisibleHint builds them when it becomes visible.
        if (getUserVisibleHint() && !loaded) {
            loaded = true;
            setupTabs();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView must be set because setupTabs uses views found in initView; a hint that arrives
        // before onViewCreated leaves loaded false for onViewCreated to handle.
        if (isVisibleToUser && !loaded && rootView != null) {
            loaded = true;
            setupTabs();
        }
        // Marks only the pager's current page visible, and none while this fragment is hidden; for
        // example, with three pages on item 1 and isVisibleToUser true, pages 0 and 2 get false.
        if (viewPager != null && pageAdapter != null && pageAdapter.getCount() != 0) {
            for (int i = 0; i < pageAdapter.getCount(); i++) {
                Fragment fragmentItem = pageAdapter.getItem(i);
                if (fragmentItem != null) {
                    fragmentItem.setUserVisibleHint(isVisibleToUser && i == viewPager.getCurrentItem());
                }
            }
        }
    }

    public void refreshCurrentPage() {
        if (pageAdapter != null && viewPager != null) {
            Fragment fragmentItem = pageAdapter.getItem(viewPager.getCurrentItem());
            // Each of the three known page types gets scrollToTop; any other fragment type is left
            // unchanged.
            if (fragmentItem instanceof TianMuImageTextFragment) {
                ((TianMuImageTextFragment) fragmentItem).scrollToTop();
            } else if (fragmentItem instanceof TianMuRankFragment) {
                ((TianMuRankFragment) fragmentItem).scrollToTop();
            } else if (fragmentItem instanceof TianMuVideoFragment) {
                ((TianMuVideoFragment) fragmentItem).scrollToTop();
            }
        }
    }

    public void selectTab(int index) {
        // Ignores calls made before setupTabs has created the adapter, and indexes at or past the
        // page count.
        if (viewPager == null || pageAdapter == null || pageAdapter.getCount() <= index) {
            return;
        }
        // Switches page after 100 ms on the pager's message queue rather than immediately.
        viewPager.postDelayed(() -> viewPager.setCurrentItem(index), 100);
    }

    /**
     * 天目tab页面选中监听
     */
    private class TabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // position indexes the same tabs list the adapter was built from, so the name sent
            // matches the selected page.
            TabBean tabBean = tabs.get(position);
            AnalyticsTracker.create("", "", false)
                    .setPageType("")
                    .setTabName(tabBean.getName())
                    .build()
                    .send();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }
}
