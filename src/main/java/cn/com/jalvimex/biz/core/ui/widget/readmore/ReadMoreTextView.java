package cn.com.jalvimex.biz.core.ui.widget.readmore;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that folds long content to a few lines. Folded, the last line ends with "…" and the
 * read-more text (when there is one), a link that unfolds the content; unfolded, the read-less
 * text follows the content and folds it again. Each fold or unfold from a tap is reported to the
 * OnStateChangeListener, so lists can keep the state of an item.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "…";
    private static final int DEFAULT_FOLD_LINES = 3;

    private CharSequence content;
    private int contentWidth;
    private boolean expanded;
    private CharSequence readMoreText = "全文";
    private CharSequence readLessText = "收起";
    private ColorStateList readMoreTextColor;
    private ColorStateList readLessTextColor;
    private OnStateChangeListener onStateChangeListener;
    private int foldLines = -1;

    public ReadMoreTextView(@NonNull Context context) {
        this(context, null);
    }

    public ReadMoreTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ReadMoreTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the content, laid out against the given width in pixels (the view may not be measured
     * yet when a list binds it).
     */
    public void setContent(@Nullable CharSequence content, int width) {
        this.content = content;
        this.contentWidth = width;
        render();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (content != null) {
            render();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Text after the ellipsis of the folded content; null shows the ellipsis alone.
     */
    public void setReadMoreText(@Nullable CharSequence readMoreText) {
        this.readMoreText = readMoreText;
    }

    public void setReadMoreTextColor(@Nullable ColorStateList color) {
        this.readMoreTextColor = color;
    }

    public void setReadLessTextColor(@Nullable ColorStateList color) {
        this.readLessTextColor = color;
    }

    public void setOnStateChangeListener(@Nullable OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    /**
     * The folded line count: the view's own maxLines (read once, as render changes it) or 3.
     */
    private int foldLines() {
        if (foldLines < 0) {
            int maxLines = getMaxLines();
            foldLines = maxLines > 0 && maxLines != Integer.MAX_VALUE ? maxLines : DEFAULT_FOLD_LINES;
        }
        return foldLines;
    }

    private void render() {
        CharSequence text = content == null ? "" : content;
        int width = contentWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            super.setText(text, BufferType.NORMAL);
            return;
        }
        int foldLines = foldLines();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        if (layout.getLineCount() <= foldLines) {
            // Short content: nothing to fold, shown as it is.
            setMaxLines(foldLines);
            super.setText(text, BufferType.NORMAL);
            return;
        }
        if (expanded) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            if (!TextUtils.isEmpty(readLessText)) {
                builder.append(readLessText);
                builder.setSpan(new StateSpan(false, readLessTextColor), builder.length() - readLessText.length(),
                        builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setMovementMethod(LinkMovementMethod.getInstance());
            }
            setMaxLines(Integer.MAX_VALUE);
            super.setText(builder, BufferType.NORMAL);
            return;
        }
        CharSequence tail = TextUtils.isEmpty(readMoreText) ? ELLIPSIS : ELLIPSIS + readMoreText;
        float tailWidth = getPaint().measureText(tail, 0, tail.length());
        int lastLine = foldLines - 1;
        int lineStart = layout.getLineStart(lastLine);
        int lineEnd = layout.getLineEnd(lastLine);
        // Cuts the last folded line so that it and the tail fit in the width; a line break at its
        // end is dropped too.
        int end = lineEnd;
        while (end > lineStart && (text.charAt(end - 1) == '\n'
                || getPaint().measureText(text, lineStart, end) + tailWidth > width)) {
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, end));
        builder.append(ELLIPSIS);
        if (!TextUtils.isEmpty(readMoreText)) {
            builder.append(readMoreText);
            builder.setSpan(new StateSpan(true, readMoreTextColor), builder.length() - readMoreText.length(),
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setMaxLines(foldLines);
        super.setText(builder, BufferType.NORMAL);
    }

    private void onStateClick(boolean expand) {
        expanded = expand;
        render();
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChanged(expand);
        }
    }

    /**
     * The read-more and read-less link: coloured with its own colour or, without one, the link
     * colour of the view.
     */
    private class StateSpan extends ClickableSpan {
        private final boolean expand;
        private final ColorStateList color;

        StateSpan(boolean expand, ColorStateList color) {
            this.expand = expand;
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            onStateClick(expand);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color != null ? color.getColorForState(getDrawableState(), color.getDefaultColor())
                    : getLinkTextColors() != null ? getLinkTextColors().getDefaultColor() : ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean expand);
    }
}
