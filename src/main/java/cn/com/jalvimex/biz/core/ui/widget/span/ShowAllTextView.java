/*
 * Lays out an article title or a plain string at a caller-supplied pixel width, cuts it to a
 * maximum line count with a trailing "..." plus an ellipsis label, and turns every occurrence of
 * the article's topic-label names into tappable links. setArticle feeds addEllipsisAndAllAtEnd and
 * then highLightTopic, which also colours search-highlight ranges and shows a fixed, non-toggling
 * suffix. setNormalText and setPlayerTitle feed initUnfoldAndHideText and then showTitle, whose
 * suffix link switches between the folded and full text. initUnfoldAndHideText fills the shared
 * fields mHasEllipsis, mHideTitle, mSpaceHideText and isHideTextNewLine, so it must run before
 * showTitle reads them, including inside the toggle's click handler.
 */
package cn.com.jalvimex.biz.core.ui.widget.span;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.ShowAllTextUnfoldListener;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.HighLightBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.model.TopicSpanBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.com.jalvimex.biz.core.utils.TextViewSpanClickableMovementMethod;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowAllTextView extends EmojiAppCompatTextView {

    private static final String ELLIPSIS = "...";
    /**
     * Fallback label, used whenever the ellipsis_text attribute is absent or empty.
     */
    private static final String DEFAULT_ELLIPSIS_TEXT = "全文";
    /**
     * default max lines is 7
     */
    private static final int DEFAULT_MAX_LINES = 7;

    /**
     * text width
     */
    private int mWidth;

    /**
     * the length of text exceeds max lines
     */
    private boolean mHasEllipsis;

    /**
     * the text that has ellipsis
     */
    private String mHideTitle;

    /**
     * origin text
     */
    private String mTitle;

    /**
     * hide text to show unfold text
     */
    private String mHideText;

    /**
     * whether the text is shown unfolded by default
     */
    private boolean mIsDefaultUnfold;

    /**
     * article data
     */
    private ArticleBean mData;

    /**
     * ellipsis text
     */
    private String mEllipsisText = DEFAULT_ELLIPSIS_TEXT;

    /**
     * ellipsis text bold
     */
    private boolean mIsEllipsisTextBold;

    /**
     * max lines
     */
    private int mMaxLines;

    /**
     * ellipsis text color
     */
    private int mEllipsisTextColor;

    /**
     * space hide text
     */
    private String mSpaceHideText;

    /**
     * is hide text new line
     */
    private boolean isHideTextNewLine;

    /**
     * Told the new unfolded state after each toggle in showTitle; may stay null, which the click
     * handler checks.
     */
    private ShowAllTextUnfoldListener mShowAllTextUnfoldListener;

    public ShowAllTextView(Context context) {
        this(context, null);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the styled attributes are read exactly once per
     * instance.
     */
    public ShowAllTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
    }

    /**
     * Ellipsis bold defaults to true and max lines to 7. The colour defaults to Integer.MIN_VALUE,
     * which showTitle reads as "add no colour span".
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShowAllTextView);
        mEllipsisText = typedArray.getString(R.styleable.ShowAllTextView_ellipsis_text);
        mIsEllipsisTextBold = typedArray.getBoolean(R.styleable.ShowAllTextView_ellipsis_text_bold, true);
        if (TextUtils.isEmpty(mEllipsisText)) {
            mEllipsisText = DEFAULT_ELLIPSIS_TEXT;
        }
        mMaxLines = typedArray.getInt(R.styleable.ShowAllTextView_max_lines, DEFAULT_MAX_LINES);

        mEllipsisTextColor = typedArray.getColor(R.styleable.ShowAllTextView_ellipsis_text_color, Integer.MIN_VALUE);
        // Must come after the last read, because a recycled TypedArray can no longer be queried.
        typedArray.recycle();//注意回收
    }

    /**
     * A non-positive mMaxLines disables truncation. Otherwise mHideTitle becomes the text through
     * the last allowed line, shortened so that "..." and the label fit on that line.
     */
    private void initUnfoldAndHideText(int width) {
        StaticLayout layout = new StaticLayout(mTitle, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int lineCount = layout.getLineCount();
        if (mMaxLines > 0 && lineCount > mMaxLines) {
            // exceed max lines
            mHasEllipsis = true;
            StringBuilder ellipsisAndAllBuilder = new StringBuilder();
            ellipsisAndAllBuilder.append(ELLIPSIS);
            ellipsisAndAllBuilder.append(mEllipsisText);
            int lineStartIndex = layout.getLineStart(mMaxLines - 1);
            int lineEndIndex = layout.getLineEnd(mMaxLines - 1);
            String end = mTitle.substring(lineStartIndex, lineEndIndex);
            float ellipsisAndAllWidth = Layout.getDesiredWidth(ellipsisAndAllBuilder.toString(), 0, ellipsisAndAllBuilder.length(), getPaint());
            // Re-laying just that line at the width left after the suffix shows whether it still
            // fits. For example, with width 300 and a suffix 60 wide, the line is laid at 240.
            // Math.max stops the width going negative when the suffix is wider than the view.
            StaticLayout endStaticLayout = new StaticLayout(end, getPaint(), Math.max(0, (int) (width - ellipsisAndAllWidth)),
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            // If the line wraps at the reduced width, only the characters of its first sub-line
            // fit beside the suffix. trim then drops whitespace left at the break.
            if (endStaticLayout.getLineCount() > 1) {
                int endLineEndIndex = endStaticLayout.getLineEnd(0);
                mHideTitle = mTitle.substring(0, lineStartIndex)
                        + end.substring(0, endLineEndIndex).trim();
            } else {
                // The whole line fits next to the suffix, so the cut falls at the end of the full
                // line.
                mHideTitle = mTitle.substring(0, lineEndIndex);
            }
            // check whether the hide text still fits on the last line
            mSpaceHideText = getContext().getString(R.string.module_biz_hide_space);
            // Measures the last line of the full text, because that line is where the hide label
            // goes in the unfolded state.
            int lastLineStartIndex = layout.getLineStart(lineCount - 1);
            int lastLineEndIndex = layout.getLineEnd(lineCount - 1);
            String lastLineText = mTitle.substring(lastLineStartIndex, lastLineEndIndex);
            float hideTextWidth = Layout.getDesiredWidth(mSpaceHideText, 0, mSpaceHideText.length(), getPaint());
            StaticLayout lastLineStaticLayout = new StaticLayout(lastLineText, getPaint(), Math.max(0, (int) (width - hideTextWidth)),
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            // True when the last line plus mSpaceHideText would wrap. showTitle then puts the
            // shorter hide label on a line of its own.
            isHideTextNewLine = lastLineStaticLayout.getLineCount() > 1;
        } else {
            // has not exceed max lines
            mHasEllipsis = false;
            // isHideTextNewLine and mSpaceHideText keep earlier values here, but showTitle ignores
            // them because mHasEllipsis is false.
            mHideTitle = mTitle;
        }
    }

    /**
     * show title with unfold or hide
     *
     * @param titleText  origin text or has ellipsis text
     * @param isUnfolded show unfold or hide
     */
    private void showTitle(String titleText, boolean isUnfolded) {
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(titleText);
        if (mData != null && mData.getTopic_labels() != null && mData.getTopic_labels().size() > 0) {
            List<TopicLabelBean> topics = mData.getTopic_labels();
            List<TopicSpanBean> list = new ArrayList<>();
            for (int i = 0; i < topics.size(); i++) {
                TopicLabelBean topicLabelBean = topics.get(i);
                if (!TextUtils.isEmpty(topicLabelBean.getName())) {
                    int indexTitle = 0;
                    // Finds every occurrence of each name by restarting the search one character
                    // past the previous hit, so overlapping hits count too ("aa" matches twice in
                    // "aaa"). Names cut off by folding are not matched.
                    indexTitle = titleText.indexOf(topicLabelBean.getName());
                    while (indexTitle != -1) {
                        int endTitle = topicLabelBean.getName().length() + indexTitle;
                        TopicSpanBean bean = new TopicSpanBean();
                        bean.setStart(indexTitle);
                        bean.setEnd(endTitle);
                        bean.setUrl(topicLabelBean.getUrl());
                        bean.setId(topicLabelBean.getId());
                        bean.setName(topicLabelBean.getName());
                        list.add(bean);
                        indexTitle = titleText.indexOf(topicLabelBean.getName(), indexTitle + 1);
                    }
                }
            }
            // Each match gets a bold span and a click span. Taps flagged as double clicks are
            // dropped; otherwise a tap navigates to the topic URL and records the topic click.
            for (int i = 0; i < list.size(); i++) {
                TopicSpanBean spanBean = list.get(i);
                titleBuilder.setSpan(new StyleSpan(Typeface.BOLD), spanBean.getStart(), spanBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titleBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtils.isDoubleClick()) return;
                        Nav.with(getContext()).to(spanBean.getUrl());
                        PlayerAnalyUtils.analyClickTopicLabel(mData, spanBean.getName(), spanBean.getId());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super is not called, so ClickableSpan's default link colour and
                        // underline are both left out and the text keeps its normal colour.
                        ds.setUnderlineText(false);
                    }
                }, spanBean.getStart(), spanBean.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // Only truncated text gets a suffix; short text is shown with just its topic spans.
        if (mHasEllipsis) {
            int startEllipsisAll;
            if (isUnfolded) {
                // show unfold
                if (isHideTextNewLine) {
                    titleBuilder.append("\n");
                }
                // Recorded after the optional newline, so the newline stays outside the bold,
                // coloured and clickable range.
                startEllipsisAll = titleBuilder.length();
                if (isHideTextNewLine) {
                    mHideText = getContext().getString(R.string.module_biz_hide);
                    titleBuilder.append(mHideText);
                } else {
                    // show space hide text
                    titleBuilder.append(mSpaceHideText);
                }
            } else {
                // show hide
                titleBuilder.append(ELLIPSIS);
                // The start is taken after "...", so only the label, not the dots, is styled and
                // tappable.
                startEllipsisAll = titleBuilder.length();
                titleBuilder.append(mEllipsisText);
            }
            int endEllipsis = titleBuilder.length();
            if (mIsEllipsisTextBold) {
                titleBuilder.setSpan(new StyleSpan(Typeface.BOLD), startEllipsisAll, endEllipsis, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The colour span is added only when the ellipsis_text_color attribute was actually
            // supplied.
            if (mEllipsisTextColor != Integer.MIN_VALUE) {
                titleBuilder.setSpan(new ForegroundColorSpan(mEllipsisTextColor), startEllipsisAll, endEllipsis, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // A tap rebuilds the whole text through showTitle with the other string and the
            // flipped flag, so every span is recreated on each toggle. The listener then receives
            // the new state.
            titleBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isDoubleClick()) return;
                    showTitle(isUnfolded ? mHideTitle : mTitle, !isUnfolded);
                    if (null != mShowAllTextUnfoldListener) {
                        mShowAllTextUnfoldListener.onUnfold(!isUnfolded);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, startEllipsisAll, endEllipsis, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // setMovementMethod is what routes taps to the ClickableSpans.
        setText(titleBuilder);
        setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
        // TextView makes itself focusable and clickable when a movement method is set, so these
        // calls must come after it to undo that.
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
    }

    /**
     * Uses the list title and falls back to the doc title. Truncation works like
     * initUnfoldAndHideText, but at mWidth, and the shortened text overwrites mTitle. Any
     * exception is printed, and the view keeps whatever text it had before.
     */
    private void addEllipsisAndAllAtEnd(){
        try {
            mTitle = mData.getList_title();
            if(TextUtils.isEmpty(mTitle)) {
                mTitle = mData.getDoc_title();
            }
            if(TextUtils.isEmpty(mTitle)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);

            boolean tooLong = false;
            StaticLayout layout = new StaticLayout(mTitle, getPaint(), mWidth, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            int lineCount = layout.getLineCount();
            if (mMaxLines > 0 && lineCount > mMaxLines) {
                tooLong = true;
                StringBuilder ellipsisAndAllBuilder = new StringBuilder();
                ellipsisAndAllBuilder.append(ELLIPSIS);
                ellipsisAndAllBuilder.append(mEllipsisText);
                int lineStartIndex = layout.getLineStart(mMaxLines - 1);
                int lineEndIndex = layout.getLineEnd(mMaxLines - 1);
                String end = mTitle.substring(lineStartIndex, lineEndIndex);
                float ellipsisAndAllWidth = Layout.getDesiredWidth(ellipsisAndAllBuilder.toString(), 0, ellipsisAndAllBuilder.length(), getPaint());
                StaticLayout endStaticLayout = new StaticLayout(end, getPaint(), (int) (mWidth - ellipsisAndAllWidth),
                        Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
                if (endStaticLayout.getLineCount() > 1) {
                    int endLineEndIndex = endStaticLayout.getLineEnd(0);
                    mTitle = mTitle.substring(0, lineStartIndex)
                            + end.substring(0, endLineEndIndex).trim();
                } else {
                    mTitle = mTitle.substring(0, lineEndIndex);
                }
            }
            // tooLong only tells highLightTopic to append the suffix; the text passed in is
            // already cut.
            highLightTopic(mTitle, tooLong);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Colours search-highlight ranges, colours and links topic names, and appends a suffix that is
     * coloured but has no click span, so this path never unfolds.
     */
    private void highLightTopic(String tempTitle, boolean tooLong){
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(tempTitle);
        // 文章高亮处理逻辑
        if(mData.getHighlight_fields() != null && mData.getHighlight_fields().getContent() != null && !mData.getHighlight_fields().getContent().isEmpty()){
            for (HighLightBean highLightBean : mData.getHighlight_fields().getContent()) {
                // Skips a highlight if its entry is null, its content is empty, or its start lies
                // outside the text.
                if(highLightBean == null || highLightBean.getStart() < 0 || highLightBean.getStart() > (tempTitle.length() - 1) || TextUtils.isEmpty(highLightBean.getContent())) continue;
                int start = highLightBean.getStart();
                int end = highLightBean.getEnd();

                // An end past the text means the match was cut by truncation. It is kept only if
                // its content begins with the text's remaining tail. For example, with a length of
                // 10, start 8 and content "wxyz", the tail "wx" matches and the span is clipped to
                // 8..10.
                if(highLightBean.getEnd() > tempTitle.length()) {
                    // tooLong情况单独处理
                    if(!highLightBean.getContent().startsWith(tempTitle.substring(start))) continue;
                    end = tempTitle.length();
                } else {
                    // A highlight whose content does not appear at its start offset is skipped, so
                    // stale offsets colour nothing.
                    if(!tempTitle.startsWith(highLightBean.getContent(), start)) continue;
                }
                //高亮标签处理逻辑
                titleBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_40a7ff)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }
        }

        //话题处理逻辑
        List<TopicLabelBean> topics = mData.getTopic_labels();
        // Same overlapping occurrence search as showTitle. Here topics get the main colour instead
        // of bold.
        if(topics != null && topics.size() > 0){
            List<TopicSpanBean> list = new ArrayList<>();
            for (int i = 0; i < topics.size(); i++) {
                TopicLabelBean topicLabelBean = topics.get(i);
                if(!TextUtils.isEmpty(topicLabelBean.getName())){
                    int indexTitle = 0;
                    indexTitle = tempTitle.indexOf(topicLabelBean.getName());
                    while(indexTitle !=-1){
                        int endTitle = topicLabelBean.getName().length() + indexTitle;
                        TopicSpanBean bean = new TopicSpanBean();
                        bean.setStart(indexTitle);
                        bean.setEnd(endTitle);
                        bean.setUrl(topicLabelBean.getUrl());
                        bean.setId(topicLabelBean.getId());
                        bean.setName(topicLabelBean.getName());
                        list.add(bean);
                        indexTitle = tempTitle.indexOf(topicLabelBean.getName(), indexTitle+1);
                    }
                }
            }
            for (int i = 0; i < list.size(); i++) {
                TopicSpanBean spanBean = list.get(i);
                titleBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(DisplayUtils.getContext(), R.color.color_main)), spanBean.getStart(), spanBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titleBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtils.isDoubleClick()) return;
                        Nav.with(getContext()).to(spanBean.getUrl());
                        PlayerAnalyUtils.analyClickTopicLabel(mData, spanBean.getName(), spanBean.getId());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, spanBean.getStart(), spanBean.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }

        // The suffix is appended after all other spans, so highlight and topic ranges never reach
        // into it.
        if(tooLong){
            titleBuilder.append(ELLIPSIS);
            int startEllipsisAll = titleBuilder.length();
            titleBuilder.append(mEllipsisText);
            int endEllipsis = titleBuilder.length();
            titleBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_001987)), startEllipsisAll, endEllipsis, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Same ordering requirement as in showTitle: the focus and click flags are reset after the
        // movement method is set.
        setText(titleBuilder);
        setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
    }

    /**
     * data initialise
     *
     * @param data  article bean
     * @param width text view content width
     */
    public void setArticle(ArticleBean data, int width) {
        // Only a negative width is rejected; zero is accepted and passed on to the layouts.
        if (data == null || width < 0) {
            setVisibility(GONE);
            return;
        }
        mData = data;
        mWidth = width;
        addEllipsisAndAllAtEnd();
    }

    /**
     * set unfold show default
     *
     * @param isDefaultUnfold show unfold default
     */
    public void setIsDefaultUnfold(boolean isDefaultUnfold) {
        // Only setNormalText reads this flag, so it must be set before that call; setPlayerTitle
        // always starts folded.
        mIsDefaultUnfold = isDefaultUnfold;
    }

    /**
     * set hide or unfold title
     *
     * @param title text want show or hide
     * @param width text view content width
     */
    public void setNormalText(String title, int width) {
        if (TextUtils.isEmpty(title) || width < 0) {
            setVisibility(GONE);
            return;
        }
        this.mTitle = title;
        setVisibility(VISIBLE);
        // With a width of zero the view becomes visible but its text is not replaced, so the
        // previous content stays on screen.
        if (width > 0) {
            initUnfoldAndHideText(width);
            showTitle(mIsDefaultUnfold ? mTitle : mHideTitle, mIsDefaultUnfold);
        }
    }

    /**
     * Prefers the doc title over the list title, the reverse of setArticle. It uses the toggling
     * fold path and always starts folded.
     */
    public void setPlayerTitle(ArticleBean data, int width) {
        if (data == null || width < 0) {
            setVisibility(GONE);
            return;
        }
        mData = data;
        this.mTitle = mData.getDoc_title();
        if (TextUtils.isEmpty(mTitle)) {
            this.mTitle = mData.getList_title();
        }

        if (TextUtils.isEmpty(mTitle)) {
            setVisibility(GONE);
            // Clears the old text as well as hiding the view, so reused views show nothing stale.
            setText(null);
        } else {
            setVisibility(VISIBLE);
            initUnfoldAndHideText(width);
            showTitle(mHideTitle, false);
        }


    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setShowAllTextUnfoldListener(ShowAllTextUnfoldListener listener) {
        this.mShowAllTextUnfoldListener = listener;
    }
}
