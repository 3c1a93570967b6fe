/*
 * Text node whose content comes from an html string attribute shown through Html.fromHtml. The
 * value arrives in onSetStringAttribute and is copied in onClone; onMeasure hands it to the base
 * text before measuring, and setNativeText renders it into the native TextView in place of the
 * passed attributedString.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamicx.view.DXNativeTextView;
import com.taobao.android.dinamicx.widget.DXTextViewWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * @description :  支持html
 */
public class DXZWHtmlViewWidgetNode extends DXTextViewWidgetNode {

    private String html;  // 对应的html

    public static final long DXZWHTMLVIEW_ZWHTMLVIEW = -7568189513668251669L;   // zwHtmlView
    public static final long DXZWHTMLVIEW_HTML = 34732018249L;   // html


    @Override
    public void onSetStringAttribute(long key, String value) {
        if (key == DXZWHTMLVIEW_HTML) {
            this.html = value;
        } else {
            super.onSetStringAttribute(key, value);
        }
    }


    @Override
    public DXWidgetNode build(Object tag) {
        return new DXZWHtmlViewWidgetNode();
    }

    @Override
    public void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }


    @Override
    public void onClone(DXWidgetNode widgetNode, boolean isClone) {
        // A node of another type is ignored outright, base state included.
        if (widgetNode == null || !(widgetNode instanceof DXZWHtmlViewWidgetNode)) {
            return;
        }
        super.onClone(widgetNode, isClone);
        DXZWHtmlViewWidgetNode htmlV = (DXZWHtmlViewWidgetNode) widgetNode;
        this.html = htmlV.html;
    }

    @Override
    public View onCreateView(Context context) {
        // Creates a DXNativeTextView for setNativeText to fill.
        return new DXNativeTextView(context);
    }

    @Override
    public void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run before super.onMeasure so the base measurement uses this node's html string as
        // its text.
        super.setText(html);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 以 html 内容渲染文本
     */
    @Override
    public void setNativeText(TextView textView, CharSequence attributedString) {
        // TextUtils.isEmpty also covers null, so an unset html clears the view instead of passing
        // null to Html.fromHtml.
        if (TextUtils.isEmpty(html)) {
            textView.setText("");
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }


    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object tag) {
            return new DXZWHtmlViewWidgetNode();
        }
    }
}
