/*
 * Lets the user drag a long waveform child behind a fixed window to pick a segment of maxDuration
 * length from a piece of musicLength length, both in the same unit. Measuring maps the window
 * width to maxDuration and sizes the first SoundTrackView child to cover the whole piece at that
 * scale. It then scrolls the child so the window starts at playedPosition. Touch moves scroll the
 * child, clamp at both ends and report the segment start; release reports start and end. A 2 dp
 * bar drawn over the children marks the window's left edge.
 */
package cn.com.jalvimex.music.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.music.R;

import com.selrovel.core.utils.DisplayUtils;

public class ScrollSoundTrackView extends LinearLayout {

    /**
     * Insets of the selection window, read from attributes with a 20 dp default. paddingLeft also
     * offsets every scroll-to-time calculation.
     */
    private int paddingLeft;
    private int paddingRight = 0;

    private Paint paint;
    private int totalWidth;
    private Rect trackRect = new Rect();
    private Rect progressRect = new Rect();
    private ScrollCallback callback;
    private int lastTouchX;
    /**
     * musicLength and maxDuration share one unit. maxDuration starts from the upload limit in
     * initPaint and is replaced by setMusicInfo.
     */
    private int musicLength = 0;
    // 设置的拖动条长度
    private int maxDuration = 0;
    private int progressX = 0;
    private int playedPosition;
    /**
     * Segment start for the current touch event; -1 means it has not been set for this event.
     */
    private int currentPosition = -1;

    private SoundTrackView soundTrack;

    public ScrollSoundTrackView(Context context) {
        this(context, null);
    }

