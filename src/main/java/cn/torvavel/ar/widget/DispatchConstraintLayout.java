/*
 * Passes each touch event to an optional View.OnTouchListener before the ConstraintLayout's normal
 * dispatch, letting outside code observe every gesture over this layout and its children.
 */
package cn.torvavel.ar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DispatchConstraintLayout extends ConstraintLayout {
    public interface DispatchTouchInterface{
        void onDispatchTouch(MotionEvent interceptor);
    }
    public View.OnTouchListener   onDispatchTouchInterface;
    public DispatchConstraintLayout(Context context) {
        super(context);
    }

    public DispatchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event first, including ones a child later consumes; its return
        // value is ignored, so it cannot stop delivery.
        if (onDispatchTouchInterface!=null)onDispatchTouchInterface.onTouch(this,ev);
        return super.dispatchTouchEvent(ev);
    }
    public void setDispatchTouchInterface(View.OnTouchListener dispatchTouchInterface) {
        this.onDispatchTouchInterface = dispatchTouchInterface;
    }
}
