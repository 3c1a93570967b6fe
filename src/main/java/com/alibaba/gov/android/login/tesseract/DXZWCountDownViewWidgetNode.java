/*
 * Extends the DinamicX countdown widget node with an int "timerFormat" attribute that chooses
 * which parts of the hour:minute:second display stay visible. The attribute is kept in a field,
 * copied on clone, and defaults to 0 when absent. After the base class renders the countdown view,
 * onRenderView hides the hour, minute or second text views and their colons to match the format.
 * The nested Builder creates new nodes the same way build does.
 */
package com.alibaba.gov.android.login.tesseract;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamicx.view.DXNativeCountDownTimerView;
import com.taobao.android.dinamicx.widget.DXCountDownTimerWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWCountDownViewWidgetNode extends DXCountDownTimerWidgetNode {

    public static final long DXZWCOUNTDOWNVIEW_ZWCOUNTDOWNVIEW = 85157272575013116L;
    /**
     * timerFormat
     */
    public static final long DXZWCOUNTDOWNVIEW_TIMERFORMAT = 5324013729352573077L;

    /**
     * Format values: 0 shows all parts, 1 hides seconds, 2 hides hours, 3 leaves only seconds. Any
     * other value matches no case and shows all parts.
     */
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS = 0;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM = 1;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS = 2;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS = 3;

    private int timerFormat = DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS;

    @Override
    public DXWidgetNode build(Object tag) {
        // Returns a blank node; attribute values reach it through onClone or the attribute
        // setters.
        return new DXZWCountDownViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode oldWidgetNode, boolean isClone) {
        // When the source is null or of another type, nothing is copied, not even the base
        // attributes, because super.onClone is skipped too.
        if (oldWidgetNode == null || !(oldWidgetNode instanceof DXZWCountDownViewWidgetNode)) {
            return;
        }

        super.onClone(oldWidgetNode, isClone);
        DXZWCountDownViewWidgetNode oldrealZWCountDownView = (DXZWCountDownViewWidgetNode) oldWidgetNode;
        this.timerFormat = oldrealZWCountDownView.timerFormat;
    }

    @Override
    public int getDefaultValueForIntAttr(long attrId) {
        if (attrId == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
            // 0 is HH_MM_SS, so a template that omits the attribute shows all three parts.
            return 0;
        }

        return super.getDefaultValueForIntAttr(attrId);
    }

    @Override
    public void onSetIntAttribute(long attrId, int value) {
        if (attrId == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
            // The format attribute is handled here alone and is not passed on to the base class.
            this.timerFormat = value;
            return;
        }

        super.onSetIntAttribute(attrId, value);
    }

    @Override
    public View onCreateView(Context context) {
        return super.onCreateView(context);
    }

    @Override
    public void onRenderView(Context context, View view) {
        // The base rendering runs first, so the visibility changes below are applied on top of it.
        super.onRenderView(context, view);

        // Any other view type keeps only the base rendering.
        if (view == null || !(view instanceof DXNativeCountDownTimerView)) {
            return;
        }

        DXNativeCountDownTimerView countDownTimerView = (DXNativeCountDownTimerView) view;
        TextView hourTv = countDownTimerView.getHour();
        TextView minuteTv = countDownTimerView.getMinute();
        TextView secondTv = countDownTimerView.getSecond();
        TextView colonFirst = countDownTimerView.getColonFirst();
        TextView colonSecond = countDownTimerView.getColonSecond();

        switch (timerFormat) {
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM: {
                secondTv.setVisibility(View.GONE);
                colonSecond.setVisibility(View.GONE);
                break;
            }
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS: {
                hourTv.setVisibility(View.GONE);
                colonFirst.setVisibility(View.GONE);
                break;
            }
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS: {
                hourTv.setVisibility(View.GONE);
                colonFirst.setVisibility(View.GONE);
                minuteTv.setVisibility(View.GONE);
                colonSecond.setVisibility(View.GONE);
                // The seconds-only format also sets the seconds text to the normal style, passing
                // a null typeface family.
                secondTv.setTypeface(null, Typeface.NORMAL);
                break;
            }
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }


    @Override
    public void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    /**
     * Implements the builder interface and returns a fresh node, the same result as build.
     */
    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object tag) {
            return new DXZWCountDownViewWidgetNode();
        }
    }

}
