/*
 * Defines a DinamicX widget node whose view is a SlideScaleView filled from a list of image URLs.
 * onSetListAttribute stores the imageUrls JSONArray and onClone passes it to copies. onCreateView
 * makes the view, and onRenderView hands the array to addImageList.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWSlideScaleViewWidgetNode extends DXWidgetNode {

    public final static long DXZWSLIDESCALEVIEW_ZWSLIDESCALEVIEW = -574539472048895691L;
    public final static long DXZWSLIDESCALEVIEW_IMAGEURLS = 8842287469958997938L;

    private JSONArray imageUrls;

    private SlideScaleView slideScaleView;


    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWSlideScaleViewWidgetNode();
    }

    @Override
    public void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean isClone) {
        // Cloning from another node type returns early and copies nothing.
        if (dxWidgetNode == null || !(dxWidgetNode instanceof DXZWSlideScaleViewWidgetNode)) {
            return;
        }

        super.onClone(dxWidgetNode, isClone);
        DXZWSlideScaleViewWidgetNode scaleViewWidgetNode = (DXZWSlideScaleViewWidgetNode) dxWidgetNode;

        // Assignment shares the same JSONArray object, so a change made to the list through one
        // node is seen by the other.
        this.imageUrls = scaleViewWidgetNode.imageUrls;
    }

    @Override
    public View onCreateView(Context context){
        slideScaleView = new SlideScaleView(context);
        return slideScaleView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRenderView(Context context, View view) {

        // Nothing is added unless the view is a SlideScaleView; imageUrls may still be null if the
        // attribute was never set.
        if (view == null || !(view instanceof SlideScaleView)) {
            return;
        }

        slideScaleView = (SlideScaleView) view;
        slideScaleView.addImageList(this.imageUrls);

    }

    @Override
    public void onSetListAttribute(long attrId, JSONArray value) {
        // Only the imageUrls id is kept here, and other list attributes go to the base node.
        if (attrId == DXZWSLIDESCALEVIEW_IMAGEURLS) {
            this.imageUrls = value;
        } else {
            super.onSetListAttribute(attrId, value);
        }

    }

    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWSlideScaleViewWidgetNode();
        }
    }

}
