/*
 * An edit text that hides the platform background and draws its own underline, and that can show a
 * clear icon as its right compound drawable. init reads XML attributes into colours, pixel sizes
 * and the icon. The focus and text callbacks show the icon only while the field is focused and not
 * empty. onTouchEvent clears the text when a release lands in the icon's column, and onDraw paints
 * the line on every frame.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import cn.com.jalvimex.biz.core.R;

public class DiyEditText extends AppCompatEditText {
    /**
     * 删除图标
     */
    private Drawable ic_delete;
    private int  ic_deleteResID;
    /**
     * 点击时的下划线颜色
     */
    private int lineColor_click;
    /**
     * 未点击时的下划线颜色
     */
    private int lineColor_unclick;
    /**
     *当前的下划线颜色
     */
    private int color_2;
    /**
     * 下划线画笔
     */
    private Paint mPaint;
    /**
     * 删除图标位置横坐标
     */
    private int delete_x;
    /**
     * 删除图标位置纵坐标
     */
    private int delete_y;
    /**
     * 删除图标宽
     */
    private int delete_width;
    /**
     * 删除图标高
     */
    private int delete_height;
    /**
     * 下划线到底部位置
     */
    private int linePosition;
    /**
     * 是不是有删除功能
     */
    private boolean is_delete_enabled;

    /**
     * Converts a dp value to pixels with the display density and truncates toward zero. For
     * example, 6 dp at density 2.0 gives 12.
     */
    private int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DiyEditText);
        is_delete_enabled = array.getBoolean(R.styleable.DiyEditText_delete_enabled, false);
        // The icon and its bounds load only when deletion is enabled. With deletion off, ic_delete
        // stays null and the focus and text handlers never touch the compound drawables.
        if(is_delete_enabled) {
            ic_deleteResID = array.getResourceId(R.styleable.DiyEditText_ic_delete, 0);
            ic_delete = getResources().getDrawable(ic_deleteResID);

            // Position and size are read as integers in dp and then converted to pixels; width and
            // height default to 10 dp.
            delete_x = dp2px(context, array.getInteger(R.styleable.DiyEditText_delete_x, 0));
            delete_y = dp2px(context, array.getInteger(R.styleable.DiyEditText_delete_y, 0));
            delete_width = dp2px(context, array.getInteger(R.styleable.DiyEditText_delete_width, 10));
            delete_height = dp2px(context, array.getInteger(R.styleable.DiyEditText_delete_height, 10));

            // setBounds takes left, top, right and bottom edges. With the default x and y of 0,
            // the icon measures delete_width by delete_height, and the touch test later uses this
            // bounds width.
            ic_delete.setBounds(delete_x, delete_y, delete_width, delete_height);
        }

        mPaint = new Paint();
        mPaint.setStrokeWidth(0);
        // Both line colours fall back to the same resource colour when their attributes are
        // absent.
        int bg_id1=context.getResources().getColor(R.color.color_bfbfbf);
        int bg_id2=context.getResources().getColor(R.color.color_bfbfbf);
        lineColor_click = array.getColor(R.styleable.DiyEditText_lineColor_click, bg_id1);
        lineColor_unclick = array.getColor(R.styleable.DiyEditText_lineColor_unclick, bg_id2);
        // color_2 is the colour that onDraw actually applies, and it starts as the unfocused
        // colour.
        color_2=lineColor_unclick;
        mPaint.setColor(color_2);
        linePosition = dp2px(context, array.getInteger(R.styleable.DiyEditText_linePosition, 6));
        // Removing the background drops the platform underline, so only the line drawn in onDraw
        // shows.
        setBackground(null);
    }

    /**
     * The call sets all four compound slots each time, so left, top and bottom are cleared too;
     * passing null for the right slot removes the icon.
     */
    private void setDeleteIconVisible(boolean deleteVisible) {
        setCompoundDrawables(null, null, deleteVisible ? ic_delete : null, null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color_2);

        // The line spans the width at linePosition pixels above the bottom. For example, a height
        // of 100 with linePosition 12 draws it at y 88; getScrollX extends the right end when the
        // text scrolls sideways.
        canvas.drawLine(0, getMeasuredHeight() - linePosition, getMeasuredWidth() + getScrollX(), getMeasuredHeight() - linePosition, mPaint);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if(is_delete_enabled) {
            // Focus alone is not enough. Focusing an empty field leaves the icon hidden until text
            // is typed.
            setDeleteIconVisible(focused && length() > 0);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if(is_delete_enabled) {
            // This callback reports no focus, so hasFocus is checked here to apply the same rule
            // as onFocusChanged.
            setDeleteIconVisible(hasFocus() && text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is tested, and every event still goes to the superclass afterwards, so
        // cursor placement and focus behave as usual.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawableClear = getCompoundDrawables()[2];
            // The hit test covers a horizontal band from the icon's left edge to the inner edge of
            // the right padding, and it ignores the vertical position. For example, width 300,
            // padding 10 and a 30-pixel icon accept x from 260 to 290.
            if (null != drawableClear && event.getX() <= (getWidth() - getPaddingRight())
                    && event.getX() >= (getWidth() - getPaddingRight() - drawableClear.getBounds()
                    .width())) {
                // Emptying the text triggers onTextChanged, which hides the icon again.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public DiyEditText (Context context) {
        super(context);
        init(context, null);
    }

    public DiyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DiyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
