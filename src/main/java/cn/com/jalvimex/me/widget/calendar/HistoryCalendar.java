/*
 * Shows a reading-history calendar in a popup over an activity. The constructor inflates the popup
 * layout and hands the history map, current date and date listener to the calendar fragment found
 * under R.id.calendar_fragment. It then configures the popup and dims the host window to half
 * opacity. Dismissing restores full opacity and removes that fragment from the activity's fragment
 * manager.
 */
package cn.com.jalvimex.me.widget.calendar;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.OnDateSelectedListener;
import cn.com.jalvimex.me.fragment.calendar.CalendarFragment;

import com.selrovel.daily.db.bean.ReadNewsBean;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 阅读历史日历类
 */
public class HistoryCalendar extends PopupWindow {

    /**
     * Host activity. Its window receives the dimming, and its fragment manager supplies the
     * calendar fragment and later drops it.
     */
    public final AppCompatActivity activity;

    public HistoryCalendar(AppCompatActivity activity, OnDateSelectedListener listener, Date current, HashMap<String, List<ReadNewsBean>> map) {
        super(activity);
        this.activity = activity;

        //此弹框使用的时contentView是整个屏幕的一个布局
        View popView = LayoutInflater.from(activity).inflate(R.layout.module_me_popup_history_calendar, null);
        //测量宽高
        popView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,0));
        //获取 Fragment
        CalendarFragment calendarFragment = (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.calendar_fragment);
        // The fragment must already be registered with the activity under R.id.calendar_fragment
        // when the constructor runs, because the lookup result is used without a null check.
        calendarFragment.setupMonths(map, current, listener);

        //设置可获取焦点
        setFocusable(true);
        //设置点击弹框外部可以隐藏弹框
        setOutsideTouchable(true);
        //设置背景图片透明色
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置PopView
        setContentView(popView);
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the screen width, while the height follows the content.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置窗口透明度
        setWindowAlpha(0.5f);
    }

    /***
     * 设置窗口的透明度
     * @param alpha 0.0-1.0
     */
    public final void setWindowAlpha(float alpha) {
        // The activity is final and set before the constructor's call, so this guard only returns
        // when the caller passed a null activity.
        if (activity == null) {
            return;
        }
        // Changes the alpha of the whole activity window, not only the popup. The constructor
        // passes 0.5f, which leaves the page behind half transparent until dismiss passes 1f.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Closes first, then resets alpha and removes the calendar fragment.
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        super.dismiss();
        setWindowAlpha(1f);
        if (activity != null) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.calendar_fragment);
            if (fragment != null) {
                //移除日历 Fragment
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }
}
