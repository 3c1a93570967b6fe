/*
 * Empty-state layout that, as a RecyclerView item, stretches to fill the screen below its own top
 * edge. After it is attached to a window it posts a delayed task. That task compares the screen
 * height left below the view with the measured height of its rl_center child and applies the
 * larger value as the item height.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import zjol.com.cn.news.R;
import com.selrovel.core.utils.DisplayUtils;

/**
 * 高度适应屏幕剩余空间的空视图
 */
public class AutoFitEmptyView extends RelativeLayout {

    public AutoFitEmptyView(Context context) {
        super(context);
    }

    public AutoFitEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 适应屏幕高度 扣除顶部距离
     */
    private void fitToScreenHeight() {
        int h;
        // A child with this id is required, and its measured height is the lower bound for the
        // result.
        final RelativeLayout rlCenter = findViewById(R.id.rl_center);
        RecyclerView.LayoutParams layoutParams;
        int[] xy = new int[2];
        getLocationOnScreen(xy);
        int screenHeight = DisplayUtils.getScreenHeight(getContext());
        // Example: a 1920 px screen, a top edge at 600 and a 400 px centre give 1320. A top edge
        // at 1700 gives 400 instead.
        boolean belowIsTaller = ((screenHeight - xy[1]) > rlCenter.getMeasuredHeight());
        h = belowIsTaller ? (screenHeight - xy[1]) : rlCenter.getMeasuredHeight();
        // Height is changed only inside a RecyclerView; in other parents it stays as it is.
        if (getLayoutParams() instanceof RecyclerView.LayoutParams) {
            layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
            layoutParams.height = h;
            setLayoutParams(layoutParams);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fitting runs 50 ms after attachment rather than inside this callback.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                fitToScreenHeight();
            }
        }, 50);
    }


}
