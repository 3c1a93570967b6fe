/*
 * Hosts the score ranking pages in a ViewPager with a sliding tab strip. Views are found in
 * onCreateView, and in onViewCreated the pager adapter is attached before the tabs are linked to
 * the pager. The adapter uses the child fragment manager, so its pages follow this fragment's
 * lifecycle. Each tab selection reports an analytics event whose action depends on whether the
 * first tab was chosen.
 */
package cn.com.jalvimex.me.fragment.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.score.ScoreRankPagerAdapter;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.BaseFragment;

import zjol.com.cn.tab_layout.OnTabSelectListener;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public class ScoreRankFragment extends BaseFragment {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.module_me_fragment_score_rank, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindData();
    }

    private void bindData(){
        ScoreRankPagerAdapter adapter = new ScoreRankPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Linked only after the adapter is set, so the tab strip has the pager's pages to build
        // from.
        tabLayout.setViewPager(viewPager);
    }

    private void initViews(View view){
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 picks the first action label and every other position picks the
                // second; reselecting a tab reports nothing.
                Analytics.createBuilderWithPageAndTrack("700099", "\u79ef\u5206\u6392\u884c\u9875", Boolean.FALSE)
                        .eventAction(position == 0 ? "\u5168\u90e8\u6f6e\u5ba2" : "\u901a\u8baf\u5f55\u597d\u53cb")
                        .build().report();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager = view.findViewById(R.id.view_pager);
    }
}
