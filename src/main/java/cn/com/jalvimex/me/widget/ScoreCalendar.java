/*
 * A popup that shows one tab per day-score entry in a horizontal strip and a text field with the
 * selected day's score. The constructor builds a CalendarItemView for each entry with its score in
 * the view's tag, selects the last tab, and shortly afterwards scrolls the strip to its right end.
 * Clicking a tab moves the selection and updates the score text; clicking the content background
 * dismisses the popup.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.score.DayScoreResponse;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 积分记录日历
 */
public class ScoreCalendar extends PopupWindow implements View.OnClickListener {
    public LinearLayout tabLayout;
    public TextView scoreText;
    public View selectedView;
    public HorizontalScrollView scrollView;

    public ScoreCalendar(Context mContext, List<DayScoreResponse> scoreList, int top) {
        super(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.module_me_score_calendar, null);
        // Must run before the loop, which uses tabLayout and scoreText.
        initViews(contentView);

        for (int i = 0; i < scoreList.size(); i++) {
            CalendarItemView itemView = new CalendarItemView(mContext, scoreList.get(i));
            tabLayout.addView(itemView);
            itemView.setOnClickListener(this);
        }
        //默认选中最后一项
        selectedView = tabLayout.getChildAt(tabLayout.getChildCount() - 1);
        if (selectedView != null) {
            selectedView.setSelected(true);
            scoreText.setText(selectedView.getTag().toString());
        }
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        // The popup spans the full screen width and runs from the given top offset to the bottom
        // of the screen.
        setHeight(UIUtils.getScreenHeight(mContext) - top);
        setClippingEnabled(true);
        contentView.setOnClickListener(this);
        // Posted with a 100 ms delay because the strip has not been laid out during construction;
        // scrolling fully right brings the last, selected tab into view.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null)
                    scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }

    public final void initViews(View contentView) {
        tabLayout = contentView.findViewById(R.id.score_tabLayout);
        scrollView = contentView.findViewById(R.id.score_horizontal);
        scoreText = contentView.findViewById(R.id.score_calender_score);

    }

    /**
     * 日历item
     */
    public static class CalendarItemView extends FrameLayout {
        public TextView weekView, dayView;

        public CalendarItemView(Context context, DayScoreResponse itemData) {
            super(context);
            // Calendar numbers Sunday as 1, so DAY_OF_WEEK - 1 indexes the week array from Sunday;
            // a Wednesday gives 4, index 3.
            String[] weekArray = context.getResources().getStringArray(R.array.weeks_zh);
            View view = LayoutInflater.from(context).inflate(R.layout.module_me_item_calendar, this, true);
            weekView = view.findViewById(R.id.calender_week_view);
            dayView = view.findViewById(R.id.calender_day_view);
            Calendar instance = Calendar.getInstance();
            // day is read as epoch milliseconds in the default time zone.
            instance.setTimeInMillis(itemData.day);

            weekView.setText(weekArray[instance.get(Calendar.DAY_OF_WEEK) - 1]);
            dayView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
            // The score is kept in the tag and shown via toString when this tab is selected.
            setTag(itemData.score);

        }


        @Override
        public void setSelected(boolean selected) {
            // The selected state is passed on to both labels so they can show the selection too.
            super.setSelected(selected);
            weekView.setSelected(selected);
            dayView.setSelected(selected);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks in quick succession are ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v instanceof CalendarItemView) {
            // Clicking the tab that is already selected does nothing.
            if (selectedView == v) {
                return;
            }
            v.setSelected(true);
            // A tab has been clicked, so the list was not empty and selectedView was set in the
            // constructor.
            selectedView.setSelected(false);
            selectedView = v;
            //修改积分
            scoreText.setText(v.getTag().toString());

        } else {
            //点击外部消失
            dismiss();
        }
    }
}
