/*
 * Seek bar for live playback that accepts the IProgressView calls but ignores them. Its position
 * changes only through its own touch handling or direct SeekBar calls.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import zjol.com.cn.player.impl.IProgressView;
import zjol.com.cn.player.impl.OnUpdateProgressListener;

public class LiveProgressView extends AppCompatSeekBar implements IProgressView {

    public LiveProgressView(Context context) {
        this(context, null);
    }

    public LiveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateProgress(long current, long duration) {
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On every touch event the parent is told not to intercept, so a drag on the bar is not
        // taken over by a scrolling container around it.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
