/*
 * Hosts a stack of TCLayerOperationView layers and turns their clicks into single-click or
 * double-click callbacks. Selecting a layer makes it editable and the previous one not.
 * addLayerView lists a layer, selects it and registers this group as its click listener, and
 * removeLayerView undoes those steps. Each dispatched click also publishes the clicked layer to
 * AppContext as the current word view. Measurement first passes through the ratioLayout helper,
 * and setRatio and clearRatio request a new layout.
 */
package com.jalvimex.video.editor.widget.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obribex.view.ratio.b;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.editor.widget.subtitle.WordView;

import java.util.ArrayList;
import java.util.List;

public class TCLayerViewGroup extends FrameLayout implements View.OnClickListener {
    /**
     * Index into operationViews of the selected layer, or -1 for none. In this class it is written
     * by selectItem, deselectItem and removeLayerView.
     */
    public int selectedIndex = -1;
    private boolean horizontalVideo;//true表示横屏
    /**
     * Layers in insertion order. Indexes given to listeners and to getLayerOperationView refer to
     * this list.
     */
    private List<TCLayerOperationView> operationViews;
    private ItemClickListener itemClickListener;
    /**
     * startY and endY are only stored and returned here. Nothing in this class reads them.
     */
    private float startY;
    private float endY;
    private b ratioLayout;
    private boolean singleClickEnabled = true; // 单击允许
    private boolean doubleClickEnabled = false; // 双击允许

    /**
     * Times in milliseconds of the last two clicks, compared by onClick. Both are zeroed once a
     * double click is recognised.
     */
    long previousClickTime = 0;
    long lastClickTime = 0;
    /**
     * Checked in dispatchItemClick. When false, clicks still update the timestamps but reach
     * neither the selection nor the listener.
     */
    private boolean canClickItem = true;

    public TCLayerViewGroup(Context context) {
        this(context, null);
    }

