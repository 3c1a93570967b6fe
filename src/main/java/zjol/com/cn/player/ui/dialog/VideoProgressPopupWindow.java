/*
 * Popup that shows the current drag position, the total duration and a seek bar the user cannot
 * move. The constructor inflates the layout and measures it at screen width so the popup height
 * equals the content height. updateProgress stores the two values and redraws the texts and the
 * bar.
 */
package zjol.com.cn.player.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.utils.FormatUtils;

import zjol.com.cn.player.R;

public class VideoProgressPopupWindow extends PopupWindow {
    public View contentView;
    public TextView dragDurationText, dragProgressText;
    public SeekBar progressSeekBar;
    /**
     * Both values are cast to int for the SeekBar, so values above Integer.MAX_VALUE would not
     * show correctly on the bar.
     */
    public long duration, progress;

    public VideoProgressPopupWindow(Context context) {
        super();
        initView(context);
    }

    public final void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.module_player_popup_drag_progress, null);
        dragProgressText = contentView.findViewById(R.id.tv_drag_progress);
        dragDurationText = contentView.findViewById(R.id.tv_drag_duration);
        progressSeekBar = contentView.findViewById(R.id.module_player_seek_bar_progress);

        // Width is fixed at the screen width and height left unspecified, so getMeasuredHeight
        // below returns the content's natural height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The bar only mirrors progress and does not take touches.
        progressSeekBar.setEnabled(false);

        // 设置弹窗外不可点击
        setOutsideTouchable(false);

        // 设置弹窗内容View
        setContentView(contentView);

        // 设置弹窗宽度和高度
        int popupHeight = contentView.getMeasuredHeight();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(popupHeight);
        // The fields are still zero here, so the popup first shows zero position and zero
        // duration.
        updateProgressViews();
    }

    public final void updateProgressViews() {
        dragProgressText.setText(FormatUtils.formatDuration(progress));
        dragDurationText.setText(FormatUtils.formatDuration(duration));
        // 先设置最大值，避免进度被旧的最大值截断
        progressSeekBar.setMax((int) duration);
        progressSeekBar.setProgress((int) progress);
    }

    public void updateProgress(long progress, long duration) {
        this.progress = progress;
        this.duration = duration;
        // The views are refreshed only once initView has set them.
        if (dragProgressText != null) {
            updateProgressViews();
        }
    }
}
