/*
 * Shows one channel's results for a keyword in two child pages, one with sort 0 for relevance and
 * one with sort 2 for time. Both pages sit in the same container and are switched with show and
 * hide rather than replaced. Two text tabs carry the selection state, and the sort_by argument
 * only chooses which page and tab start selected. The children are tagged so that after recreation
 * the restored ones are reused rather than added again.
 */
package com.selrovel.daily.search.result.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.search.R;

public class SearchResultContainerFragment extends DailyFragment implements View.OnClickListener {
    public static final String KEY_CHANNEL_NAME = "channel_name";
    public static final String KEY_KEYWORD = "keyword";
    private static final String KEY_SORT_BY = "sort_by";
    private static final String TAG_RELATIVITY_FRAGMENT = "relativity_fragment";
    private static final String TAG_TIME_FRAGMENT = "mTimeFragment";

    private DailyFragment timeFragment;
    private DailyFragment relativityFragment;
    private FragmentManager fragmentManager;
    private TextView relateTab;
    private TextView timeTab;
    private int sortBy;


    /**
     * init view
     */
    private void initView(View v) {
        relateTab = (TextView) v.findViewById(R.id.search_relate);
        timeTab = (TextView) v.findViewById(R.id.search_time);

        relateTab.setOnClickListener(this);
        timeTab.setOnClickListener(this);
    }

    /**
     * channelBean must be non-null; only its name is stored. sort_by is read back in
     * onViewCreated.
     */
    public static Fragment newInstance(ChannelBean channelBean, String keyword, int sort_by) {
        Fragment fragment = new SearchResultContainerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL_NAME, channelBean.getName());
        args.putString(KEY_KEYWORD, keyword);
        args.putInt(KEY_SORT_BY, sort_by);
        fragment.setArguments(args);
        return fragment;
    }

    private void createFragments(String channelName, String keyword) {
        // The children always get sort 0 and sort 2; the container's own sort_by is not passed on
        // to them.
        relativityFragment = (SearchResultFragment) SearchResultFragment.newInstance(channelName, keyword, 0);//默认相关度
        timeFragment = (SearchResultFragment) SearchResultFragment.newInstance(channelName, keyword, 2);//按时间排序
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.search_relate) {
            selectRelate();
        } else if (id == R.id.search_time) {
            selectTime();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_search_fragment_search_result_container, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read without a null check, so this fragment must be created through
        // newInstance.
        Bundle args = getArguments();
        sortBy = args.getInt(KEY_SORT_BY, 0);
        String channelName = args.getString(KEY_CHANNEL_NAME);
        String keyword = args.getString(KEY_KEYWORD);
        fragmentManager = getChildFragmentManager();
        // Only the relevance tag is checked; when it is found, the time page is expected to have
        // been restored with it.
        if (fragmentManager.findFragmentByTag(TAG_RELATIVITY_FRAGMENT) != null) {
            relativityFragment = (DailyFragment) fragmentManager.findFragmentByTag(TAG_RELATIVITY_FRAGMENT);
            timeFragment = (DailyFragment) fragmentManager.findFragmentByTag(TAG_TIME_FRAGMENT);
        } else {
            createFragments(channelName, keyword);
            // These adds and the show/hide below run on one manager in commit order, so show and
            // hide act on fragments already added.
            fragmentManager.beginTransaction().add(R.id.more_container, relativityFragment, TAG_RELATIVITY_FRAGMENT).commit();
            fragmentManager.beginTransaction().add(R.id.more_container, timeFragment, TAG_TIME_FRAGMENT).commit();
        }
        // Any sort_by other than 0 starts on the time page. The tab state set below must match,
        // because selectRelate and selectTime skip their work when their tab is already selected.
        if (sortBy == 0) {
            fragmentManager.beginTransaction().show(relativityFragment).hide(timeFragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(timeFragment).hide(relativityFragment).commitAllowingStateLoss();
        }
        if (sortBy == 0) {
            relateTab.setSelected(true);
            timeTab.setSelected(false);
        } else {
            timeTab.setSelected(true);
            relateTab.setSelected(false);
        }
    }

    /**
     * 选择相关 tab/页面
     */
    public void selectRelate() {
        // The early return keeps a repeated tap on the current tab from committing again or
        // sending a second event.
        if (relateTab.isSelected()) return;
        relateTab.setSelected(true);
        timeTab.setSelected(false);
        // commitAllowingStateLoss lets the switch run even after state is saved. On recreation,
        // onViewCreated reapplies the sort_by page rather than the last tab tapped.
        fragmentManager.beginTransaction().show(relativityFragment).hide(timeFragment).commitAllowingStateLoss();
        AnalyticsTracker.create("", "", false).
                setColumnName(getArguments().getString(KEY_CHANNEL_NAME))
                .build().send();
    }

    /**
     * 选择时间 tab/页面
     */
    public void selectTime() {
        if (timeTab.isSelected()) return;
        timeTab.setSelected(true);
        relateTab.setSelected(false);
        fragmentManager.beginTransaction().show(timeFragment).hide(relativityFragment).commitAllowingStateLoss();
        AnalyticsTracker.create("", "", false).
                setColumnName(getArguments().getString(KEY_CHANNEL_NAME))
                .build().send();
    }
}
