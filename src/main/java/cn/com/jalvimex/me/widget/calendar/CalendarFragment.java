/*
 * Shows a paged month calendar with one MothFragment per page, covering the months from the epoch
 * month up to the current one. onCreateView builds the month list and the MonthPagerAdapter.
 * setListener and setSelectedDate hand state to the adapter, so both need onCreateView to have run
 * first. The arrow buttons turn pages, and each page change rewrites the title. Marked days and
 * the day formatter are static, so every instance and every caller of isMarked shares them.
 */
package cn.com.jalvimex.me.widget.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.click.ClickUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class CalendarFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private SimpleDateFormat monthFormat = new SimpleDateFormat("y年M月");
    /**
     * Day key format. markedDays holds keys in this form, and isMarked and isSameDay compare dates
     * by it in the default time zone.
     */
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    private static Calendar calendar = Calendar.getInstance();
    /**
     * Null until setMarkedDays first runs; isMarked treats null and empty alike, as nothing
     * marked.
     */
    private static List<String> markedDays;

    ViewPager viewPager;
    ImageView prevMonthView;
    ImageView nextMonthView;
    TextView monthTitleView;
    private List<Date> months;
    private MonthPagerAdapter adapter;

    private Calendar selectedCalendar;
    private HistoryCalendar.DateSelectListener listener;

    public static String formatDay(Date date) {
        return dayFormat.format(date);
    }

    public static boolean isMarked(long date) {
        if (markedDays == null || markedDays.size() == 0) {
            return false;
        }
        // Reuses the shared static calendar to turn the milliseconds into a day key, so the time
        // of day never affects the match.
        calendar.setTimeInMillis(date);
        String day = dayFormat.format(calendar.getTime());
        return markedDays.contains(day);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        // Two nulls count as the same day; a single null never does.
        if (date1 == null && date2 == null) {
            return true;
        }

        if (date1 == null || date2 == null) {
            return false;
        }

        return dayFormat.format(date1).equals(dayFormat.format(date2));
    }

    public static void setMarkedDays(Set<String> markedDays) {
        // Contents are replaced, not merged: the list is created once, then cleared and refilled
        // from the given set.
        if (CalendarFragment.markedDays == null) {
            CalendarFragment.markedDays = new ArrayList<>();
        }
        CalendarFragment.markedDays.clear();
        CalendarFragment.markedDays.addAll(markedDays);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as fast repeats are ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        //向前滑动
        int id = v.getId();
        if (id == R.id.history_pre_month) {
            viewPager.arrowScroll(View.FOCUS_LEFT);
        }
        //向后滑动
        else if (id == R.id.history_after_month) {
            viewPager.arrowScroll(View.FOCUS_RIGHT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_calendar, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.history_moth_ViewPager);
        prevMonthView = (ImageView) view.findViewById(R.id.history_pre_month);
        nextMonthView = (ImageView) view.findViewById(R.id.history_after_month);
        monthTitleView = (TextView) view.findViewById(R.id.history_cur_month);

        prevMonthView.setOnClickListener(this);
        nextMonthView.setOnClickListener(this);

        months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Months start at the epoch instant in local time and step by one month while still before
        // now. For example, in UTC+8 the entries are the 1st of each month at 08:00, so the
        // current month appears from 08:00 on its first day.
        Date origin = new Date(0);
        calendar.setTime(origin);
        Calendar today = Calendar.getInstance();
        while (calendar.before(today)) {
            months.add(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
        }

        // The adapter shares this list, so index i of months is also pager page i.
        adapter = new MonthPagerAdapter(getChildFragmentManager(), months);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //替换当前时间
        Calendar calendar = Calendar.getInstance();
        Date date = months.get(position);
        calendar.setTime(date);
        // The title comes from the month stored for the selected page.
        monthTitleView.setText(monthFormat.format(calendar.getTime()));
        calendar.add(Calendar.MONTH, -1);

        calendar.add(Calendar.MONTH, 2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Must be called after onCreateView, which creates the adapter. The listener reaches only
     * month pages the adapter builds afterwards in getItem.
     */
    public void setListener(HistoryCalendar.DateSelectListener listener) {
        this.listener = listener;
        adapter.setListener(this.listener);
    }

    /**
     * Stores the date for pages built later, then jumps to the first month with the same year and
     * month. If none matches, the current page stays.
     */
    public void setSelectedDate(Calendar selectedCalendar) {
        this.selectedCalendar = selectedCalendar;
        //注入当前选中的月
        adapter.setSelectedCalendar(selectedCalendar);
        //定位到某个月
        for (int i = 0; i < months.size(); i++) {
            Date date = months.get(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (calendar.get(Calendar.YEAR) == this.selectedCalendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == this.selectedCalendar.get(Calendar.MONTH)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }


    /**
     * Each page gets the listener and selected date held at the moment getItem creates its
     * fragment.
     */
    static class MonthPagerAdapter extends FragmentPagerAdapter {

        private List<Date> dates;
        private HistoryCalendar.DateSelectListener listener;
        /**
         * Defaults to now, so pages built before setSelectedCalendar receive the current time.
         */
        private Calendar selectedCalendar = Calendar.getInstance();

        public MonthPagerAdapter(FragmentManager fm, List<Date> dates) {
            super(fm);
            this.dates = dates;
        }

        public void setListener(HistoryCalendar.DateSelectListener listener) {
            this.listener = listener;
        }

        public void setSelectedCalendar(Calendar selectedCalendar) {
            this.selectedCalendar = selectedCalendar;
        }

        @Override
        public int getCount() {
            return dates.size();
        }


        @Override
        public Fragment getItem(int position) {
            Date date = dates.get(position);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The month is zero-based, as Calendar.MONTH returns it, and the selected time goes in
            // as the page's today value.
            MothFragment fragment = MothFragment.newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), selectedCalendar.getTimeInMillis());
            fragment.setListener(this.listener);
            return fragment;
        }
    }
}
