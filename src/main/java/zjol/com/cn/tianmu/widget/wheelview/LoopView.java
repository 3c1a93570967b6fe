/*
 * Draws a vertical wheel picker of strings, shaped like text wrapped around a half cylinder, with
 * the row between two dividers drawn in the center color. setItems turns strings into WheelItem
 * entries. onMeasure then creates the paints and calls computeLayout to derive item height,
 * divider positions and the start index. Touch moves scrollOffset directly, and FlingTask and
 * SmoothSettleTask are scheduled every 10 ms on a single-thread scheduler. onDraw turns
 * scrollOffset into selectedIndex, fills visibleItems and reports state changes to the scroll
 * listener. isLoop chooses between wrapping around the list and clamping at its ends.
 */
package zjol.com.cn.tianmu.widget.wheelview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.tianmu.R;

/**
 * 滚轮
 */
public class LoopView extends View {

    public static final int STATE_IDLE = 0; // 闲置状态
    public static final int STATE_POSITION_SET = 1; // 位置设置
    public static final int STATE_FLINGING = 2; // 正在被甩动
    public static final int STATE_SETTLING = 3; // 滚动到位设定
    private static final float DEFAULT_LINE_SPACING = 1.0F;
    /**
     * Already in pixels. For example, at density 3 the default is 45.
     */
    private static final int DEFAULT_TEXT_SIZE = (int) (15 * Resources.getSystem().getDisplayMetrics().density);//文字大小默认15dp
    private static final int DEFAULT_VISIBLE_COUNT = 9;//默认可见条目数

    float lineSpacing;
    boolean isLoop;
    int itemsVisibleCount;
    int viewHeight;
    int itemHeight;
    int centerY;
    int firstDividerY;
    int secondDividerY;
    int centerTextColor;
    int dividerTextColor;
    int textHeight;
    int textSize;
    private int paddingLeft;
    private int paddingRight;
    int viewWidth;
    int outerTextColor;
    /**
     * Holds -1 until computeLayout picks a default start index.
     */
    int initPosition;
    int selectedIndex;
    /**
     * Pixels scrolled away from initPosition. Moving a finger up makes it larger, and each
     * itemHeight * lineSpacing pixels equals one item.
     */
    int scrollOffset;
    int itemOffset;
    /**
     * Arc length of half the wheel, viewHeight * π / 2. onDraw divides by it to turn a pixel
     * offset into an angle between 0 and π.
     */
    int halfCircumference;
    private float lastTouchY;
    private float textScaleX = 1.05F;
    private Paint outerPaint;
    private Paint centerPaint;
    private Paint dividerPaint;
    OnWheelListener listener;
    LoopScrollListener scrollListener;
    List<WheelItem> items;

    int previousState = STATE_IDLE;
    /**
     * Starting as POSITION_SET while previousState is IDLE makes the first onDraw report one
     * transition to the scroll listener.
     */
    int state = STATE_POSITION_SET;

    // 滚动任务调度
    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    Handler handler;

    // 手势事件检测器
    private GestureDetector gestureDetector;
    private int flingOffset = 0;
    private ScheduledFuture<?> scheduledFuture;
    long touchDownTime = 0;

    // 文字边界
    private Rect textBounds = new Rect();

    // 显示数据集合
    HashMap<Integer, WheelItem> visibleItems;
    // 文字样式
    private Typeface typeface = Typeface.MONOSPACE;
    // 上下文
    private Context context;

    public enum ACTION {
        CLICK, FLING, DRAG
    }

