/*
 * Keeps one boolean state that onDraw turns into track colour and thumb position. Clicks go
 * through setState, which always notifies the listener, while setStateWithoutCallback only redraws
 * when the value differs. onMeasure asks for 44 by 26 dp plus padding.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap flips the state and reports it
 * with isUserTouch true; setStateWithoutCallback changes the state without telling the listener.
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    /**
     * Starts false, so a new switch is off.
     */
    private boolean state;
    private OnSwitchStateChangeListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> setState(!state, true));
    }

    public boolean getState() {
        return state;
    }

    /**
     * Shows the given state without calling the listener, for states that come from storage or the
     * server.
     */
    public void setStateWithoutCallback(boolean state) {
        // Skips the redraw when the value is unchanged; the listener is called in neither case.
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies even when the new state equals the old one, though clicks always pass the opposite.
     */
    private void setState(boolean state, boolean isUserTouch) {
        this.state = state;
        invalidate();
        if (listener != null) {
            listener.onSwitchStateChange(this, state, isUserTouch);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize lets an exact or smaller parent size win, e.g. at density 2 the wish is 88
        // by 52 px plus padding.
        int width = resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (26 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Nothing is drawn when padding leaves no room.
        if (right <= left || height <= 0) {
            return;
        }
        trackRect.set(left, top, right, bottom);
        paint.setColor(ContextCompat.getColor(getContext(), state ? R.color.color_main : R.color.color_dddddd));
        // A corner radius of half the height turns the track into a pill.
        canvas.drawRoundRect(trackRect, height / 2, height / 2, paint);
        // For a 52 px track the inset is 4 and the radius 22, so the thumb centre sits 26 px from
        // the left edge when off or from the right edge when on.
        float inset = height / 13f;
        float radius = height / 2 - inset;
        float cx = state ? right - inset - radius : left + inset + radius;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        canvas.drawCircle(cx, top + height / 2, radius, paint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(@NonNull SwitchView view, boolean isOn, boolean isUserTouch);
    }
}
