/*
 * Top-level home channel page with a header image, a tab strip, a ViewPager of the tab's child
 * channels and a city float. The view is inflated once and cached in rootView. The pager and float
 * are set up once, the first time the view exists and the page is visible; whichever of
 * onViewCreated and setUserVisibleHint sees that first does the work. Visibility is passed down so
 * only the current child page is marked visible. The float shows only while this fragment is both
 * resumed and visible.
 */
package zjol.com.cn.news.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.SettingBiz;
import cn.com.jalvimex.biz.core.callbacks.AbsOnPageChangeListener;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.ui.widget.CompatViewPager;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.widget.TabRecycleLayout;
import zjol.com.cn.news.home.adapter.HomeLocalPagerAdapter;
import zjol.com.cn.news.home.holder.CityFloatHolder;

/**
 * 描述	      首页一级频道
 */
public class NewsFirstLevelFragment extends DailyFragment {

    /**
     * Set to null once the float's click listener runs; after that, setup and visibility updates
     * skip it.
     */
    private CityFloatHolder floatHolder;
    /**
     * Ensures initPager and initFloatChannel run only once per instance, although both
     * onViewCreated and setUserVisibleHint can trigger them.
     */
    private boolean loaded; // 是否已经加载了数据。
    private View rootView;
    private CompatViewPager viewPager;
    private TabRecycleLayout<TabBean> tabLayout;
    /**
     * One list instance is shared by the pager adapter, the tab layout and the page listener, so
     * initPager refills it in place.
     */
    private List<TabBean> tabs = new ArrayList<>();
    private ImageView headerImage;
    private HomeLocalPagerAdapter pagerAdapter;
    private TabBean tabBean;
    private String navParameter;

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabBean = (TabBean) arguments.getSerializable("data");
            navParameter = tabBean.getNav_parameter();
        }
    }

    public static NewsFirstLevelFragment newInstance(TabBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        NewsFirstLevelFragment fragment = new NewsFirstLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On recreation, the cached root is detached from its old parent before being returned,
        // since a view can have only one parent. onViewCreated then finds rootView set and skips
        // setup.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(rootView);
            return rootView;
        }
        return inflater.inflate(R.layout.module_news_fragment_first_level, container, false);
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.module_news_tab_layout);
        viewPager = view.findViewById(R.id.module_news_view_pager);
        headerImage = view.findViewById(R.id.module_news_iv_header);
        floatHolder = new CityFloatHolder(view.findViewById(R.id.module_news_first_channel_float_stub), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatHolder = null;
            }
        });
        // Header image order: the tab's own head image URL first; otherwise the global banner URL
        // when its config type is 1 and the URL is non-empty; otherwise the bundled default, which
        // is also the placeholder.
        if (tabBean != null &&
                tabBean.getNav_head_set()!= null && !TextUtils.isEmpty(tabBean.getNav_head_set().getBg_up_image_url())) {
            GlideApp.with(headerImage.getContext()).load(tabBean.getNav_head_set().getBg_up_image_url()).placeholder(R.mipmap.module_biz_bg_header_top).transform(AppGlideOptions.topOrBottomCrop(0)).into(headerImage);
        } else {
            if (SettingBiz.get().getResourceBiz() != null && SettingBiz.get().getResourceBiz()
                    .banner_config != null && SettingBiz.get().getResourceBiz().banner_config.getConfig_type() == 1 &&
                    !TextUtils.isEmpty(SettingBiz.get().getResourceBiz().banner_config.getConfig_url()))
                GlideApp.with(headerImage.getContext()).load(SettingBiz.get().getResourceBiz()
                        .banner_config.getConfig_url()).placeholder(R.mipmap.module_biz_bg_header_top).transform(AppGlideOptions.topOrBottomCrop(0)).into(headerImage);
            else
                GlideApp.with(headerImage.getContext()).load(R.mipmap.module_biz_bg_header_top).transform(AppGlideOptions.topOrBottomCrop(0)).into(headerImage);
        }
    }

    private void initPager() {
        tabs.clear();
        // With no child tabs, the pager is still created, with zero pages.
        if (tabBean != null && tabBean.getChild() != null && tabBean.getChild().size() > 0)
            tabs.addAll(tabBean.getChild());
        pagerAdapter = new HomeLocalPagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager, tabs);
        viewPager.addOnPageChangeListener(new OnPageChangeListener());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null) {
            rootView = view;
            initArgs();
            initView(view);
            // If the page is already visible when its view is ready, it loads now. Otherwise
            // setUserVisibleHint loads it later.
            if (getUserVisibleHint() && !loaded) {
                loaded = true;
                initPager();
                initFloatChannel();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView must be set, because initPager uses the views found in initView.
        if (isVisibleToUser && !loaded  && rootView != null) {
            loaded = true;
            initPager();
            initFloatChannel();
        }
        // Runs on every hint change, so hiding this page also hides the float.
        updateFloatVisibility();
        if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() != 0) {
            int currentItem = viewPager.getCurrentItem();
            // Only the current child is marked visible. With 3 pages, current page 1 and this
            // fragment visible, pages 0 and 2 get false and page 1 gets true. When this fragment
            // is hidden, every page gets false.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment item = pagerAdapter.getItem(i);
                if (item != null)
                    item.setUserVisibleHint(isVisibleToUser && i == currentItem);
            }
        }
    }

    private void initFloatChannel() {
        if (floatHolder != null) floatHolder.setNavParameter(navParameter);
    }

    private void updateFloatVisibility() {
        // A page that is visible but paused, or resumed but hidden, keeps the float hidden.
        if (floatHolder != null) floatHolder.setVisible(isResumed() && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        updateFloatVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFloatVisibility();
    }

    /**
     * Refreshes only the current page, and only when that page is a NewsFragment.
     */
    public void refreshCurrentFragment() {
        if (viewPager != null && pagerAdapter != null) {
            int index = viewPager.getCurrentItem();
            Fragment item = pagerAdapter.getItem(index);
            if (item instanceof NewsFragment) ((NewsFragment) item).refreshList();
        }
    }

    public class OnPageChangeListener extends AbsOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Reports a second-level channel switch. The label is the selected child's name, taken
            // from the same tabs list the pager uses; the column id and name come from the parent
            // tab.
            TabBean tabBean = tabs.get(position);
            //频道切换
            AnalyticsTracker.event("", "", false)
                    .action("二级频道切换")
                    .label(tabBean.getName())
                    .columnId(NewsFirstLevelFragment.this.tabBean.getId())
                    .columnName(NewsFirstLevelFragment.this.tabBean.getName())
                    .build()
                    .report();
        }
    }
}
