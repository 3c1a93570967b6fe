/*
 * Plain progress bar that shows playback position for list videos through the IProgressView
 * interface. Only updateProgress changes it; reset, hide and setProgressListener do nothing.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import zjol.com.cn.player.impl.IProgressView;
import zjol.com.cn.player.impl.OnUpdateProgressListener;

public class ListVideoProgressView extends ProgressBar implements IProgressView {
    public ListVideoProgressView(Context context) {
        this(context, null);
    }

    public ListVideoProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListVideoProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void updateProgress(long current, long duration) {
        // Both longs are narrowed to int. The maximum is set before the progress so that the new
        // value is not clamped against the old maximum. For example, current 30000 with duration
        // 60000 shows the bar half full.
        int progress = (int) current;
        try {
            setMax((int) duration);
            setProgress(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void setProgressListener(OnUpdateProgressListener l) {

    }
}
