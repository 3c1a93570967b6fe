/*
 * A DrawerLayout that can be switched off entirely, and that widens the right-edge drag zone to
 * 30% of screen width. It also stops edge peeking and leaves move gestures below the app bar to a
 * ViewPager that is not on its first page while the end drawer is open. Private DrawerLayout and
 * ViewDragHelper fields are changed through reflection; any failure is printed and the default
 * behaviour stays. state is only stored and returned.
 */
package zjol.com.cn.player.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIUtils;

import java.lang.reflect.Field;

public class MyDrawerLayout extends DrawerLayout {
    public ViewPager viewPager;
    public AppBarLayout appBarLayout;
    /**
     * Stays 0 when no Activity is found for the context, and setDrawerRightEdgeSize then leaves
     * the default edge.
     */
    public int edgeSize;
    public boolean drawerEnabled = true;

    public int state;

    public MyDrawerLayout(@NonNull Context context) {
        this(context, null);
    }

    public MyDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public static void onRightPeek() {
    }

    public static void onLeftPeek() {
    }

    // Swaps the drawer's peek runnables for no-ops so an edge touch does not peek the drawer.
    public final void replaceDragCallbacks() {
        try {
            // getSuperclass() is DrawerLayout only when the runtime class is exactly
            // MyDrawerLayout; in a subclass the lookup fails into the catch.
            Field mRightCallbackField = getClass().getSuperclass().getDeclaredField("mRightCallback");
            mRightCallbackField.setAccessible(true);

            ViewDragHelper.Callback callback = (ViewDragHelper.Callback) mRightCallbackField.get(this);
            Field peekRunnableField = callback.getClass().getDeclaredField("mPeekRunnable");
            peekRunnableField.setAccessible(true);
            // The empty static method replaces the callback's peek runnable, so it runs and does
            // nothing.
            peekRunnableField.set(callback, (Runnable) MyDrawerLayout::onRightPeek);

            Field mLeftCallbackField = getClass().getSuperclass().getDeclaredField("mLeftCallback");
            mLeftCallbackField.setAccessible(true);

            ViewDragHelper.Callback leftCallback = (ViewDragHelper.Callback) mLeftCallbackField.get(this);
            Field leftPeekRunnableField = leftCallback.getClass().getDeclaredField("mPeekRunnable");
            leftPeekRunnableField.setAccessible(true);
            leftPeekRunnableField.set(leftCallback, (Runnable) MyDrawerLayout::onLeftPeek);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void init(Context context) {
        replaceDragCallbacks();
        Activity activity = ContextUtils.getActivity(context);
        if (activity == null)
            return;
        // On a 1080 px wide screen the right edge zone becomes 324 px.
        float ratio = 0.3f;
        int screenWidth = (int) (UIUtils.getScreenWidth(activity) * ratio);
        edgeSize = screenWidth;
    }

    public int getState() {
        return state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the drawer neither intercepts nor handles touches, so children get them
        // and nothing opens the drawer.
        if (!drawerEnabled)
            return false;

        // Only move events below the app bar's measured height are released, and only with the end
        // drawer open and the pager past page 0. appBarLayout must have been supplied together
        // with viewPager.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (viewPager != null && isDrawerOpen(Gravity.END))
                if (viewPager.getCurrentItem() != 0 && ev.getY() > appBarLayout.getMeasuredHeight()) {
                    return false;
                }
        }

        try {
            // If super throws, the exception is printed and the event is reported as intercepted.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The edge size is reapplied after every layout pass from the value computed in init.
        setDrawerRightEdgeSize(edgeSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawerEnabled)
            return false;
        return super.onTouchEvent(event);
    }

    public void setDrawerEnable(boolean drawerEnable) {
        this.drawerEnabled = drawerEnable;
    }

    public void setDrawerRightEdgeSize(int edgeSize) {
        if (edgeSize <= 0)
            return;

        try {
            Field mRightDragger = getClass().getSuperclass().getDeclaredField("mRightDragger");
            mRightDragger.setAccessible(true);

            final ViewDragHelper helper = (ViewDragHelper) mRightDragger.get(this);

            Field mEdgeSize = helper.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            // In ViewDragHelper, mEdgeSize is the width in pixels within which a touch counts as
            // an edge drag.
            mEdgeSize.setInt(helper, edgeSize);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserHomepageChildView(ViewPager viewPager, AppBarLayout appBarLayout) {
        this.viewPager = viewPager;
        this.appBarLayout = appBarLayout;
    }
}
