/*
 * Text view that draws a bitmap of an end tag and share icon over the right end of its last line,
 * covers overlapped text with "..." and routes single taps to a TitleActionListener by region.
 * setTagContent renders the tag text and share icon into tagBitmap through an off-screen
 * LinearLayout and records their measured sizes. onMeasure records the last line's top and bottom.
 * onDraw then places the bitmap and stores tagBounds and shareBounds, which TapListener tests in
 * the order tag, share, content, title. setData resets the tag content and rebuilds the spanned
 * text through refreshSpans.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.callback.TitleActionListener;

public class ControlLengthTextView extends AppCompatTextView {

    /**
     * Hit rectangles in view coordinates; null until the first onDraw with a tag bitmap, then
     * rebuilt on every such draw.
     */
    private RectF shareBounds;
    private RectF tagBounds;
    private String tagText;
    /**
     * The tag and share sizes are filled by buildTagsBitmap, and shareWidth includes the icon's
     * left margin. lineTop and lineBottom describe the last text line and are set in onMeasure.
     */
    private int tagWidth, tagHeight, shareWidth, shareHeight, lineTop, lineBottom;
    private boolean showShare;
    private ArticleBean article;
    private String summary;
    /**
     * Null when there is neither tag text nor a share icon; onDraw then draws only the text.
     */
    private Bitmap tagBitmap;
    /**
     * Receives every touch through onTouchEvent.
     */
    private TapListener gestureListener = new TapListener();
    private GestureDetector gestureDetector;
    private TitleActionListener titleCallback;

    public ControlLengthTextView(Context context) {
        this(context, null);
    }

    public ControlLengthTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlLengthTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    public static final String PADDING_START = " ";
    public static final String PADDING_END = " ";

    //组装末尾的标签
    private Bitmap buildTagsBitmap(Context context) {
        // Returning null when neither part exists makes onDraw and getEndTagSpan skip the end area
        // entirely.
        if (TextUtils.isEmpty(tagText) && !showShare) return null;

        // This container is never attached to a window; measuring it with UNSPECIFIED lets each
        // child take its natural size.
        LinearLayout view = new LinearLayout(context);
        TextView tagView = null;
        if (!TextUtils.isEmpty(tagText)) {
            tagView = new TextView(context);
            tagView.setText(tagText);
            tagView.setBackground(context.getResources().getDrawable(R.drawable.module_news_text_2fd12324));
            tagView.setTextSize(10);
            tagView.setTextColor(Color.parseColor(""));
            tagView.setPadding(DisplayUtils.dp2px(7), DisplayUtils.dp2px(1), DisplayUtils.dp2px(7), DisplayUtils.dp2px(1));
            tagView.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.addView(tagView, layoutParams);
        }

        ImageView shareImage = null;
        if (showShare) {//这里简易起见，末尾标签和分享按钮之间的间距，用leftMargin实现
            shareImage = new ImageView(context);
            shareImage.setImageResource(R.mipmap.module_list_ic_share);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = DisplayUtils.dp2px(12);
            view.addView(shareImage, layoutParams);
        }
        //测量布局得到标签等view的测量宽高，以便于后续的绘制和触摸区域的计算
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tagWidth = tagView == null ? 0 : tagView.getMeasuredWidth();
        tagHeight = tagView == null ? 0 : tagView.getMeasuredHeight();
        // The margin is counted into the share width. A 20px icon whose dp2px(12) margin is 24px
        // gives shareWidth 44.
        shareWidth = shareImage == null ? 0 : shareImage.getMeasuredWidth() + ((LinearLayout.LayoutParams) shareImage.getLayoutParams()).leftMargin;
        shareHeight = shareImage == null ? 0 : shareImage.getMeasuredHeight();
        // The height follows the tag when present, else the icon. Laying out at tagWidth +
        // shareWidth by that height fixes the drawing-cache size, so the bitmap is exactly as wide
        // as both parts together.
        int height = tagView != null ? tagView.getMeasuredHeight() : shareImage != null ? shareImage.getMeasuredHeight() : 0;
        view.layout(0, 0, tagWidth + shareWidth, height);

        Bitmap bm = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        return bm;
    }

    //生成末尾标签占位的span
    private ReplacementSpan getEndTagSpan() {

        // Yields null whenever tagBitmap is null, because buildShareBitmap does.
        Bitmap bitmap = buildShareBitmap(this);
        if (bitmap == null) {
            return null;
        }
        return new ImageReplacementSpan(getContext(), bitmap);
    }

    //绘制标签span
    private Bitmap buildTagBitmap(String tag, Context context) {

        LinearLayout view = new LinearLayout(context);
        TextView tagView = new TextView(context);
        tagView.setText(tag);
        tagView.setBackground(context.getResources().getDrawable(R.drawable.module_list_text__tag));
        tagView.setTextSize(12);
        tagView.getBackground().setLevel(0);
        // getTagColor is always called with 0 here, so every tag built by this method gets the
        // first color.
        tagView.setTextColor(getResources().getColor(getTagColor(0)));
        // Dropping font padding keeps the tag height to the text plus its 3dp top and bottom
        // padding.
        tagView.setIncludeFontPadding(false);
        tagView.setPadding(DisplayUtils.dp2px(6), DisplayUtils.dp2px(3), DisplayUtils.dp2px(6), DisplayUtils.dp2px(3));
        tagView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.addView(tagView, layoutParams);
        //测量布局得到标签等view的测量宽高，以便于后续的绘制和触摸区域的计算
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, tagView.getMeasuredWidth(), tagView.getMeasuredHeight());

        Bitmap bm = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();

        return bm;
    }

    //根据tag的类型获得相应的字段颜色
    private int getTagColor(int tag) {
        if (tag == 0) {
            return R.color.color_d12324;
        } else if (tag == 1) {
            return R.color.color_2a9fdd;
        } else if (tag == 2) {
            return R.color.color_666666;
        } else {
            return R.color.color_d12324;
        }
    }

    //创建标签span
    private ReplacementSpan createTagSpan(String tag) {

        ImageReplacementSpan span;
        int width = DisplayUtils.dp2px(10);

        // A blank or whitespace-only tag is replaced by a thin 2dp-wide bitmap 60% as tall as the
        // font's ascent-to-descent height; a 40px font height gives a 24px-tall bitmap.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(tag.trim())) {
            float height = getPaint().descent() - getPaint().ascent();
            Bitmap spaceBitmap = Bitmap.createBitmap(DisplayUtils.dp2px(2), (int) (height * 0.6), Bitmap.Config.ARGB_4444);
            spaceBitmap.eraseColor(Color.parseColor(""));
            span = new ImageReplacementSpan(getContext(), spaceBitmap, width);
        } else {//构造tag的bitmap，初始化ImageReplacementSpan
            Bitmap tagBitmap = buildTagBitmap(tag, getContext());
            span = new ImageReplacementSpan(getContext(), tagBitmap, width);
        }
        return span;
    }

    //生成末尾标签占位用的透明bitmap
    private Bitmap buildShareBitmap(TextView tv) {
        // With no tag bitmap there is nothing to reserve room for.
        if (tagBitmap == null) return null;

        LinearLayout view = new LinearLayout(tv.getContext());
        view.setBackgroundDrawable(new ColorDrawable(0));

        view.setDrawingCacheEnabled(true);

        //宽度取tagBitmap的宽度，高度取行高
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view is sized to tagBitmap's width by the line height. ColorDrawable(0) is fully
        // transparent, so the span only reserves space while onDraw paints the visible tags.
        view.layout(0, 0, tagBitmap.getWidth(), tv.getLineHeight());

        Bitmap bm = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();

        return bm;
    }

    /**
     * Rebuilds the text: a tag span over the summary when it is not blank, then the end
     * placeholder span, and replaces the view's text with the result.
     */
    private void refreshSpans() {
        SpannableString ss;
        ss = new SpannableString("");

        boolean isEmptyTag = (TextUtils.isEmpty(summary) || TextUtils.isEmpty(summary.trim())) && TextUtils.isEmpty("");

        if (!isEmptyTag) {
            ReplacementSpan tagSpan = createTagSpan(summary);
            ss.setSpan(tagSpan, 0, summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //末尾的标签区域（文章标签和分享图标）的占位span
        ReplacementSpan eSpan = getEndTagSpan();
        if (eSpan != null) {
            // The placeholder covers only the final character, which is the offset onDraw measures
            // from.
            ss.setSpan(eSpan, ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //设置新的span到textview上
        setText(ss);
    }

    /**
     * Rebuilds tagBitmap and the part sizes at once and schedules a redraw. The spans are not
     * rebuilt here, so setData calls refreshSpans afterwards.
     */
    public void setTagContent(String tagText, boolean isShowShare) {
        this.tagText = tagText;
        this.showShare = isShowShare;
        tagBitmap = buildTagsBitmap(getContext());
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a tag bitmap only the text is drawn.
        if (tagBitmap == null) return;
        Layout layout = getLayout();
        Rect bounds = new Rect();
        // Measurement starts at the last character of the text.
        int offset = getText().length() - 1;
        int lastLinetIndex = layout.getLineForOffset(offset);
        layout.getLineBounds(lastLinetIndex, bounds);
        float xOff = layout.getPrimaryHorizontal(offset);

        xOff = layout.getSecondaryHorizontal(offset);
        float ellipsisWidth = 0;
        boolean ellipsed = false;

        // Steps back one character at a time until the space from xOff to the right edge fits the
        // bitmap plus "...". The first test counts no ellipsis width; after any step the "..."
        // width is added. With width 600, bitmap 120 and "..." 18, a last character at x 500
        // leaves 100 < 120, so offsets step back until xOff is at most 462.
        while (getMeasuredWidth() - xOff < tagBitmap.getWidth() + ellipsisWidth) {
            offset--;
            xOff = layout.getSecondaryHorizontal(offset);
            ellipsisWidth = getPaint().measureText("...");
            ellipsed = true;
        }

        // The rest of the last line from xOff is covered by a rectangle spanning lineTop to
        // lineBottom, then "..." is drawn at the last line's baseline.
        if (ellipsed) {
            Paint bgPaint = new Paint();
            bgPaint.setColor(Color.parseColor(""));
            canvas.drawRect(xOff, lineTop, getMeasuredWidth(), lineBottom, bgPaint);
            canvas.drawText("...", xOff, layout.getLineBaseline(getLineCount() - 1), getPaint());
        }

        int top = ((lineBottom - lineTop) / 2) - (tagBitmap.getHeight() / 2);
        Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
        int centerTextOffsetHeight = (fontMetricsInt.descent - fontMetricsInt.ascent) / 2;
        top += centerTextOffsetHeight - tagBitmap.getHeight() / 2;


        //画标签的底图，text是字段，因此对齐底部，底图则对齐顶部
        canvas.drawBitmap(tagBitmap, getMeasuredWidth() - tagBitmap.getWidth(), top + lineTop, getPaint());

        //用部分image为标签字段添加点击事件
        //标签字段的touch bounds
        tagBounds = new RectF(getMeasuredWidth() - tagBitmap.getWidth(), top + lineTop, getMeasuredWidth() - tagBitmap.getWidth() + tagWidth, top + lineTop + tagHeight);
        //分享按钮的touch bounds
        shareBounds = new RectF(getMeasuredWidth() - tagBitmap.getWidth() + tagWidth, top + lineTop, getMeasuredWidth(), top + lineTop + shareHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getLayout is read right after super.onMeasure has built the layout; lineTop and
        // lineBottom then describe the last line for onDraw and the tap hit tests.
        Layout layout = getLayout();
        int lastLineIndex = layout.getLineCount() - 1;
        lineTop = layout.getLineTop(lastLineIndex);
        lineBottom = layout.getLineBottom(lastLineIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector; TextView's own touch handling is not called.
        return gestureDetector.onTouchEvent(event);
    }

    //标签点击事件顺序为，标签字段tagBounds->分享按钮shareBounds->文章标题区域（包含标题和标题外的灰色区域）
    private class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down keeps the detector receiving the rest of the gesture, which
            // it needs in order to report onSingleTapConfirmed.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            boolean isMarkTagClick = false;

            if (tagBounds != null) {
                isMarkTagClick = tagBounds.contains(x, y);
                if (titleCallback != null && isMarkTagClick) {
                    titleCallback.onTagClick(ControlLengthTextView.this);
                    return true;
                }
            }
            boolean isShareClick = false;

            if (shareBounds != null) {
                // The share area is widened by 10px on each side and stretched over the whole
                // last-line height, so taps just beside or above the icon still count.
                RectF touchArea = new RectF(shareBounds.left - 10, lineTop, shareBounds.right + 10, lineBottom);
                isShareClick = touchArea.contains(x, y);
                if (titleCallback != null && isShareClick) {
                    titleCallback.onShareClick(ControlLengthTextView.this);
                    return true;
                }
            }

            // The content region is the first line, from the x of offset 0 to the x at the trimmed
            // summary length; a summary " news " trims to 4, so the region ends at offset 4.
            Layout layout = getLayout();
            Rect bounds = new Rect();
            layout.getLineBounds(layout.getLineForOffset(0), bounds);
            float titleTop = bounds.top;
            float titleBottom = bounds.bottom;
            float titleLeft = layout.getPrimaryHorizontal(0);
            int summaryLength = summary != null ? summary.trim().length() : 0;
            float titleRight = layout.getSecondaryHorizontal(summaryLength);
            boolean isContentClick = false;

            RectF touchArea = new RectF(titleLeft, titleTop, titleRight, titleBottom);
            isContentClick = touchArea.contains(x, y);

            if (titleCallback != null && isContentClick) {
                titleCallback.onContentClick(ControlLengthTextView.this);
                return true;
            }

            // Any tap outside the regions above reaches onTitleClick. The tap is consumed even
            // when no callback is set.
            if (titleCallback != null) {
                titleCallback.onTitleClick(ControlLengthTextView.this);
            }
            return true;
        }
    }

    public void setData(ArticleBean articleBean) {
        article = articleBean;
        // Clearing the tag text and share flag leaves tagBitmap null before refreshSpans, so no
        // end placeholder is added.
        setTagContent("", false);
        refreshSpans();
    }

    //提供给外界listItem数据绑定逻辑使用，接受标签、分享点击事件
    public void setTitleCallBack(TitleActionListener callback) {
        titleCallback = callback;
    }
}
