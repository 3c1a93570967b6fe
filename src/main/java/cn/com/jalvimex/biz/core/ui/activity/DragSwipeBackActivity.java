/*
 * Wraps every content view set on this activity in a drag-to-go-back container with a dimming view
 * behind it. As the drag moves, the dragged view shrinks and the dim layer fades. Both
 * setContentView overloads build a fresh FrameLayout that holds the shadow view under a
 * DragMoveBackLayout. They register the activity as that layout's swipe-back listener, so the
 * layout drives onViewPositionChanged. During a drag the activity makes its own window and
 * backgrounds transparent and resets the scale of the previous activity's content, so the screen
 * below shows through. The swipeBackLayout field exists only after a setContentView call, and
 * setCanDragBack and setOnFinishListener rely on it.
 */
package cn.com.jalvimex.biz.core.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.widget.DragMoveBackLayout;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.AppManager;

import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

/**
 * 带侧滑Activity
 */
public class DragSwipeBackActivity extends LifecycleActivity implements DragMoveBackLayout.SwipeBackListener {

    /**
     * Full-size dimming view placed under the swipe layout; its alpha falls as the drag
     * progresses.
     */
    private  View           ivShadow;
    /**
     * Replaced by every setContentView call; the latest instance is the one the public setters
     * configure.
     */
    private DragMoveBackLayout swipeBackLayout;

    @Override
    public void setContentView(int layoutResID) {
        // The container goes in first so that swipeBackLayout exists before the inflated view is
        // added to it.
        super.setContentView(getContainer());
        // Inflating with a null root means the XML root's layout_* attributes are not applied; the
        // view takes the swipe layout's default params from addView.
        View contentView = LayoutInflater.from(this).inflate(layoutResID,null);
        swipeBackLayout.addView(contentView);
    }

    @Override
    public void setContentView(@Nullable View view) {
        super.setContentView(getContainer());
        // The view goes inside the swipe layout rather than straight into the window, so it can be
        // dragged.
        swipeBackLayout.addView(view);
    }

    /**
     * Calls Activity's non-public getActivityOptions and convertToTranslucent through reflection,
     * passing a null listener and the current options. It finds the listener type by scanning
     * Activity's nested classes for a simple name containing TranslucentConversionListener, and
     * the last match wins. Any exception, including a missing method, is printed. On API 30 (R) or
     * later it then falls back to the public setTranslucent(true). This runs on every drag step,
     * not once.
     */
    private void convertActivityToTranslucent() {
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(this);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(this, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setTranslucent(true);
            }
        }
    }

    /**
     * Builds the window root: a FrameLayout whose first child is the shadow view and whose second
     * is a new DragMoveBackLayout, so the swipe layout draws on top of the dim layer. It also
     * replaces the swipeBackLayout and ivShadow fields.
     */
    private View getContainer() {
        FrameLayout frameLayout = new FrameLayout(this);

        swipeBackLayout = new DragMoveBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);

        ivShadow = new View(this);
        ivShadow.setBackgroundColor(ContextCompat.getColor(this, R.color.color_p20000000));

        // -1 is MATCH_PARENT for both sizes, so the shadow fills the frame.
        frameLayout.addView(ivShadow, new RelativeLayout.LayoutParams(-1, -1));

        frameLayout.addView(swipeBackLayout);

        return frameLayout;
    }

    //  将上层背景透明，这样透过底部蒙层显示底层的Activity
    private void setBackgroundTransparent() {
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Looks up the activity before this one through AppManager and sets the first child of its
     * content view back to scale 1 on both axes, so the screen revealed under the drag appears
     * unscaled. If there is no previous activity, nothing happens.
     */
    private void setPreActivity() {
        Activity activity = AppManager.getInstance().getPreviousActivity(this);
        if(null != activity){
            ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
            View child = decorView.findViewById(android.R.id.content);
            ViewGroup g = (ViewGroup)child;
            View targetView = g.getChildAt(0);
            if(null != targetView){
                targetView.setScaleX(1F);
                targetView.setScaleY(1F);
            }
        }
    }

    /**
     * Called by the swipe layout as the captured view moves, with alpha = 1 - percent. For percent
     * 0.25 the shadow gets alpha 0.75 and the view is scaled to 75% around the layout's
     * downX/downY point. The shadow receives alpha before clamping, while the scale uses the value
     * clamped to [0, 1], so percent 1.2 gives scale 0.
     */
    @Override
    public void onViewPositionChanged(View mCapturedView, float percent) {
        //设置灰色背景
        float alpha = 1 - percent;
        ivShadow.setAlpha(alpha);

        // A transparent content background plus a translucent window let the activity underneath
        // show through the dimmed layer.
        setBackgroundTransparent();
        convertActivityToTranslucent();
        swipeBackLayout.setBackgroundColor(Color.TRANSPARENT);
        if (alpha >= 1) alpha = 1;
        if (alpha <= 0) alpha = 0;

        mCapturedView.setPivotX(swipeBackLayout.downX);
        mCapturedView.setPivotY(swipeBackLayout.downY);
        mCapturedView.setScaleX(alpha);
        mCapturedView.setScaleY(alpha);

        setPreActivity();
    }

    /**
     * Forwards to the swipe layout, so it must be called after setContentView; before that
     * swipeBackLayout is null and this throws.
     */
    public void setCanDragBack(boolean canDragBack) {
        swipeBackLayout.setEnablePullBack(canDragBack);
    }

    /**
     * Same precondition as setCanDragBack: setContentView must have run first.
     */
    public void setOnFinishListener(DragMoveBackLayout.OnFinishListener finishListener) {
        swipeBackLayout.setOnFinishListener(finishListener);
    }


}
