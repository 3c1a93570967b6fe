/*
 * Shows a three-month calendar pager ending at the current month, with a title and previous/next
 * arrows for the page in view. setupMonths must be called after onCreateView; it builds the month
 * list and passes it, with the history map and the selected date, to MothAdapter, then selects the
 * page holding the selected date. MothAdapter makes one MothFragment per month and gives each the
 * date-selected listener, including fragments it gets back from the FragmentManager.
 */
package cn.com.jalvimex.me.fragment.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.OnDateSelectedListener;

import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.DateUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 历史回头看日历
 */
public class CalendarFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public ViewPager viewPager;
    public MothAdapter adapter;
    public ImageView preMonthButton, afterMonthButton;
    public TextView monthTitle;
    /**
     * First instants of the shown months, oldest first; filled by setupMonths and indexed by page
     * position.
     */
    public List<Date> dates;


    /**
     * Example: if today is in March and curDate is in February, dates becomes [January, February,
     * March] and page 1 is selected; a curDate outside those months falls back to the last page.
     */
    public void setupMonths(HashMap<String, List<ReadNewsBean>> data, Date curDate, OnDateSelectedListener listener) {
        dates = new ArrayList<>();
        // Starts at the first day of the current month and steps back one month per pass,
        // inserting at the front so the list ends up in ascending order.
        Calendar calendar = DateUtils.getStartOfMonth(Calendar.getInstance().getTime());
        int curMothIndex = -1;
        for (int i = 0; i < 3; i++) {
            Date month = calendar.getTime();
            if (curMothIndex < 0 && DateUtils.isSameMonth(month, curDate)) {
                // 2 - i is the position this month reaches once all three front insertions are
                // done.
                curMothIndex = 2 - i;
            }
            dates.add(0, month);
            calendar.add(Calendar.MONTH, -1);
        }

        adapter = new MothAdapter(getChildFragmentManager(), dates, data, curDate);
        adapter.setOnDateSelectedListener(listener);
        viewPager.setAdapter(adapter);
        if (curMothIndex < 0) {
            curMothIndex = dates.size() - 1;
        }
        viewPager.addOnPageChangeListener(this);
        // After setAdapter the pager is already on page 0, so setCurrentItem(0) would report no
        // selection; the title and arrows are set by calling onPageSelected directly.
        if (curMothIndex == 0) {
            onPageSelected(0);
        } else {
            viewPager.setCurrentItem(curMothIndex);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.history_pre_month) {
            // arrowScroll moves one page to the left or right, which fires onPageSelected for the
            // new page.
            viewPager.arrowScroll(View.FOCUS_LEFT);
        } else if (id == R.id.history_after_month) {
            viewPager.arrowScroll(View.FOCUS_RIGHT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.module_me_fragment_history_calendar, container, false);
        viewPager = root.findViewById(R.id.history_moth_ViewPager);
        preMonthButton = root.findViewById(R.id.history_pre_month);
        afterMonthButton = root.findViewById(R.id.history_after_month);
        monthTitle = root.findViewById(R.id.history_cur_month);
        preMonthButton.setOnClickListener(this);
        afterMonthButton.setOnClickListener(this);
        return root;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes dates, so setupMonths must have run before any page is selected.
        Date date = dates.get(position);
        monthTitle.setText(new SimpleDateFormat("yyyy年M月", Locale.CHINESE).format(date));
        // The arrows hide at the ends: there is no previous arrow on the oldest month and no next
        // arrow on the newest.
        preMonthButton.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        afterMonthButton.setVisibility(position != dates.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public static class MothAdapter extends FragmentPagerAdapter {
        public final List<Date> dates;

        public HashMap<String, List<ReadNewsBean>> historyMap;
        public final Date selectedDate;
        public OnDateSelectedListener dateSelectedListener;

        /**
         * Counter shared by all adapters; each new adapter takes the current value as its
         * generation and advances it.
         */
        private static long sNextGeneration;
        private final long generation;


        public MothAdapter(FragmentManager fm, List<Date> dates, HashMap<String, List<ReadNewsBean>> historyMap, Date selectedDate) {
            super(fm);
            this.dates = dates;
            this.historyMap = historyMap;
            this.selectedDate = selectedDate;
            this.generation = sNextGeneration++;
        }

        @Override
        public long getItemId(int position) {
            // The generation in the high 32 bits keeps item ids from repeating across adapters.
            // FragmentPagerAdapter tags fragments by item id, so an adapter built by another
            // setupMonths call makes fresh fragments instead of reusing old ones. Example:
            // generation 1, position 2 gives 4294967298.
            return (generation << 32) + position;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super can return a fragment the FragmentManager already holds without calling
            // getItem, so the listener is set again here.
            Object item = super.instantiateItem(container, position);
            if (item instanceof MothFragment) {
                ((MothFragment) item).setOnDateSelectedListener(dateSelectedListener);
            }
            return item;
        }

        @Override
        public int getCount() {
            return dates.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Every month page gets the same history map and selected date; only the month
            // differs.
            MothFragment fragment = MothFragment.newInstance(dates.get(position), historyMap, selectedDate);
            fragment.setOnDateSelectedListener(dateSelectedListener);
            return fragment;
        }

        public void setOnDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
            this.dateSelectedListener = dateSelectedListener;
        }
    }

}
