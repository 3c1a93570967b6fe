/*
 * Maps component type strings to dense integer view types and builds recycler holders from
 * registered creators. register gives each new type the next counter value and records the mapping
 * both ways. getItemViewType looks up a component's type, and createViewHolder maps the integer
 * back to a type and lets that type's creator build an inner holder. bindData then forwards data
 * to the inner holder.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.util.ViewUtil;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.Map;

public class NativeViewHolderProvider implements IViewHolderProvider {
    private ViewEngine mEngine;
    private int mViewTypeCount = 0;
    private Map<String, Pair<IViewHolderCreator, Integer>> mType2ViewType = new HashMap<>();
    private Map<Integer, String> mViewType2Type = new HashMap<>();

    public NativeViewHolderProvider(ViewEngine engine) {
        this.mEngine = engine;
    }

    private RecyclerViewHolder createViewHolderInternal(ViewGroup parent, String type) {
        // A null type yields a zero-height placeholder with no inner holder, so bindData later
        // does nothing for it. This happens for viewType -1, which getItemViewType returns for
        // unregistered components.
        if (type == null) {
            View view = ViewUtil.createZeroHeightView(mEngine.getContext());
            return new RecyclerViewHolder(view, null);
        }

        Pair<IViewHolderCreator, Integer> creator = mType2ViewType.get(type);
        AbsViewHolder viewHolder = creator.first.create(mEngine);
        viewHolder.createView(parent);
        View view = viewHolder.getRootView();
        return new RecyclerViewHolder(view, viewHolder);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, IDMComponent component) {
        AbsViewHolder viewHolder = holder.getInnerViewHolder();
        if (viewHolder != null) {
            viewHolder.bindData(component);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        String type = mViewType2Type.get(viewType);
        return createViewHolderInternal(parent, type);
    }

    @Override
    public int getItemViewType(IDMComponent component) {
        if (mType2ViewType.containsKey(component.getType())) {
            return mType2ViewType.get(component.getType()).second;
        }
        return -1;
    }

    public void register(String type, IViewHolderCreator creator) {
        int viewType;
        if (!mType2ViewType.containsKey(type)) {
            // The first registration of a type takes the counter value, so registering "a" and
            // then "b" gives 0 and 1. Registering "a" again keeps 0 and does not replace its
            // creator.
            viewType = mViewTypeCount++;
            mType2ViewType.put(type, new Pair<>(creator, viewType));
        } else {
            viewType = mType2ViewType.get(type).second;
        }
        mViewType2Type.put(viewType, type);
    }
}
