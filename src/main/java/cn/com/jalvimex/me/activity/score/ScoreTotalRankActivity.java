/*
 * Total score ranking screen whose ViewPager pages come from ScoreTotalRankPagerAdapter and are
 * linked to a tab strip. The first page shown is read from the "score_page_type" extra. Each tab
 * selection is reported to Analytics, with one action label for position 0 and another for every
 * other position.
 */
package cn.com.jalvimex.me.activity.score;

import android.os.Bundle;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.score.ScoreTotalRankPagerAdapter;
import cn.com.jalvimex.me.databinding.ModuleMeActivityScoreRankBinding;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.LifecycleActivity;

import zjol.com.cn.tab_layout.OnTabSelectListener;

public class ScoreTotalRankActivity extends LifecycleActivity {
    public int pageType;
    public ModuleMeActivityScoreRankBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleMeActivityScoreRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initArgs();
        initViews();
    }

    private void initArgs() {
        // A missing extra gives 0, the first page.
        pageType = getIntent().getIntExtra("score_page_type", 0);
    }

    private void initViews() {
        binding.toolBar.setTitle(getString(R.string.me_score_rank_header_total));
        // Only selections are reported; reselecting the current tab sends nothing.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Analytics.createBuilderWithPageAndTrack("700099", "总积分排行榜页", false)
                        .eventAction(position == 0 ? "全部潮客" : "通讯录好友").build().report();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ScoreTotalRankPagerAdapter adapter = new ScoreTotalRankPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // The tab strip is bound after the pager has its adapter, so it can build its tabs from
        // the pager.
        binding.tabLayout.setViewPager(binding.viewPager);
        // Runs after binding, so the tab strip follows the initial page.
        binding.viewPager.setCurrentItem(pageType);
    }
}
