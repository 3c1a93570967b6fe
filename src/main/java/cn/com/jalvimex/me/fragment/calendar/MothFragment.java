/*
 * Shows one month as a seven-column grid of days, marking the selected date, today, days with
 * reading history and days in the future. newInstance stores the month, the history map and the
 * selected date as arguments, and onCreate reads them back. onCreateView builds the list of Day
 * cells and hands it to DayAdapter, whose DayViewHolder styles each cell from its Day flags.
 * Tapping a day that is neither selected nor in the future reports its date to the listener set by
 * the parent's adapter.
 */
package cn.com.jalvimex.me.fragment.calendar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.Day;
import cn.com.jalvimex.me.callback.OnDateSelectedListener;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.DateUtils;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MothFragment extends BaseFragment implements OnItemClickListener {
    /**
     * The month to show, restored from the "month" argument; the grid is laid out around it.
     */
    public Date month;
    /**
     * A day shows the history mark when its date, formatted as yyyy年M月d日, is a key here; null when
     * no map was passed.
     */
    public HashMap<String, List<ReadNewsBean>> historyMap;
    public DayAdapter adapter;
    public OnDateSelectedListener dateListener;
    public Date selectedDate;


    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        month = SerializableCompat.getSerializableFromBundle(arguments, "month", Date.class);
        selectedDate = SerializableCompat.getSerializableFromBundle(arguments, "date", Date.class);
        // The "data" key is written only for a non-null map, so when it is absent historyMap stays
        // null.
        if (arguments.containsKey("data")) {
            historyMap = SerializableCompat.getSerializableFromBundle(arguments, "data", HashMap.class);
        }
    }

    public static MothFragment newInstance(Date month, HashMap<String, List<ReadNewsBean>> historyMap, Date selectedDate) {
        MothFragment fragment = new MothFragment();
        Bundle args = new Bundle();
        args.putSerializable("month", month);
        // A null map is left out of the bundle instead of being stored as null.
        if (historyMap != null) {
            args.putSerializable("data", historyMap);
        }
        args.putSerializable("date", selectedDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.module_me_fragment_history_moth, container, false);
        RecyclerView gridView = root.findViewById(R.id.moth_gridView);
        // The grid runs from the start of the week holding the month to the end of the week
        // holding its last day, so days of the neighbouring months fill out the first and last
        // rows.
        Calendar mothCalendar = DateUtils.getStartOfWeek(month);
        Calendar nextCalendar = DateUtils.getEndOfWeek(DateUtils.getEndOfMonthDate(month));
        List<Day> days = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日", Locale.CHINESE);
        // Steps one day at a time, including the end date, and creates one Day per grid cell.
        while (!mothCalendar.after(nextCalendar)) {
            Day day = new Day();
            day.name = String.valueOf(mothCalendar.get(Calendar.DAY_OF_MONTH));
            day.date = mothCalendar.getTime();
            day.isCurMoth = DateUtils.isSameMonth(mothCalendar.getTime(), month);
            // Calendar.getInstance() is read again for each day, so today and future are judged
            // against the current moment.
            day.isToday = DateUtils.isSameDay(mothCalendar, Calendar.getInstance());
            day.isFuture = mothCalendar.after(Calendar.getInstance());
            day.isSelected = DateUtils.isSameDate(mothCalendar.getTime(), selectedDate);
            // History is found by formatting the day with sdf's pattern and looking that string up
            // as a key.
            day.isHasHistory = historyMap != null && historyMap.containsKey(sdf.format(mothCalendar.getTime()));
            days.add(day);
            mothCalendar.add(Calendar.DATE, 1);
        }
        adapter = new DayAdapter(getActivity(), days);
        adapter.setOnItemClickListener(this);
        // Seven columns, so each run of seven Days in the list forms one week row.
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        gridView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;
        if (adapter == null) return;
        Day day = adapter.getData(position);
        // Selected and future days are ignored, while days of the neighbouring months that appear
        // in the grid can still be picked.
        if (!day.isSelected && !day.isFuture) {
            if (dateListener != null) {
                dateListener.onDateSelected(day.date);
            }
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener dateListener) {
        this.dateListener = dateListener;
    }

    public static class DayAdapter extends BaseRecyclerAdapter<Day> {
        public final int cellSize;

        /**
         * datas.size() / 7 is the number of week rows; with 35 days the dp_240 height is split
         * into 5 equal cell heights, and with 42 days into 6.
         */
        public DayAdapter(Context context, List<Day> datas) {
            super(datas);
            // grid height shared evenly between the week rows
            cellSize = UIUtils.getDimensionPixelSize(context, R.dimen.dp_240) / (datas.size() / 7);
        }

        @Override
        public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int position) {
            return new DayViewHolder(parent, cellSize);
        }
    }

    public static class DayViewHolder extends BaseRecyclerViewHolder<Day> {
        public TextView nameView;
        public View tipView;
        public ImageView selectedBgView;

        public DayViewHolder(ViewGroup parent, int cellSize) {
            super(parent, R.layout.module_me_calendar_item);
            nameView = itemView.findViewById(R.id.calendar_item_name);
            tipView = itemView.findViewById(R.id.calendar_tip_view);
            selectedBgView = itemView.findViewById(R.id.calendar_item_selected_bg);
            // Every cell gets the height the adapter computed, so the week rows together fill that
            // total height.
            UIExtKt.setHeight(itemView, cellSize);
        }

        @Override
        public void bindView() {
            nameView.setText(mData.name);
            // Holders are reused, so the unselected branch clears both the image and the
            // background an earlier selected day may have left.
            if (mData.isSelected) {
                selectedBgView.setImageResource(R.drawable.module_me_user_browsing_record_calender_selected_bg);
            } else {
                selectedBgView.setImageDrawable(null);
                selectedBgView.setBackgroundColor(Color.TRANSPARENT);
            }
            // Text colour follows a priority: white when selected, then the main colour for today,
            // then dark for this month's days that are not in the future, and light grey for all
            // others, including other months' days and future days.
            if (mData.isSelected) {
                nameView.setTextColor(Color.WHITE);
            } else if (mData.isToday) {
                nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.color_main));
            } else if (mData.isCurMoth && !mData.isFuture) {
                nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.color_222222));
            } else {
                nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.color_dddddd));
            }
            if (mData.isHasHistory) {
                tipView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the mark's space in the layout.
                tipView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
