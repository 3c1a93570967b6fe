/*
 * A RecyclerView (with the gradient behaviour of LinearGradientRecyclerView) that records whether
 * a finger is currently on it, so other code can ask isTouching() before doing something that
 * would disturb scrolling.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LiveRecyclerView extends LinearGradientRecyclerView {
    // 手指按下或滑动时为 true，抬起或取消时为 false
    public boolean touching = false;

    public LiveRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

    private void initTouchListener() {
        // The listener returns false, so it only watches events and never consumes them;
        // RecyclerView's own scrolling and item clicks still get every touch. Pointer events other
        // than these four leave the flag unchanged.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touching = false;
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Reports the flag kept by the touch listener; it reads false before the first touch.
     */
    public boolean isTouching() {
        return touching;
    }
}
