/*
 * Weekly score ranking screen that reuses the total ranking layout but fills its pager from
 * ScoreWeekRankPagerAdapter and shows a weekly title. The initial page comes from the
 * "score_page_type" extra. Each tab selection is reported to Analytics under this screen's page
 * name, with one label for position 0 and another for every other position.
 */
package cn.com.jalvimex.me.activity.score;

import android.os.Bundle;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.score.ScoreWeekRankPagerAdapter;
import cn.com.jalvimex.me.databinding.ModuleMeActivityScoreRankBinding;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.LifecycleActivity;

import zjol.com.cn.tab_layout.OnTabSelectListener;

public class ScoreWeekRankActivity extends LifecycleActivity {
    public int pageType;
    public ModuleMeActivityScoreRankBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleMeActivityScoreRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initArgs();
        initView();
    }

    private void initArgs() {
        // A missing extra gives 0, the first page.
        pageType = getIntent().getIntExtra("score_page_type", 0);
    }

    private void initView() {
        binding.toolBar.setTitle(getString(R.string.me_score_rank_header_week));
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Analytics.createBuilderWithPageAndTrack("700099", "每周新增积分排行榜页", false)
                        .eventAction(position == 0 ? "全部潮客" : "通讯录好友").build().report();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ScoreWeekRankPagerAdapter adapter = new ScoreWeekRankPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // The tab strip is bound only after the adapter is set, so it can read the pager's pages.
        binding.tabLayout.setViewPager(binding.viewPager);
        // Runs after binding, so the selected tab matches the initial page.
        binding.viewPager.setCurrentItem(pageType);

    }
}
