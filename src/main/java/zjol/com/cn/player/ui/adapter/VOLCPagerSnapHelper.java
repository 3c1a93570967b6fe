/*
 * Pager snap helper that reports each fling's target position to a PageListener, then returns it
 * unchanged.
 */
package zjol.com.cn.player.ui.adapter;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import zjol.com.cn.player.listener.PageListener;

public class VOLCPagerSnapHelper  extends PagerSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // The view is passed as null because only the position is known before the fling settles.
        if (pageListener != null) {
            pageListener.onPageSelected(targetSnapPosition, null);
        }
        return targetSnapPosition;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    private PageListener pageListener;

}