    public TCLayerViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLayerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ratio helper gets the same attributes as this view and is consulted by onMeasure,
        // getRatio and the ratio setters.
        ratioLayout = new b(context, attrs);
        initOperationViews();
    }

    private void initOperationViews() {
        operationViews = new ArrayList<>();
    }

    private void dispatchItemClick(View v, boolean isDoubleClick) {
        if (!canClickItem) {
            return;
        }
        // The view is cast to both TCLayerOperationView and WordView, so every layer registered
        // here must be both.
        TCLayerOperationView operationView = (TCLayerOperationView) v;
        AppContext.getInstance().setCurrentWordView((WordView) operationView);
        // indexOf gives -1 for a view not in the list. selectItem ignores -1, but the listener
        // still receives it as the current index.
        int index = operationViews.indexOf(operationView);
        // Captured before selectItem overwrites the field, so listeners see both the old and the
        // new selection.
        int lastIndex = selectedIndex;
        selectItem(index);
        if (itemClickListener != null) {
            if (isDoubleClick) {
                itemClickListener.onItemDoubleClick(operationView, lastIndex, index);
            } else {
                itemClickListener.onItemClick(operationView, lastIndex, index);
            }
        }
    }

    public void addLayerView(TCLayerOperationView operationView) {
        operationViews.add(operationView);
        // Selection happens before attachment, so the new layer is already editable and the
        // earlier one no longer is.
        selectItem(operationViews.size() - 1);
        addView(operationView);
        operationView.setOnClickListener(this);
    }

    public void clearRatio() {
        ratioLayout.k(-1);
        requestLayout();
    }

    public void setSingleClickEnabled(boolean singleClickEnabled) {
        this.singleClickEnabled = singleClickEnabled;
    }

    public void setDoubleClickEnabled(boolean doubleClickEnabled) {
        this.doubleClickEnabled = doubleClickEnabled;
    }

    public TCLayerOperationView getLayerOperationView(int index) {
        return operationViews.get(index);
    }

    /**
     * Switches off editing on the layer at the selectedIndex field. The argument is only compared
     * with the list size and leaves the index unchanged.
     */
    public void clearEditable(int selectedIndex) {
        if (selectedIndex < operationViews.size() && this.selectedIndex != -1) {
            operationViews.get(this.selectedIndex).setEditable(false);
        }
    }

    /**
     * Reports the number of layers in operationViews, not the FrameLayout's own child count.
     */
    @Override
    public int getChildCount() {
        return operationViews.size();
    }

    public float getEndY() {
        return endY;
    }

    public float getRatio() {
        return ratioLayout.e();
    }

    /**
     * Also sets the selected layer as AppContext's current word view. Returns null when the index
     * is -1 or past the end.
     */
    public TCLayerOperationView getSelectedLayerOperationView() {
        if (selectedIndex >= 0 && selectedIndex < operationViews.size()) {
            AppContext.getInstance().setCurrentWordView((WordView) operationViews.get(selectedIndex));
            return operationViews.get(selectedIndex);
        }
        return null;
    }

    public float getStartY() {
        return startY;
    }

    public boolean isCanClickItem() {
        return canClickItem;
    }

    public boolean isHorizontalVideo() {
        return horizontalVideo;
    }

    public void removeLayerView(TCLayerOperationView operationView) {
        if (operationView != null) {
            // Editing is switched off and the index is reset to -1, because after the list shrinks
            // a stored index could point at a different layer.
            clearEditable(selectedIndex);
            operationViews.remove(operationView);
            selectedIndex = -1;
            removeView(operationView);
            operationView.setOnClickListener(null);
        }
    }

    /**
     * Indexes outside 0 to size-1 are ignored. The old layer loses editing before the new one
     * gains it, so reselecting the current index leaves it editable.
     */
    public void selectItem(int selectedIndex) {
        if (selectedIndex < operationViews.size() && selectedIndex >= 0) {
            if (this.selectedIndex != -1) {
                operationViews.get(this.selectedIndex).setEditable(false);
            }
            operationViews.get(selectedIndex).setEditable(true);
            this.selectedIndex = selectedIndex;
        }
    }

    /**
     * Clears editing and resets to -1 only when something is selected. The argument is only
     * range-checked.
     */
    public void deselectItem(int selectedIndex) {
        if (selectedIndex < operationViews.size()) {
            if (this.selectedIndex != -1) {
                operationViews.get(this.selectedIndex).setEditable(false);
                this.selectedIndex = -1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Example: clicks at 1000 and 1200 ms are 200 apart, under 300, so the second counts as a
        // double. Both stamps are zeroed, so a third click at 1350 compares against 0 and counts
        // as single.
        previousClickTime = lastClickTime;
        lastClickTime = System.currentTimeMillis();

        // The first click of a pair has already gone out as a single click, so onItemDoubleClick
        // always follows an onItemClick.
        if (lastClickTime - previousClickTime < 300) {
            lastClickTime = 0;
            previousClickTime = 0;

            if (doubleClickEnabled) {
                // Double clicks reach the listener only for a layer that is already editable, such
                // as the one the first click selected.
                if (((TCLayerOperationView)v).isEditable()) {
                    dispatchItemClick(v, true);
                }
            }
        } else {
            if (singleClickEnabled) {
                dispatchItemClick(v, false);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs go to ratioLayout along with the layout params, and the returned pair
        // is what FrameLayout measures with.
        int[] dimen = new int[]{widthMeasureSpec, heightMeasureSpec};
        dimen = ratioLayout.h(dimen, getLayoutParams());
        super.onMeasure(dimen[0], dimen[1]);
    }

    public void setCanClickItem(boolean canClickItem) {
        this.canClickItem = canClickItem;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    public void setIsHorizontalVideo(boolean horizontalVideo) {
        this.horizontalVideo = horizontalVideo;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRatio(float ratio) {
        // Non-positive ratios and a ratio equal to the current one cause no layout pass.
        // clearRatio is the path that passes -1.
        if (ratio > 0 && ratioLayout.e() != ratio) {
            ratioLayout.k(ratio);
            requestLayout();
        }
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    /**
     * Both callbacks receive the clicked layer, the index selected before the click (-1 if none)
     * and the clicked index.
     */
    public interface ItemClickListener {
        void onItemClick(TCLayerOperationView operationView, int lastClickIndex, int curClickIndex);
        void onItemDoubleClick(TCLayerOperationView operationView, int lastClickIndex, int curClickIndex);
    }
}
