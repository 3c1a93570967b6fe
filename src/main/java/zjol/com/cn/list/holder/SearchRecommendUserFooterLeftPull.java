/*
 * A footer item for a horizontal RecyclerView that gets wider as the user drags past the list's
 * right end, and reports a pull if released far enough. It watches the RecyclerView's touch stream
 * as an item touch listener but never consumes events. Once the list can no longer scroll right,
 * horizontal moves change the footer's layout width by the finger delta. On release the listener's
 * onPull runs first if the width passed PULL_THRESHOLD dp; on release or cancel the width then
 * animates back to 1 px. The listener is registered while the footer is attached to a window and
 * removed on detach.
 */
package zjol.com.cn.list.holder;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.page.PageItem;

import zjol.com.cn.list.R;

public class SearchRecommendUserFooterLeftPull extends PageItem implements RecyclerView.OnItemTouchListener, View.OnAttachStateChangeListener {
  private RecyclerView recyclerView;
  private int lastX;
  private int lastY;
  private boolean touchStarted;
  /**
   * Latches true once the list reaches its right end within a gesture; it is cleared on up, on
   * cancel, or when the width falls back to the 1 px floor.
   */
  private boolean atScrollEnd;

  private SearchRecommendFooterLeftPull.OnPullListener listener;
  public static final int PULL_THRESHOLD = 50;//拉动阈值，单位dp

  public SearchRecommendUserFooterLeftPull(RecyclerView recyclerView, SearchRecommendFooterLeftPull.OnPullListener listener) {
    super(recyclerView, R.layout.module_list_user_footer_left_pull_more);
    this.recyclerView = recyclerView;
    this.listener = listener;
    itemView.addOnAttachStateChangeListener(this);
  }

  private void animateCollapse() {
    // Shrinks to 1 rather than 0, matching the floor kept by scrollWidthBy.
    ValueAnimator valueAnimator = ValueAnimator.ofInt(itemView.getWidth(), 1);
    valueAnimator.addUpdateListener(animation -> {
      itemView.getLayoutParams().width = (int) animation.getAnimatedValue();
      itemView.requestLayout();
    });
    valueAnimator.start();
  }

  /**
   * The caller passes lastX - x, so a finger moving left widens the footer: lastX 300 and x 280
   * add 20 px. The width is clamped at 1, and reaching the floor clears atScrollEnd so the
   * end-of-list check runs again.
   */
  private void scrollWidthBy(int scroll) {
    itemView.getLayoutParams().width += scroll;
    if (itemView.getLayoutParams().width < 1) {
      itemView.getLayoutParams().width = 1;
      atScrollEnd = false;
    }
    itemView.requestLayout();
  }

  protected int dpToPx(float dp) {
    // Adding 0.5 before truncating rounds to the nearest pixel: 50 dp at density 3 is 150.0 and
    // becomes 150. System display metrics are used, not the view's own.
    return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    int x = (int) e.getX();
    int y = (int) e.getY();
    switch (e.getAction()) {
      case MotionEvent.ACTION_MOVE:
        // A MOVE with no prior DOWN only starts tracking, because lastX and lastY would still hold
        // the previous gesture's position.
        if (touchStarted) {
          if (!atScrollEnd && !ViewCompat.canScrollHorizontally(recyclerView, 1)) {//recycler view达到底部
            atScrollEnd = true;
          }
          if (atScrollEnd) {
            int dy = lastY - y;
            int dx = lastX - x;
            // Only moves that are more horizontal than vertical resize the footer, so vertical
            // drags pass through.
            if (Math.abs(dy) < Math.abs(dx)) {//横向滑动
              scrollWidthBy(dx);
            }
          }
        } else {
          touchStarted = true;
        }
        break;
      case MotionEvent.ACTION_DOWN:
        touchStarted = true;
        break;
      case MotionEvent.ACTION_CANCEL:
        touchStarted = false;
        atScrollEnd = false;
        animateCollapse();
        break;
      case MotionEvent.ACTION_UP:
        if (itemView.getLayoutParams().width > dpToPx(PULL_THRESHOLD) && listener != null) {
          listener.onPull();
        }
        touchStarted = false;
        atScrollEnd = false;
        animateCollapse();
        break;
    }
    // The position is stored after every action, so each MOVE delta is measured from the previous
    // event.
    lastX = x;
    lastY = y;
    // Returning false leaves normal scrolling to the RecyclerView; the footer only observes.
    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {

  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }

  @Override
  public void onViewAttachedToWindow(View v) {
    // Removing before adding keeps a reattached footer from registering the listener twice.
    recyclerView.removeOnItemTouchListener(this);
    recyclerView.addOnItemTouchListener(this);
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    recyclerView.removeOnItemTouchListener(this);
  }
}
