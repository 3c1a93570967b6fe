/*
 * An abstract base that fills one supplied ViewGroup with a view per component, where the subclass
 * supplies the components through getIDMComponents and the provider manager picks each view type,
 * creates each holder and binds the data. rebuildView clears the container and builds new holders
 * from scratch. refreshView reuses those holders by list position, so it depends on an earlier
 * rebuild over a list of the same length. A component whose status is 0 is hidden with GONE, and
 * any other status makes it VISIBLE. Alpha and visibility are applied to the container as a whole.
 */
package com.alibaba.android.tesseract.container.vfw.viewmanager;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.ViewHolderProviderManager;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class StickyViewManager {

    private static final String TAG = "StickyViewManager";

    /**
     * layout for group
     */
    private final ViewGroup layout;
    /**
     * view holder provider used to build views for components
     */
    private final ViewHolderProviderManager vhProvider;

    /**
     * all view holders for every dm component to be displayed
     */
    private List<RecyclerViewHolder> viewHolders = new ArrayList<>();

    /**
     * A null viewGroup is tolerated by rebuildView and setAlpha, but getVisibility and
     * setVisibility dereference it directly.
     */
    public StickyViewManager(ViewGroup viewGroup, ViewHolderProviderManager vhProvider) {
        this.layout = viewGroup;
        this.vhProvider = vhProvider;
    }

    /**
     * get IDMComponent data in current module area
     *
     * @return IDMComponents
     */
    public abstract List<IDMComponent> getIDMComponents();

    public View getLayout() {
        return layout;
    }

    public int getVisibility(){
        return layout.getVisibility();
    }

    /**
     * build layout from scratch
     */
    public void rebuildView() {
        if (layout == null) {
            return;
        }

        // Children and holders are both cleared, so a rebuild replaces the previous content rather
        // than appending to it.
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        if (viewHolders.size() > 0) {
            viewHolders.clear();
        }
        List<IDMComponent> data = getIDMComponents();
        if (data != null && !data.isEmpty()) {
            for (IDMComponent component : data) {
                int viewType = vhProvider.getItemViewType(component);
                // A fresh holder is created for every component on every rebuild, and nothing is
                // recycled from the previous build.
                RecyclerViewHolder viewHolder = vhProvider.createViewHolder(layout, viewType);
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    layout.addView(itemView);
                    viewHolders.add(viewHolder);
                    // 如果状态为0.设置隐藏，否则设置为可见
                    if (component.getStatus() == 0) {
                        itemView.setVisibility(View.GONE);
                    } else {
                        itemView.setVisibility(View.VISIBLE);
                    }
                }
                // Binding runs for every created holder, including one whose itemView was null and
                // was therefore neither added nor kept.
                vhProvider.bindData(viewHolder, component);
            }
        }
    }

    /**
     * rebind existing view holders with current component data
     */
    public void refreshView() {
        List<IDMComponent> data = getIDMComponents();
        // Holders are looked up by the component's index, so with 3 holders and 4 components,
        // get(3) throws IndexOutOfBoundsException.
        for (int i = 0; i < data.size(); i++) {
            RecyclerViewHolder viewHolder = viewHolders.get(i);
            IDMComponent component = data.get(i);
            vhProvider.bindData(viewHolder, component);
            // 如果状态为0.设置隐藏，否则设置为可见
            if (component.getStatus() == 0) {
                viewHolder.itemView.setVisibility(View.GONE);
            } else {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置透明度
     *
     * @param alpha 透明属性值，1表示不透明，0表示全透明
     */
    public void setAlpha(float alpha) {
        //判空，仅在可见时设置透明度
        if (layout == null || viewHolders.isEmpty() || layout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Alpha is applied to the container, so a value such as 0.5 fades all item views together.
        layout.setAlpha(alpha);
    }

    public void setVisibility(int visibility) {
        layout.setVisibility(visibility);
    }
}
