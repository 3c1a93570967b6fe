/*
 * Draws a row of random-height vertical bars that looks like an audio waveform and colors them by
 * x positions set from outside. Bars whose right edge falls outside the decorate range get the
 * decorate color. Inside it, bars up to the played position get the played color and the rest the
 * track color. The bars are rebuilt with new random heights on every size change, sized from the
 * layout width less the stored paddings. A callback runs after each draw.
 */
package cn.com.jalvimex.music.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalvimex.music.R;

import com.selrovel.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SoundTrackView extends View {

    public static final String DEFAULT_TRACK_COLOR = "#969696";
    public static final String DEFAULT_PLAYED_COLOR = "#ff105a";
    public static final String DEFAULT_DECORATE_COLOR = "#EAEAEA";
    private int trackColor, playedColor, decorateColor;
    private int trackWidth, gapWidth;
    private Paint paint;
    private List<RectF> bars;
    private int viewHeight;
    /**
     * Width available for bars, computed in onSizeChanged.
     */
    private int trackAreaWidth;
    private DrawCompletedCallback drawCallback;
    private int scrollX;
    private int paddingLeft;
    private int paddingRight;
    // 已播放颜色的绘制边界
    private int musicProcessX;
    /**
     * x range in the view's own coordinates where bars keep their normal colors; bars ending at or
     * beyond either end use decorateColor.
     */
    private int decorateStart;
    private int decorateEnd;
    private int musicPlayLength;

    public SoundTrackView(Context context) {
        this(context, null);
    }

    public SoundTrackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundTrackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SoundTrackView);
        trackColor = ta.getColor(R.styleable.SoundTrackView_track_color, Color.parseColor(DEFAULT_TRACK_COLOR));
        playedColor = ta.getColor(R.styleable.SoundTrackView_track_played_color, Color.parseColor(DEFAULT_PLAYED_COLOR));
        // Width of one bar and of the gap after it; both default to 2 dp.
        trackWidth = (int) ta.getDimension(R.styleable.SoundTrackView_track_width, dpToPx(2));
        gapWidth = (int) ta.getDimension(R.styleable.SoundTrackView_track_gap_width, dpToPx(2));
        decorateColor = ta.getColor(R.styleable.SoundTrackView_track_decorate_color, Color.parseColor(DEFAULT_DECORATE_COLOR));
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Bars are filled rectangles, so their width comes from each RectF, not from the stroke
        // width.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(trackWidth);
        paint.setColor(trackColor);

    }

    /**
     * Redraws so the coloring follows the parent's scroll.
     */
    public void setDecorateRange(int start, int end) {
        decorateStart = start;
        decorateEnd = end;
        invalidate();
    }

    /**
     * Only stores the values, which take effect at the next size change, so they must be set
     * before it.
     */
    public void setPadding(int left, int right) {
        paddingLeft = left;
        paddingRight = right;
    }

    public int getMusicProcessX() {
        return musicProcessX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < bars.size(); i++) {

            // The test uses each bar's right edge, so a bar ending exactly at decorateStart or
            // decorateEnd counts as outside.
            if (bars.get(i).right <= decorateStart || bars.get(i).right >= decorateEnd) {
                paint.setColor(decorateColor);
            } else {
                // Inside the range, a bar counts as played once its right edge is at or before
                // musicProcessX.
                if (bars.get(i).right <= musicProcessX) {
                    paint.setColor(playedColor);
                } else {
                    paint.setColor(trackColor);
                }
            }
            canvas.drawRect(bars.get(i), paint);
        }
        // Runs after every draw, not just the first.
        if (drawCallback != null) {
            drawCallback.onDrawCompleted();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // An explicit layout width takes precedence over w, so the bar count follows the width the
        // parent sets through layout params, less both paddings and 2 dp.
        super.onSizeChanged(w, h, oldw, oldh);
        // 音轨区域的宽度
        trackAreaWidth = (getLayoutParams().width >= 0 ? getLayoutParams().width : w) - paddingRight - paddingLeft - DisplayUtils.dp2px(2.0F);
        requestLayout();
        viewHeight = h;
        // 能画音轨的总的宽度
        int drawTrackWidth = trackAreaWidth;
        // Whole bars only: a 600 px area with 6 px bars and 6 px gaps gives 600 / 12 = 50 bars at
        // x 0, 12, 24 and so on, and any remainder stays empty.
        int barCount = drawTrackWidth / (trackWidth + gapWidth);
        bars = new ArrayList<>();
        float startX = 0;

        for (int i = 0; i < barCount; i++) {
            // Heights run from a third of the view height plus 1 up to just under the full height
            // plus 1, and each bar is centered vertically.
            float barHeight = viewHeight * 1.0f / 3 + new Random().nextFloat() * viewHeight * 2.0f / 3 + 1;
            float startY = (viewHeight - barHeight) / 2f;
            float endY = (viewHeight + barHeight) / 2f;
            float endX = startX + trackWidth;
            RectF bar = new RectF(startX, startY, endX, endY);
            bars.add(bar);

            startX += trackWidth + gapWidth;
        }

    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // Keeps the last requested x in a field as well as in View's own scroll state.
        scrollX = x;
    }

    public void setDrawCompletedCallback(DrawCompletedCallback drawCallback) {
        this.drawCallback = drawCallback;
    }

    public interface DrawCompletedCallback {
        void onDrawCompleted();
    }

    public void setMusicPlayLength(int musicPlayLength) {
        this.musicPlayLength = musicPlayLength;
    }

    /**
     * Called from ScrollSoundTrackView.setPlayProgress, and redraws so the played color advances.
     */
    public void setMusicProcessX(int musicProcessX) {
        this.musicProcessX = musicProcessX;
        invalidate();
    }
}
