package cn.com.jalvimex.biz.core.utils;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes taps on the empty parts of a RecyclerView (margins and gaps, where no item is under the
 * finger) to a click listener, so the list does not swallow taps meant for the view around it.
 */
public class RecyclerMarginClickHelper {

    @SuppressLint("ClickableViewAccessibility")
    public static void setOnMarginClickListener(@NonNull RecyclerView recyclerView, @NonNull View.OnClickListener listener) {
        GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                if (recyclerView.findChildViewUnder(e.getX(), e.getY()) == null) {
                    listener.onClick(recyclerView);
                    return true;
                }
                return false;
            }
        });
        recyclerView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
    }
}
