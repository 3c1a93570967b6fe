/*
 * Renders an untyped list that mixes FeedbackListResponse objects and String objects.
 * getAbsItemViewType tags each element by its runtime class, and onAbsCreateViewHolder turns that
 * tag into a FeedbackListViewHolder or a FeedbackLocalViewHolder.
 */
package cn.com.jalvimex.me.adapter.feedback;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.feedback.FeedbackListResponse;
import cn.com.jalvimex.me.holder.feedback.FeedbackListViewHolder;
import cn.com.jalvimex.me.holder.feedback.FeedbackLocalViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * The adapter is raw rather than generic because a single list holds elements of different
 * classes.
 */
public class FeedbackListAdapter extends BaseRecyclerAdapter {
    public static final int viewTypeList = 1;
    public static final int viewTypeLocal = 2;
    public FeedbackListAdapter(List data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        Object data = getData(position);
        if (data instanceof FeedbackListResponse) {
            return viewTypeList;
        } else if (data instanceof String) {
            return viewTypeLocal;
        } else {
            // Elements of any other class fall back to the base adapter's view type.
            return super.getAbsItemViewType(position);
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypeList) {
            return new FeedbackListViewHolder(parent);
        } else if (viewType == viewTypeLocal) {
            return new FeedbackLocalViewHolder(parent);
        } else {
            // Only types 1 and 2 produce a holder; any other type value yields null.
            return null;
        }
    }

}
