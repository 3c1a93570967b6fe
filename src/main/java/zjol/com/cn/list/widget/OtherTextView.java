/*
 * Shows a source string followed by a time string on one line, shortening the source so the time
 * stays visible. Each measure pass rebuilds the text from the fields set by setSource and
 * setTimeLine. When the joined text fits the padded width, it is shown whole. Otherwise
 * getElipSource finds a prefix of the source, and "...  " plus the time is appended to it. The
 * setters only store values, so new text appears only on a later measure pass.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OtherTextView extends AppCompatTextView {

    private Paint paint;
    private int contentWidth = 0;
    private String timeLine = "";
    private String source = "";

    public OtherTextView(Context context) {
        super(context);
        init();
    }

    /**
     * 获取展示的省略主题
     */
    private String getElipSource() {

        // Grows a prefix of source one character at a time and returns the first prefix whose
        // width reaches the room left after the time string. It returns empty when the text joined
        // with two spaces fits, or when no prefix reaches that room. Example: width 300 and time
        // 80 leave 220, and the first prefix measuring 220 or more is returned.
        String content = source + "  " + timeLine;

        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        if (paint.measureText(content) > contentWidth) {

            float timeWidth = 0;
            if (!TextUtils.isEmpty(timeLine)) {
                timeWidth = paint.measureText(timeLine);
            }

            float width = contentWidth - timeWidth;

            for (int i = 0; i < source.length(); i++) {
                String substring = source.substring(0, i + 1);
                float rundX = paint.measureText(substring);
                if (rundX >= width) {
                    return substring;
                }
            }
        }
        return "";
    }

    private void init() {
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(1);
        // Widths are measured with the view's own paint, so they match what is drawn.
        paint = getPaint();
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        // A space separates source and time only when source is non-empty, so an empty source
        // shows just the time.
        String fullText = "";
        if (!TextUtils.isEmpty(source)) {
            fullText += source;
            fullText = fullText + " ";
        }
        fullText = fullText + timeLine;

        if (paint.measureText(fullText) <= contentWidth) {
            //在一行内展示不裁剪
            setText(fullText);
        } else {
            String elipSource = getElipSource();
            // The prefix reaches or passes the free room, so its last three characters are dropped
            // to make space for the dots; for example "ABCDEFG" becomes "ABCD...  ". A prefix of
            // three or fewer characters is kept as is.
            if (elipSource.length() > 3) {
                elipSource = elipSource.substring(0, elipSource.length() - 3) + "...  ";
            }

            int h = getMeasuredHeight() + getPaddingBottom();
            int paddingLeft = getPaddingLeft();

            fullText = elipSource + timeLine;
            setText(fullText);
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeLine(String timeLine) {
        this.timeLine = timeLine;
    }

    public OtherTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtherTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
