/*
 * Banner view that reports paging to a single PageCallback. The page listener registered in the
 * constructor records the selected position in currentPage and forwards it. The overrides of the
 * superclass hooks k and l forward a scroll target and a scroll completion, each paired with the
 * last selected page. When the pager enters drag state 1, userScrolled is set and auto play is
 * switched off; userScrolled stays true until setUserScrolled resets it.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obribex.view.banner.BannerView;
import com.obribex.view.banner.view.BannerViewPager;

public class CountDownBannerView extends BannerView {

    private Path path;
    private RectF rect;
    private PageCallback callback;
    /**
     * Last position reported to onPageSelected; it stays 0 until the first selection.
     */
    private int currentPage;
    private boolean userScrolled = false;

    public CountDownBannerView(Context context) {
        this(context, null);
    }

    public PageCallback getCallback() {
        return callback;
    }

    public CountDownBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void k(int toPosition) {
        super.k(toPosition);
        if (callback != null) {
            callback.onPageScrolled2(currentPage, toPosition);
        }
    }

    @Override
    protected void l() {
        super.l();
        if (callback != null) {
            callback.onPageScrollCompleted(currentPage);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public CountDownBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (path == null)
            path = new Path();
        if (rect == null)
            rect = new RectF();
        // The listener is registered once per instance, so every selection updates currentPage
        // even when no callback is set.
        g(new BannerViewPager.j() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (callback != null) {
                    callback.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1: the user started dragging
                if (state == 1) {
                    userScrolled = true;
                    // Auto play is switched off here and never switched back on in this class.
                    setAuto(false);
                }
            }
        });
    }

    /**
     * Passing null stops all forwarding, because each forwarding site checks for null.
     */
    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    public void setUserScrolled(boolean userScrolled) {
        this.userScrolled = userScrolled;
    }

    public boolean isUserScrolled() {
        return userScrolled;
    }

    public interface PageCallback {
        void onPageSelected(int position);

        void onPageScrolled2(int currentPage, int toPosition);

        void onPageScrollCompleted(int currentPage);
    }
}
