package com.jalvimex.video.editor.widget.subtitle;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touches on one view into drag callbacks: start on down, each move with the distance since
 * the last event (raw screen coordinates, so the view's own movement does not feed back), end on up or
 * cancel.
 */
public class TouchDragHelper implements View.OnTouchListener {

    public interface TouchDragListener {
        void onDragStart(View dragView);

        void onDragMove(View dragView, float dx, float dy);

        void onDragEnd(View dragView);
    }

    private TouchDragListener touchDragListener;
    private float lastX;
    private float lastY;

    public TouchDragHelper(View view) {
        view.setOnTouchListener(this);
    }

    public void setTouchDragListener(TouchDragListener touchDragListener) {
        this.touchDragListener = touchDragListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (touchDragListener != null) touchDragListener.onDragStart(v);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (touchDragListener != null) touchDragListener.onDragMove(v, dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchDragListener != null) touchDragListener.onDragEnd(v);
                return true;
            default:
                return false;
        }
    }
}