    public LoopView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    public LoopView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context, attr);
    }

    public LoopView(Context context) {
        super(context);
        init(context, null);
    }

    private void setState(int state) {
        if (state == this.state) {
            return;
        }
        // 平滑滚动消息未处理完时不切换状态
        if (handler.hasMessages(2001)) {
            return;
        }
        previousState = this.state;
        this.state = state;

    }

    /**
     * Draws the text of the slot at baseline getDrawingY on a canvas that onDraw has already
     * translated and scaled for that slot.
     */
    private void drawCenterItem(Canvas canvas, int position) {
        canvas.drawText(
                visibleItems.get(position).text,
                getTextX(visibleItems.get(position).text, outerPaint, textBounds),
                getDrawingY(),
                centerPaint);
    }

    private void drawOuterItem(Canvas canvas, int position) {
        canvas.drawText(
                visibleItems.get(position).text,
                getTextX(visibleItems.get(position).text, outerPaint, textBounds),
                getDrawingY(),
                outerPaint);
    }

    /**
     * Centers the scaled text width between paddingLeft and viewWidth, which already excludes
     * paddingRight. For example, viewWidth 380, paddingLeft 20 and bounds width 100 give a width
     * of 105 and x = (380 - 20 - 105) / 2 + 20 = 147.
     */
    private int getTextX(String text, Paint paint, Rect rect) {
        paint.getTextBounds(text, 0, text.length(), rect);
        int centerWidth = (int) (rect.width() * textScaleX);
        return (viewWidth - paddingLeft - centerWidth) / 2 + paddingLeft;
    }

    /**
     * 初始化字段
     * Context 上下文
     * AttributeSet 自定义属性集
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        handler = new MessageHandler(this);

        gestureDetector = new GestureDetector(context, new GestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoopView);
        if (typedArray != null) {
            // The default is already in pixels, so only a value given in XML is multiplied by the
            // density. For example, 16 at density 3 becomes 48.
            textSize = typedArray.getInteger(R.styleable.LoopView_awv_textsize, DEFAULT_TEXT_SIZE);
            if (typedArray.hasValue(R.styleable.LoopView_awv_textsize)) {
                textSize *= Resources.getSystem().getDisplayMetrics().density;
            }
            lineSpacing = typedArray.getFloat(R.styleable.LoopView_awv_lineSpace, DEFAULT_LINE_SPACING);
            centerTextColor = typedArray.getInteger(R.styleable.LoopView_awv_centerTextColor, 0xff313131);
            outerTextColor = typedArray.getInteger(R.styleable.LoopView_awv_outerTextColor, 0xffafafaf);
            dividerTextColor = typedArray.getInteger(R.styleable.LoopView_awv_dividerTextColor, 0x00000000);
            itemsVisibleCount = typedArray.getInteger(R.styleable.LoopView_awv_itemsVisibleCount, DEFAULT_VISIBLE_COUNT);
            // An even count has no single middle row, so it falls back to 9.
            if (itemsVisibleCount % 2 == 0) {
                itemsVisibleCount = DEFAULT_VISIBLE_COUNT;
            }
            isLoop = typedArray.getBoolean(R.styleable.LoopView_awv_isLoop, true);
            typedArray.recycle();
        }

        visibleItems = new HashMap<>();
        scrollOffset = 0;

        // -1 表示尚未设置，由 computeLayout 确定初始位置
        initPosition = -1;
    }

    /**
     * Places the baseline so the text sits vertically centered in the item. For example,
     * itemHeight 58 and textHeight 20 give 58 - 19 = 39.
     */
    private int getDrawingY() {
        if (itemHeight > textHeight) {
            return itemHeight - (itemHeight - textHeight) / 2;
        } else {
            return itemHeight;
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // Each paint is created once; the color, size and typeface setters later update the
        // existing paints in place.
        if (outerPaint == null) {
            outerPaint = new Paint();
            outerPaint.setColor(outerTextColor);
            outerPaint.setAntiAlias(true);
            outerPaint.setTypeface(typeface);
            outerPaint.setTextSize(textSize);
        }

        if (centerPaint == null) {
            centerPaint = new Paint();
            centerPaint.setColor(centerTextColor);
            centerPaint.setAntiAlias(true);
            // Only the center paint gets the horizontal text scale.
            centerPaint.setTextScaleX(textScaleX);
            centerPaint.setTypeface(typeface);
            centerPaint.setTextSize(textSize);
        }

        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerTextColor);
            dividerPaint.setAntiAlias(true);
        }

    }

    private void logMethodStackTrace(String methodName) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StringBuilder data = new StringBuilder("printMethodStackTrace ").append(methodName).append(" ");

        for (int i = trace.length - 1; i >= 4; i--) {
            StackTraceElement ste = trace[i];
            data.append(String.format("%s(%d).%s", ste.getFileName(), ste.getLineNumber(), ste.getMethodName()));
            if (i > 4) {
                data.append("-->");
            }
        }
        Log.i("printMethodStackTrace", data.toString());
    }

    /**
     * 计算布局尺寸
     */
    private void computeLayout() {

        // Geometry stays unset until there are items and a nonzero measured size. That is why both
        // onMeasure and setItems call this method.
        if (items == null || items.isEmpty()) {
            return;
        }
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        // From here on, viewWidth is the right edge of the content area and serves as the right
        // bound for dividers and clips.
        viewWidth = viewWidth - paddingRight;

        // The text height comes from a fixed two-character sample rather than from the items.
        centerPaint.getTextBounds("星期", 0, 2, textBounds);
        textHeight = textBounds.height();
        // Example: viewHeight 300 gives halfCircumference 471. With 9 visible items and spacing 1,
        // itemHeight is 471 / 8 = 58, centerY is 150 and the dividers fall at 121 and 179.
        halfCircumference = (int) (viewHeight * Math.PI / 2);

        // 初始化项高
        itemHeight = (int) (halfCircumference / ((itemsVisibleCount - 1) * lineSpacing));

        // 初始化半径
        centerY = viewHeight / 2;

        // 计算中线
        firstDividerY = (int) ((viewHeight - itemHeight * lineSpacing) / 2f);
        secondDividerY = (int) ((viewHeight + itemHeight * lineSpacing) / 2f);

        // Picks a default only when none was set. A looping list of 5 starts at (5 + 1) / 2 = 3; a
        // non-looping list starts at 0.
        if (initPosition == -1) {

            if (isLoop) {
                initPosition = (items.size() + 1) / 2;
            } else {
                initPosition = 0;
            }
        }
        selectedIndex = initPosition;
    }

    public void cancelScheduledTask() {
        // cancel(true) interrupts a task that is running. The state drops to IDLE only when a task
        // was actually present.
        if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
            setState(STATE_IDLE);
        }
    }

    /**
     * Each WheelItem keeps its position in the source list as its index.
     */
    public List<WheelItem> buildItems(List<String> items) {
        List<WheelItem> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            list.add(new WheelItem(i, items.get(i)));
        }
        return list;
    }

    public final int getSelectedItem() {
        return selectedIndex;
    }

    protected final void notifySelectionDelayed() {
        if (listener != null) {
            // The SelectionNotifier runs on the UI thread 200 ms later, and only when a listener
            // is set.
            postDelayed(new SelectionNotifier(this), 200L);
        }
    }

    protected final void startFling(float velocityY) {
        cancelScheduledTask();
        // The first run is immediate, and each later run starts 10 ms after the previous one ends.
        scheduledFuture = scheduler.scheduleWithFixedDelay(
                new FlingTask(this, velocityY),
                0,
                10,
                TimeUnit.MILLISECONDS
        );
        setState(STATE_FLINGING);
    }

    public void disableLoop() {
        isLoop = false;
    }

    void startSettle(ACTION action) {
        cancelScheduledTask();
        if (action == LoopView.ACTION.FLING || action == LoopView.ACTION.DRAG) {
            // Brings the offset into the range 0 to one item even when scrollOffset is negative,
            // then snaps to the nearer item boundary. With an item of 58, scrollOffset 130 gives
            // 14 and a move of -14; scrollOffset -130 gives 44 and a move of +14.
            float itemOffsetF = (scrollOffset % (lineSpacing * itemHeight) + (lineSpacing * itemHeight)) % (lineSpacing * itemHeight);
            flingOffset = (int) itemOffsetF;
            if (flingOffset > (lineSpacing * itemHeight / 2F)) {
                flingOffset = (int) ((lineSpacing * itemHeight) - flingOffset);
            } else {
                flingOffset = -flingOffset;
            }
        }
        // For CLICK, the flingOffset computed from the tap in onTouchEvent is used unchanged.
        scheduledFuture = scheduler.scheduleWithFixedDelay(
                new SmoothSettleTask(this, flingOffset),
                0, 10L,
                TimeUnit.MILLISECONDS
        );
        setState(STATE_SETTLING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null || items.isEmpty()) {
            return;
        }
        // 每项占用的高度
        float changingLineSpacing = itemHeight * lineSpacing;
        // Example: scrollOffset 130 with an item of 58 gives itemOffset 2.
        itemOffset = (int) (scrollOffset / changingLineSpacing);
        // Java's remainder keeps the sign, so the index can fall outside the list here. With
        // initPosition 0 and itemOffset -2 it becomes -2, and in loop mode it wraps to size - 2.
        selectedIndex = initPosition + itemOffset % items.size();

        if (!isLoop) {
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }

            if (selectedIndex > items.size() - 1) {
                selectedIndex = items.size() - 1;
            }
        } else {
            if (selectedIndex < 0) {
                selectedIndex = items.size() + selectedIndex;
            }

            if (selectedIndex > items.size() - 1) {
                selectedIndex = selectedIndex - items.size();
            }
        }

        // The pixel remainder within the current item shifts every slot's angle so motion looks
        // continuous between whole items.
        int scrollOffY = (int) (scrollOffset % (lineSpacing * itemHeight));
        for (int i = 0; i < itemsVisibleCount; i++) {
            // The middle slot, itemsVisibleCount / 2 (4 when 9 are visible), always holds
            // selectedIndex.
            int position = selectedIndex - (itemsVisibleCount / 2 - i);
            if (isLoop) {  //循环模式处理
                while (position < 0) {
                    position = position + items.size();
                }
                while (position > items.size() - 1) {
                    position = position - items.size();
                }
                // In loop mode the slots wrap around the list; otherwise slots beyond either end
                // get an empty WheelItem.
                visibleItems.put(i, items.get(position));
            } else if (position < 0) {  //非循环模式处理
                visibleItems.put(i, new WheelItem());
            } else if (position > items.size() - 1) {
                visibleItems.put(i, new WheelItem());
            } else {
                visibleItems.put(i, items.get(position));
            }
        }
        // 第一根线和第二根线的偏移坐标
        canvas.drawLine(paddingLeft, firstDividerY, viewWidth, firstDividerY, dividerPaint);
        canvas.drawLine(paddingLeft, secondDividerY, viewWidth, secondDividerY, dividerPaint);
        for (int i = 0; i < itemsVisibleCount; i++) {
            canvas.save();
            // Slot i sits at i * itemSpacing - scrollOffY along the arc. With scrollOffY 0, 9
            // slots and item 58 on an arc of 471, slot 0 lies exactly at 0 and is skipped, while
            // slots 1 to 8 stay below π and are drawn.
            final double radian = ((i * changingLineSpacing) - scrollOffY) * Math.PI / halfCircumference;
            if (radian >= Math.PI || radian <= 0) {
                // 超出 0~180 度范围的项不绘制
                canvas.restore();
            } else {
                // Projects the arc position onto the screen by subtracting the cosine term from
                // the center and half the item's projected height. The scale by the sine on the
                // next lines then flattens items near the top and bottom.
                int offsetY = (int) (centerY - (centerY * Math.cos(radian)) - ((Math.sin(radian) * itemHeight) / 2D));
                canvas.translate(0.0F, offsetY);
                canvas.scale(1.0F, (float) Math.sin(radian));
                // An item crossing the upper divider is split: the part above is drawn with the
                // outer paint and the rest with the center paint. The lower divider below mirrors
                // this.
                if (offsetY <= firstDividerY && itemHeight + offsetY >= firstDividerY) {
                    // 第一条line
                    canvas.save();
                    canvas.clipRect(0, 0, viewWidth, firstDividerY - offsetY);
                    drawOuterItem(canvas, i);
                    canvas.restore();

                    canvas.save();
                    canvas.clipRect(0, firstDividerY - offsetY, viewWidth, (int) (changingLineSpacing));
                    drawCenterItem(canvas, i);
                    canvas.restore();
                } else if (offsetY <= secondDividerY && itemHeight + offsetY >= secondDividerY) {
                    // 第二条line
                    canvas.save();
                    canvas.clipRect(0, 0, viewWidth, secondDividerY - offsetY);
                    drawCenterItem(canvas, i);
                    canvas.restore();

                    canvas.save();
                    canvas.clipRect(0, secondDividerY - offsetY, viewWidth, (int) (changingLineSpacing));
                    drawOuterItem(canvas, i);
                    canvas.restore();
                } else if (offsetY >= firstDividerY && itemHeight + offsetY <= secondDividerY) {
                    // 中心项目。
                    canvas.clipRect(0, 0, viewWidth, (int) changingLineSpacing);
                    // Only an item lying wholly between the two dividers is drawn entirely in the
                    // center color.
                    drawCenterItem(canvas, i);
                } else {
                    // 其他项目。
                    canvas.clipRect(0, 0, viewWidth, (int) changingLineSpacing);
                    drawOuterItem(canvas, i);
                }
                canvas.restore();
            }
        }

        // A state change is reported once, on the next draw after setState, together with the
        // current selection and offset.
        int oldState = previousState;
        if (state != previousState) {
            previousState = state;
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(this, getSelectedItem(), oldState, state, scrollOffset);
            }
        }
        // While flinging or settling, the listener hears about every frame.
        if (state == STATE_FLINGING || state == STATE_SETTLING) {
            if (scrollListener != null) {
                scrollListener.onScrolling(this, getSelectedItem(), state, scrollOffset);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Paints must exist before computeLayout, because it measures text with centerPaint.
        initPaints();
        computeLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detached view shuts its scheduler down, so a reattached view needs a fresh one before
        // any fling or settle can be scheduled.
        if (scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // shutdownNow also interrupts a running fling or settle task.
        scheduler.shutdownNow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first; its result decides later whether the
        // release starts a settle.
        boolean ret = gestureDetector.onTouchEvent(event);
        final float itemHeightF = itemHeight * lineSpacing;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                // A finger landing on the wheel stops any motion in progress.
                cancelScheduledTask(); // 取消正在执行的滚动任务
                lastTouchY = event.getRawY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the move events while the wheel is
                    // being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive distance, which raises scrollOffset and
                // the selected index.
                float moveDistance = lastTouchY - event.getRawY();
                lastTouchY = event.getRawY();
                scrollOffset = (int) (scrollOffset + moveDistance);
                if (!isLoop) {
                    // Without looping, the offset is clamped to the first and last items. For
                    // example, initPosition 2, 5 items and an item of 58 give a range of -116 to
                    // 116.
                    float top = -initPosition * itemHeightF;
                    float bottom = (items.size() - 1 - initPosition) * itemHeightF;
                    if (scrollOffset < top) {
                        scrollOffset = (int) top;
                    } else if (scrollOffset > bottom) {
                        scrollOffset = (int) bottom;
                    }
                }
                // The state reads FLINGING during a plain drag as well.
                setState(STATE_FLINGING);
                break;
            case MotionEvent.ACTION_UP:
            default:
                // When the detector reports the event as handled, no settle is started here.
                if (!ret) {
                    // Turns the touch y into a slot by taking the arc length from the top with
                    // acos and adding half an item. A tap at the center with centerY 150 and an
                    // item of 58 gives (235.6 + 29) / 58, which is slot 4; a tap at y 0 gives slot
                    // 0.
                    int index = (int) ((Math.acos((centerY - event.getY()) / centerY) * centerY + itemHeightF / 2) / itemHeightF);
                    float position = (scrollOffset % itemHeightF + itemHeightF) % itemHeightF;
                    // This is the distance that brings the tapped slot to the middle. Slot 0 with
                    // 9 visible items and a remainder of 14 gives -4 * 58 - 14 = -246.
                    flingOffset = (int) ((index - itemsVisibleCount / 2) * itemHeightF - position);
                    // A press longer than 120 ms counts as a drag and snaps to the nearest item; a
                    // shorter one settles by the tap distance.
                    if (System.currentTimeMillis() - touchDownTime > 120) {
                        startSettle(ACTION.DRAG);
                    } else {
                        startSettle(ACTION.CLICK);
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Redraws after every event and always consumes it.
        invalidate();
        return true;
    }

    /**
     * 滚轮显示的文字颜色
     */
    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
        if (centerPaint != null) {
            centerPaint.setColor(centerTextColor);
        }
    }

    /**
     * 设置当前位置
     */
    public void setCurrentPosition(int position) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int size = items.size();
        // Ignores positions out of range or equal to the current selection. Otherwise the offset
        // is reset to 0, so the next draw selects exactly the given position.
        if (position >= 0 && position < size && position != getSelectedItem()) {
            initPosition = position;
            scrollOffset = 0;
            flingOffset = 0;
            setState(STATE_POSITION_SET);
            invalidate();
        }
    }

    /**
     * 设置分线颜色
     */
    public void setDividerColor(int dividerColor) {
        this.dividerTextColor = dividerColor;
        if (dividerPaint != null) {
            dividerPaint.setColor(dividerTextColor);
        }
    }

    /**
     * 设置初始位置
     *
     * @param initPosition Position
     */
    public final void setInitPosition(int initPosition) {
        // A negative value becomes 0. A value at or past the item count, or any value before items
        // exist, leaves initPosition unchanged. scrollOffset is not reset here.
        if (initPosition < 0) {
            this.initPosition = 0;
        } else {
            if (items != null && items.size() > initPosition) {
                this.initPosition = initPosition;
            }
        }
    }

    /**
     * 设置项目
     */
    public final void setItems(List<String> items) {
        // Recomputes the layout at once, so a view that has already been measured gets its item
        // geometry without waiting for another measure.
        this.items = buildItems(items);
        computeLayout();
        invalidate();
    }

    /**
     * 设置项显示
     */
    public void setItemsVisibleCount(int count) {
        // Even counts are ignored. itemHeight keeps its old value until computeLayout runs again.
        if (count % 2 == 0) {
            return;
        } else {
            if (count != itemsVisibleCount) {
                itemsVisibleCount = count;
                visibleItems = new HashMap<Integer, WheelItem>();
            }
        }
    }

    /**
     * 线的行间距（线的线性距离为原始距离的间距）
     */
    public void setLineSpacingMultiplier(float multiplier) {
        // Values of 1 or less are ignored, so the spacing never drops below one item height.
        if (multiplier > 1.0F) {
            lineSpacing = multiplier;
        }
    }

    /**
     * 设置选择的监听
     */
    public final void setListener(OnWheelListener onWheelListener) {
        listener = onWheelListener;
    }

    /**
     * 设置滚动监听
     */
    public final void setOnItemScrollListener(LoopScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 滚轮显示值的外部文本颜色
     */
    public void setOuterTextColor(int OuterTextColor) {
        this.outerTextColor = OuterTextColor;
        if (outerPaint != null) {
            outerPaint.setColor(outerTextColor);
        }
    }

    /**
     * 设置中心文字的横向缩放
     *
     * @param scaleX
     */
    @Override
    public void setScaleX(float scaleX) {
        // Overrides View.setScaleX without calling super, so the view itself is not scaled.
        // getTextX uses the new value at once, while centerPaint picks it up only when initPaints
        // creates it.
        this.textScaleX = scaleX;
    }

    /**
     * 设置文本大小
     */
    public final void setTextSize(float size) {
        if (size > 0.0F) {
            // The size is taken in dp and converted with the context density. textHeight is
            // recomputed only by computeLayout.
            textSize = (int) (context.getResources().getDisplayMetrics().density * size);

            if (outerPaint != null) {
                outerPaint.setTextSize(textSize);
            }

            if (centerPaint != null) {
                centerPaint.setTextSize(textSize);
            }
        }
    }

    /**
     * 设置字体
     */
    public void setTypeface(Typeface font) {
        // Stored for paints created later and applied to any paints that already exist.
        typeface = font;
        if (outerPaint != null) {
            outerPaint.setTypeface(typeface);
        }
        if (centerPaint != null) {
            centerPaint.setTypeface(typeface);
        }
    }


    /**
     * 滚轮条目
     */
    class WheelItem {
        private int index;
        private String text;

        /**
         * Used with empty text for slots that lie outside the list when looping is off.
         */
        public WheelItem() {
            text = "";
        }

        public WheelItem(int index, String text) {
            this.index = index;
            this.text = text;
        }

    }

}
