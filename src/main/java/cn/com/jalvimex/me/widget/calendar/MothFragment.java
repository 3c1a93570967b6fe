/*
 * Shows one month as a seven-column grid: header items from CalendarItem.HeaderItem, then the
 * month's day items. Taps flow from DayAdapter's click listener to this fragment's onDateSelected.
 * That method forwards the day to the outer listener and then moves the highlight. The current
 * selection lives in a static holder on CalendarItem.DayItem, so every month page shares it.
 */
package cn.com.jalvimex.me.widget.calendar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class MothFragment extends Fragment implements HistoryCalendar.DateSelectListener {

    /**
     * These keys link newInstance to onCreateView, so any change must be made in both.
     */
    private static final String YEAR_KEY = "year";
    private static final String MONTH_KEY = "moth";
    private static final String TODAY_KEY = "today";
    /**
     * Used for both the grid span and the spacing decoration, so the decoration's column math
     * matches the layout.
     */
    private static final int SPAN_COUNT = 7;

    RecyclerView recyclerView;

    private DayAdapter adapter;
    private List<CalendarItem> days;

    private HistoryCalendar.DateSelectListener listener;

    /**
     * Values go into the arguments, which Android keeps when it recreates the fragment. The month
     * is zero-based, as Calendar.MONTH gives it.
     */
    public static MothFragment newInstance(int year, int month, long today) {
        MothFragment fragment = new MothFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(YEAR_KEY, year);
        bundle.putInt(MONTH_KEY, month);
        bundle.putLong(TODAY_KEY, today);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_moth, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.moth_gridView);
        // Assumes the fragment was created through newInstance; without arguments, getArguments
        // returns null here.
        int year = getArguments().getInt(YEAR_KEY);
        int month = getArguments().getInt(MONTH_KEY);
        long today = getArguments().getLong(TODAY_KEY);
        days = new ArrayList<>();
        // Headers come before days, so day positions in days are offset by the header count.
        days.addAll(CalendarItem.HeaderItem.createHeaders());
        days.addAll(CalendarItem.DayItem.createMonthDays(year, month, today));
        adapter = new DayAdapter(days);

        GridLayoutManager manager = new GridLayoutManager(getContext(), SPAN_COUNT);
        recyclerView.setLayoutManager(manager);
        // 18dp is converted to pixels, with outer edges and bottom spacing on every cell.
        recyclerView.addItemDecoration(new DaySpacingItemDecoration(SPAN_COUNT, DisplayUtils.dp2px(18.0F), true));
        recyclerView.setAdapter(adapter);
        // The adapter reports taps to this fragment, so the outer listener is reached only through
        // onDateSelected.
        adapter.setListener(this);
        return view;
    }

    @Override
    public void onDateSelected(CalendarItem.DayItem date) {
        if (date == null || date.disabled) {
            return;
        }
        // Nothing changes on screen unless an outer listener is set. The listener hears of the tap
        // before the highlight moves, and it hears it again when the already selected day is
        // tapped.
        if (listener != null) {
            listener.onDateSelected(date);

            if (date == CalendarItem.DayItem.getSelected()) {
                return;
            }
            // The new day is marked before the old one is cleared, while getSelected still returns
            // the old day. Only after that is the holder updated.
            date.selected = true;
            adapter.notifyItemChanged(days.indexOf(date));

            //移除上一个选择
            if (CalendarItem.DayItem.getSelected() != null) {
                CalendarItem.DayItem.getSelected().selected = false;
                adapter.notifyItemChanged(days.indexOf(CalendarItem.DayItem.getSelected()));
            }

            CalendarItem.DayItem.setSelected(date);
        }
    }

    public void setListener(HistoryCalendar.DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Every item, header or day, uses the calendar_item layout and one view holder type.
     */
    static class DayAdapter extends RecyclerView.Adapter {

        private List<CalendarItem> days;

        private HistoryCalendar.DateSelectListener listener;

        public DayAdapter(List<CalendarItem> days) {
            this.days = days;
        }

        @Override
        public int getItemCount() {
            return days != null ? days.size() : 0;
        }

        public void setListener(HistoryCalendar.DateSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            ((DayViewHolder) holder).bind(days.get(position));
            // A new listener is set on each bind and captures the bound position. Header items are
            // never forwarded as selections.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CalendarItem item = days.get(position);
                    if (listener != null && item instanceof CalendarItem.DayItem) {
                        listener.onDateSelected((CalendarItem.DayItem) item);
                    }

                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_item, parent, false);
            return new DayViewHolder(view);
        }

        static class DayViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            ImageView selectedBgView;
            View tipView;

            public DayViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.calendar_item_name);
                tipView = view.findViewById(R.id.calendar_tip_view);
                selectedBgView = (ImageView) view.findViewById(R.id.calendar_item_selected_bg);
            }

            /**
             * Header items only get their text; day items also get a background, a text color and
             * a marker.
             */
            public void bind(CalendarItem date) {
                nameView.setText(date.name);
                if (date instanceof CalendarItem.DayItem) {
                    // Text color priority: selected days are white, then today, then valid and
                    // enabled days are dark, and all else is light grey.
                    CalendarItem.DayItem item = (CalendarItem.DayItem) date;
                    // The selected day gets the highlight image. Other days have image and
                    // background cleared, so reused views drop an old highlight.
                    if (item.selected) {
                        selectedBgView.setImageResource(R.drawable.user_browsing_record_calender_selected_bg);
                    } else {
                        selectedBgView.setImageDrawable(null);
                        selectedBgView.setBackgroundColor(0x00000000);
                    }

                    //选中
                    if (item.selected) {
                        nameView.setTextColor(0xffffffff);
                    }
                    //今天
                    else if (item.today) {
                        nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), cn.com.jalvimex.me.R.color.color_main));
                    }
                    else if (item.valid && !item.disabled) {
                        nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), cn.com.jalvimex.me.R.color.color_222222));
                    } else {
                        nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), cn.com.jalvimex.me.R.color.color_dddddd));
                    }

                    if (item.marked) {
                        tipView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the marker's space, so the text sits in the same place
                        // whether or not the day is marked.
                        tipView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

}
