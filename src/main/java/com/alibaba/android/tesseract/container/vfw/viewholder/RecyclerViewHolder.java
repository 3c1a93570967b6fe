/*
 * Wraps an optional AbsViewHolder in a RecyclerView holder and carries per-item state: a reusable
 * data map, a modified count and a downgrade flag. NativeViewHolderProvider creates it with an
 * inner holder, or with null for placeholder rows.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: RecyclerView 的 ViewHolder，内部持有自定义 ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private AbsViewHolder mInnerHolder;
    private Map<String, Object> dataMap = new HashMap<>();
    /**
     * Stays -1 until setModifiedCount is called.
     */
    private int mModifiedCount = -1;
    private boolean mShouldDowngrade;

    public RecyclerViewHolder(View itemView) {
        this(itemView, null);
    }

    public RecyclerViewHolder(View itemView, AbsViewHolder viewHolder) {
        super(itemView);
        this.mInnerHolder = viewHolder;
    }

    public Map<String, Object> getComponentDataMap() {
        return dataMap;
    }

    public boolean getDowngradeState() {
        return mShouldDowngrade;
    }

    public AbsViewHolder getInnerViewHolder() {
        return mInnerHolder;
    }

    public int getModifiedCount() {
        return mModifiedCount;
    }

    public View getRootView() {
        return this.itemView;
    }

    public Map<String, Object> rebindComponentDataMap(IDMComponent component) {
        // The same map instance is cleared and refilled on each rebind. Callers still holding it
        // from an earlier bind will see only the new component and this holder.
        dataMap.clear();
        dataMap.put("DinamicXComponent", component);
        dataMap.put("triggerViewHolder", this);
        return dataMap;
    }

    public void setDowngradeState(boolean shouldDowngrade) {
        this.mShouldDowngrade = shouldDowngrade;
    }

    public void setInnerHolder(AbsViewHolder iHolder) {
        this.mInnerHolder = iHolder;
    }

    public void setModifiedCount(int modifiedCount) {
        mModifiedCount = modifiedCount;
    }

}
