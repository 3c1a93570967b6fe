/*
 * Extends the DinamicX countdown timer widget with a timerFormat integer attribute that chooses
 * which fields show. onSetIntAttribute records the format and onClone copies it. After the base
 * class renders the DXNativeCountDownTimerView, onRenderView hides the hour, minute, second or
 * colon sub-views that the format leaves out. Format 0, the default, shows hours, minutes and
 * seconds unchanged.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.view.DXNativeCountDownTimerView;
import com.taobao.android.dinamicx.widget.DXCountDownTimerWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWCountDownViewWidgetNode extends DXCountDownTimerWidgetNode {
    public static final long DXZWCOUNTDOWNVIEW_TIMERFORMAT = 5324013729352573077L;
    /**
     * Format codes 0 to 3 for timerFormat; values outside this range are accepted but change
     * nothing at render.
     */
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS = 0;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM = 1;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS = 2;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS = 3;

    public static final long DXZWCOUNTDOWNVIEW_ZWCOUNTDOWNVIEW = 85157272575013116L;

    /**
     * Starts at 0, so a template without the attribute shows the full hours, minutes and seconds
     * layout.
     */
    private int timerFormat = DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS;

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWCountDownViewWidgetNode();
    }

    @Override
    public int getDefaultValueForIntAttr(long attrId) {
        if (attrId == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
            return DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS;
        }
        return super.getDefaultValueForIntAttr(attrId);
    }

    @Override
    public void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean isClone) {
        // Cloning from any other node type returns before super.onClone and copies nothing.
        if (dxWidgetNode == null || !(dxWidgetNode instanceof DXZWCountDownViewWidgetNode)) {
            return;
        }

        super.onClone(dxWidgetNode, isClone);
        this.timerFormat = ((DXZWCountDownViewWidgetNode) dxWidgetNode).timerFormat;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View onCreateView(Context context) {
        final View countDownView = super.onCreateView(context);

        return countDownView;
    }

    @Override
    public void onRenderView(Context context, View view) {
        // The base render runs first, and the visibility changes below are applied on top of it.
        super.onRenderView(context, view);

        // Only a DXNativeCountDownTimerView has the hour, minute, second and colon getters used
        // below, so any other view is left as the base class rendered it.
        if (view == null || !(view instanceof DXNativeCountDownTimerView)) {
            return;
        }

        final DXNativeCountDownTimerView countDownTimerView = (DXNativeCountDownTimerView) view;
        switch (timerFormat) {
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS:
                // 不设置，用默认的样式即可
                break;
            // Format 1 hides the seconds and the colon before them, leaving hh:mm.
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM:
                countDownTimerView.getSecond().setVisibility(View.GONE);
                countDownTimerView.getColonSecond().setVisibility(View.GONE);
                break;
            // Format 2 hides the hours and the colon after them, leaving mm:ss.
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS:
                countDownTimerView.getHour().setVisibility(View.GONE);
                countDownTimerView.getColonFirst().setVisibility(View.GONE);
                break;
            // Format 3 hides hours, minutes and both colons, leaving only the seconds.
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS:
                countDownTimerView.getHour().setVisibility(View.GONE);
                countDownTimerView.getMinute().setVisibility(View.GONE);
                countDownTimerView.getColonFirst().setVisibility(View.GONE);
                countDownTimerView.getColonSecond().setVisibility(View.GONE);
                break;
            // Unknown codes fall through with no change.
            default:
        }

    }

    @Override
    public void onSetIntAttribute(long attrId, int value) {
        // The format id is handled here, and other int attributes go to the countdown base node.
        if (DXZWCOUNTDOWNVIEW_TIMERFORMAT == attrId) {
            this.timerFormat = value;
        } else {
            super.onSetIntAttribute(attrId, value);
        }
    }

    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWCountDownViewWidgetNode();
        }
    }
}
