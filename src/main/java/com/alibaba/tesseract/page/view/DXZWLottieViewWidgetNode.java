/*
 * Defines a DinamicX widget node backed by a SlideLottieView. onSetStringAttribute collects the
 * string attributes bgImage, filePath and link, and onClone copies them. onCreateView builds a new
 * SlideLottieView, and onRenderView passes filePath and bgImage to its refresh method. The
 * lottieView field holds the view this node most recently created or rendered.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWLottieViewWidgetNode extends DXWidgetNode {

    public final static long DXZWLOTTIEVIEW_ZWLOTTIEVIEW = 4936311239623461577L;
    public final static long DXZWLOTTIEVIEW_BGIMAGE = 4692255100021272627L;

    public final static long DXZWLOTTIEVIEW_FILEPATH = 2632810629306551861L;

    public final static long DXZWLOTTIEVIEW_LINK = 35873943762L;

    private String bgImage;
    private String filePath;

    private String link;

    private SlideLottieView lottieView;


    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWLottieViewWidgetNode();
    }

    @Override
    public void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean isClone) {
        // Any other source type returns before super.onClone, so nothing is copied.
        if (dxWidgetNode == null || !(dxWidgetNode instanceof DXZWLottieViewWidgetNode)) {
            return;
        }

        super.onClone(dxWidgetNode, isClone);
        DXZWLottieViewWidgetNode lottieViewWidgetNode = (DXZWLottieViewWidgetNode) dxWidgetNode;

        // Java strings are immutable, so a clone and its source cannot change each other's values
        // through these shared references.
        this.bgImage = lottieViewWidgetNode.bgImage;
        this.filePath = lottieViewWidgetNode.filePath;
        this.link = lottieViewWidgetNode.link;
    }

    @Override
    public View onCreateView(Context context){
        lottieView = new SlideLottieView(context);
        return lottieView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRenderView(Context context, View view) {

        // A null or foreign view is skipped, so refresh is only ever called on a SlideLottieView.
        if (view == null || !(view instanceof SlideLottieView)) {
            return;
        }
        lottieView = (SlideLottieView) view;
        // filePath is passed first and bgImage second, and either may be null if the template
        // never set it.
        lottieView.refresh(filePath,bgImage);


    }

    @Override
    public void onSetStringAttribute(long attrId, String value) {
        // Each of the three ids stores its own field, and any other id goes to the base
        // DXWidgetNode.
        if (attrId == DXZWLOTTIEVIEW_BGIMAGE) {
            this.bgImage = value;
        }
        else if(attrId == DXZWLOTTIEVIEW_FILEPATH) {
            this.filePath = value;
        }
        else if(attrId == DXZWLOTTIEVIEW_LINK) {
            this.link = value;
        }
        else {
            super.onSetStringAttribute(attrId, value);
        }
    }


    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWLottieViewWidgetNode();
        }
    }

}
