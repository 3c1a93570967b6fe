/*
 * Text node whose text is built from a JSON array of segments, each with a "text" and an optional
 * "textColor". The array arrives in onSetListAttribute and is copied in onClone; onMeasure
 * rebuilds a SpannableStringBuilder from it, coloring segments with ForegroundColorSpan, and sets
 * that as the base text before measuring.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.widget.DXTextViewWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * RichText
 */
public class DXZWRichTextViewWidgetNode extends DXTextViewWidgetNode {
    private JSONArray richText;
    /**
     * Holds the last non-empty build; onClone does not copy it.
     */
    private SpannableStringBuilder spanText;

    public static final long DXZWRICHTEXTVIEW_RICHTEXT = 6166534142713395027L;
    public static final long DXZWRICHTEXTVIEW_ZWRICHTEXTVIEW = 3879792784384267653L;


    @Override
    public void onSetListAttribute(long key, JSONArray value) {
        if (key == DXZWRICHTEXTVIEW_RICHTEXT) {
            this.richText = value;
        } else {
            super.onSetListAttribute(key, value);
        }
    }


    @Override
    public DXWidgetNode build(Object tag) {
        return new DXZWRichTextViewWidgetNode();
    }

    @Override
    public void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }


    @Override
    public void onClone(DXWidgetNode widgetNode, boolean isClone) {
        if (widgetNode == null || !(widgetNode instanceof DXZWRichTextViewWidgetNode)) {
            return;
        }
        super.onClone(widgetNode, isClone);
        DXZWRichTextViewWidgetNode node = (DXZWRichTextViewWidgetNode) widgetNode;
        this.richText = node.richText;
    }

    @Override
    public View onCreateView(Context context) {
        return super.onCreateView(context);
    }

    @Override
    public void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SpannableStringBuilder stringBuilder = makeSpanStringBuilder();
        // An empty build keeps the previous spanText, so a richText that is later emptied still
        // shows the earlier text.
        if (stringBuilder.length() > 0) {
            spanText = stringBuilder;
        }
        // Before any non-empty build, spanText is null and the base text is set to "".
        super.setText(spanText == null ? "" : spanText);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object tag) {
            return new DXZWRichTextViewWidgetNode();
        }
    }

    /**
     * Never returns null: a null or empty richText, or segments that all lack text, give an empty
     * builder.
     */
    private SpannableStringBuilder makeSpanStringBuilder() {
        SpannableStringBuilder append = new SpannableStringBuilder("");
        if (richText != null) {
            if (richText.size() == 0) {
                return append;
            }
            for (int i = 0; i < richText.size(); i++) {
                JSONObject jsonObject = richText.getJSONObject(i);
                String text = jsonObject.getString("text");
                // Segments with empty or missing text are skipped, color included.
                if (!TextUtils.isEmpty(text)) {
                    String textColor = jsonObject.getString("textColor");
                    if (TextUtils.isEmpty(textColor)) {
                        append.append(text);
                    } else {
                        int length = append.length();
                        append.append(text);
                        // The span covers the segment just appended: after "ab", a colored "cd"
                        // spans 2 to 4. Color.parseColor throws IllegalArgumentException on an
                        // unknown color string, and SPAN_INCLUSIVE_EXCLUSIVE gives the color to
                        // text inserted at the span start but not at its end.
                        append.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), length, text.length() + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return append;
    }

}
