/*
 * Shows a status label for one activity-center entry and switches its text and background drawable
 * by state. setStatus maps activity_status 0 to the preview style with a formatted start time, 1
 * to ongoing and 2 to ended. Any other value leaves the label unchanged.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.ActivityCenterListResponse;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ActivityStatusContainer extends LinearLayout {
    TextView statusView;

    public ActivityStatusContainer(Context context) {
        this(context, null);
    }

    public ActivityStatusContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityStatusContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.module_me_activity_status_container_layout, this, true);
        statusView = contentView.findViewById(R.id.tv_status);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void showOngoingStatus() {
        statusView.setText("");
        statusView.setBackgroundResource(R.drawable.me_activity_list_status_doing_bg);
    }

    public void showEndedStatus() {
        statusView.setText("");
        statusView.setBackgroundResource(R.drawable.me_activity_list_status_back_bg);
    }

    public void showPreviewStatus(String time) {
        statusView.setText(time);
        statusView.setBackgroundResource(R.drawable.me_activity_list_status_preview_bg);
    }

    /**
     * SimpleDateFormat.format receives the long through its Object overload as milliseconds since
     * the epoch, using the default locale. The builder's prefix is placed before the result.
     */
    private String formatStartTime(long start_time) {
        StringBuilder builder = new StringBuilder();
        builder.append("");

        SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());
        return builder.toString() + dateFormat.format(start_time);
    }

    public void setStatus(ActivityCenterListResponse.ListBean data) {
        int status = data.getActivity_status();
        // The start time is formatted for every status, though only status 0 displays it.
        String startTime = formatStartTime(data.getActivity_start());
        if (status == 0) {
            showPreviewStatus(startTime);
        } else if (status == 1) {
            showOngoingStatus();
        } else if (status == 2) {
            showEndedStatus();
        }
    }
}
