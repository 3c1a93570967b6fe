/*
 * Provides a DinamicX text widget whose Android TextView scrolls its text endlessly as a
 * single-line marquee. The engine gets nodes from the Builder or from build, sets attributes
 * through onSetStringAttribute and copies state with onClone. onCreateView applies the marquee
 * settings to the TextView that the base text node creates. The marqueeType attribute is stored
 * and carried through cloning, with left as its default.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamicx.widget.DXTextViewWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXMarqueeTextViewWidgetNode extends DXTextViewWidgetNode{

    public static final long DXMARQUEETEXTVIEW_MARQUEETEXTVIEW = 4936684100354051871L;
    public static final long DXMARQUEETEXTVIEW_MARQUEETYPE = 7421553222141304989L;

    /**
     * Kept equal to the default that getDefaultValueForStringAttr returns for this attribute.
     */
    private String marqueeType = "left";

    @Override
    public DXWidgetNode build(Object o) {
        return new DXMarqueeTextViewWidgetNode();
    }

    @Override
    public void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    public String getDefaultValueForStringAttr(long attrId) {
        if (attrId == DXMARQUEETEXTVIEW_MARQUEETYPE) {
            return "left";
        }
        return super.getDefaultValueForStringAttr(attrId);
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean isClone) {
        // A source of another type returns before super.onClone, so none of its base text state is
        // copied either.
        if (dxWidgetNode == null || !(dxWidgetNode instanceof DXMarqueeTextViewWidgetNode)) {
            return;
        }
        super.onClone(dxWidgetNode, isClone);
        this.marqueeType = ((DXMarqueeTextViewWidgetNode) dxWidgetNode).marqueeType;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View onCreateView(Context context) {
        // The cast needs the base node to create a TextView, and the marquee settings are applied
        // once when the view is created, not on each render.
        TextView textView = (TextView) super.onCreateView(context);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);//必须对文本设置...:表明文本内容过长，同时设置跑马灯的效果
        textView.setMarqueeRepeatLimit(-1);//设置循环滚动(-1为永不停止滚动)
        textView.setSingleLine(true);//单行显示，相当于设置maxlines=1。如果maxlines设置大于1，这个属性就无效
        textView.setSelected(true);//给TextView设置选中状态，或者之后在控制选中状态
        textView.setFocusable(true);//定义是否可以通过按键、轨迹球获取焦点。如果设置为true，然后执行requestFocus()方法，该View将被强制获取焦点
        textView.setFocusableInTouchMode(true);//定义是否在手机屏幕上可以通过触摸获取焦点。如果设置为true，当触摸View时，它将聚焦。
        return textView;
    }


    @Override
    public void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
    }

    @Override
    public void onSetStringAttribute(long attrId, String value) {
        // Only the marquee type id is handled here; every other id goes to the base node, so the
        // usual text attributes still apply.
        if (DXMARQUEETEXTVIEW_MARQUEETYPE == attrId){
            this.marqueeType = value;
        }else {
            super.onSetStringAttribute(attrId, value);
        }
    }

    /**
     * Builder and build both return a new node holding only default values.
     */
    public static class Builder implements IDXBuilderWidgetNode{

        @Override
        public DXWidgetNode build(Object o) {
            return new DXMarqueeTextViewWidgetNode();
        }
    }
}