    public ScrollSoundTrackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollSoundTrackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ScrollSoundTrackView);
        this.paddingLeft = (int) array.getDimension(R.styleable.ScrollSoundTrackView_paddingLeft, DisplayUtils.dp2px(20.0F));
        this.paddingRight = (int) array.getDimension(R.styleable.ScrollSoundTrackView_paddingRight, DisplayUtils.dp2px(20.0F));
        array.recycle();

        initPaint();

    }

    /**
     * Adds back paddingLeft and the 2 dp bar, because scroll offset -(paddingLeft + 2dp) is time
     * 0. Example: window width 300 and maxDuration 60, with scrollX + paddingLeft + 2dp = 100,
     * give 100 * 60 / 300 = 20.
     */
    private int scrollXToTime(int scrollX) {
        progressX = (int) (((float) scrollX + paddingLeft + DisplayUtils.dp2px(2.0F)) * maxDuration / trackRect.width());
        return progressX;
    }

    private void updateTrackWidth() {
        // Child width is pixels per unit times musicLength, plus twice paddingLeft and the 2 dp
        // bar. Example: window width 300, maxDuration 60 and musicLength 180 give 300 / 60 * 180 =
        // 900 before the extras.
        totalWidth = (int) ((float) trackRect.width() / maxDuration * musicLength) + paddingLeft * 2 + DisplayUtils.dp2px(2.0F);
        ViewGroup.LayoutParams params = soundTrack.getLayoutParams();
        params.width = totalWidth;
        soundTrack.setLayoutParams(params);

        // Makes the child visible again after its next draw; setMusicInfo hides it first.
        soundTrack.setDrawCompletedCallback(new SoundTrackView.DrawCompletedCallback() {
            @Override
            public void onDrawCompleted() {
                soundTrack.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Uses the configured limit, but never less than 60.
        maxDuration = Math.max(PersonalConfigTaskManager.getInstance().getUploadLimitTime(), 60);
    }

    private int timeToX(int time) {
        // Maps a time to an x on the child by the ratio of totalWidth to musicLength, so
        // musicLength must be non-zero.
        return (int) ((float) time * totalWidth / musicLength);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the window tint and the 2 dp progress bar sit on top of the
        // waveform.
        super.dispatchDraw(canvas);
        paint.setColor(Color.parseColor("#66F1F2F4"));
        canvas.drawRect(trackRect, paint);
        paint.setColor(getResources().getColor(R.color.color_333333));
        // 进度条
        canvas.drawRect(progressRect, paint);


    }

    /**
     * Stores the values and requests a layout. The scale, child width and initial scroll are all
     * recomputed in onMeasure.
     */
    public void setMusicInfo(int musicLength, int maxDuration, int playedPosition) {
        this.musicLength = musicLength;
        this.maxDuration = maxDuration;
        this.playedPosition = playedPosition;
        // 先让音轨条不可见
        if (soundTrack != null) {
            soundTrack.setVisibility(View.INVISIBLE);
        }
        requestLayout();
    }

    public void setPlayProgress(int progress) {
        if (soundTrack != null) {
            // Converts the time to an x on the child, which uses it to color played bars.
            soundTrack.setMusicProcessX(timeToX(progress));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        // The window spans the width between the two paddings and the full height; the progress
        // bar is its first 2 dp.
        trackRect.left = paddingLeft;
        trackRect.right = getMeasuredWidth() - paddingRight;
        trackRect.top = 0;
        trackRect.bottom = getMeasuredHeight();
        progressRect.left = paddingLeft;
        progressRect.right = progressRect.left + DisplayUtils.dp2px(2.0F);
        progressRect.top = 0;
        progressRect.bottom = getMeasuredHeight();
        // Takes the first SoundTrackView child. At least one must exist, because the lines after
        // the loop use it unconditionally.
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) instanceof SoundTrackView) {
                soundTrack = (SoundTrackView) getChildAt(i);
                soundTrack.setPadding(paddingLeft, paddingRight);
                break;
            }
        }
        soundTrack.setMusicPlayLength(trackRect.width());

        soundTrack.setVisibility(View.VISIBLE);
        // A non-positive maxDuration becomes 60 before it is used as a divisor.
        if (maxDuration <= 0) {
            maxDuration = 60;
        }
        updateTrackWidth();
        // Pixel offset of playedPosition at the window's scale, e.g. 20 * 300 / 60 = 100. The
        // scroll subtracts paddingLeft and 2 dp so the window starts there, and the decorate range
        // covers the window width from that offset.
        int marginLeft = playedPosition * trackRect.width() / maxDuration;
        soundTrack.scrollTo(marginLeft - paddingLeft - DisplayUtils.dp2px(2.0F), 0);
        soundTrack.setDecorateRange(marginLeft, trackRect.width() + marginLeft - DisplayUtils.dp2px(2.0F));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the whole piece fits in the window there is nothing to scroll, but the gesture is
        // still consumed.
        if (musicLength <= maxDuration) {
            return true;
        }
        int curX = (int) event.getX();
        int action = event.getAction();
        int tempX;
        // Reset on every event, so a value set by a clamp applies only to this event.
        currentPosition = -1;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = curX;
                break;
            case MotionEvent.ACTION_MOVE:
                // The new scroll is the old one plus the finger's movement reversed, so the
                // waveform follows the finger.
                tempX = lastTouchX - curX;
                tempX += soundTrack.getScrollX();
                // Lower clamp: the start of the track sits at the window's start and is reported
                // as time 0.
                if (tempX < -paddingLeft - DisplayUtils.dp2px(2.0F)) {
                    tempX = -paddingLeft - DisplayUtils.dp2px(2.0F);
                    currentPosition = 0;
                }
                // Upper clamp: the window cannot run past the end of the child. The start is
                // reported as musicLength - maxDuration, so the segment ends where the piece ends.
                if (trackRect.width() + tempX > totalWidth - paddingRight - (paddingLeft * 2) - (DisplayUtils.dp2px(2.0F) * 2)) {
                    tempX = totalWidth - trackRect.width() - paddingRight - (paddingLeft * 2) - (DisplayUtils.dp2px(2.0F) * 2);
                    currentPosition = musicLength - maxDuration;
                }
                soundTrack.scrollTo(tempX, getScrollY());
                if (currentPosition < 0) {
                    currentPosition = scrollXToTime(tempX);
                }
                if (callback != null) {
                    callback.onProgressChanged(currentPosition);
                }
                lastTouchX = curX;
                // Moves the normal-color range with the scroll, so the bars inside the window keep
                // their normal colors.
                soundTrack.setDecorateRange(tempX + paddingLeft + DisplayUtils.dp2px(2.0F), tempX + trackRect.width() + paddingLeft + DisplayUtils.dp2px(2.0F));
                break;
            case MotionEvent.ACTION_UP:
                if (callback != null) {
                    // currentPosition was reset at the top of this event, so the start always
                    // comes from the current scroll offset here; the end is start plus
                    // maxDuration.
                    int start = scrollXToTime(soundTrack.getScrollX());
                    if (currentPosition < 0) {
                        currentPosition = start;
                    }
                    callback.onProgressFinished(currentPosition, currentPosition + maxDuration);

                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setScrollSoundTrackCallback(ScrollCallback callback) {
        this.callback = callback;
    }


    public interface ScrollCallback {
        void onProgressFinished(int start, int end);
        void onProgressChanged(int start);
    }
}
