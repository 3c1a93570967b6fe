package com.obribex.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obribex.adapter.click.ItemClickCallback;
import com.obribex.adapter.click.ItemLongClickCallback;
import com.obribex.adapter.click.OnItemChildClickListener;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.click.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that holds the data list and decorates it with header rows, footer rows, an empty view
 * and the pull-refresh / load-more rows.
 * <p>
 * Row order: refresh header, headers, data (or the empty view when there is no data), footers,
 * load-more footer. The load-more footer is left out while the empty view shows.
 *
 * @param <T> item type
 */
public abstract class DecorAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CompatAdapter {

    /** View types of the inner rows, far below the ones the subclasses use. */
    private static final int TYPE_HEADER_BASE = -100000;
    private static final int TYPE_FOOTER_BASE = -200000;
    /** The empty view's own type: a holder kept from the empty list must not come back as the first footer. */
    private static final int TYPE_EMPTY = -300000;

    public static final int DEFAULT_VIEW_TYPE = 0;

    protected List<T> datas;

    private View headerRefresh;
    private View footerLoadMore;
    protected View emptyView;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final List<Integer> childClickViewIds = new ArrayList<>();

    public DecorAdapter(List<T> data) {
        this.datas = data;
    }

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return datas;
    }

    public T getData(int index) {
        if (datas != null && index >= 0 && index < datas.size()) {
            return datas.get(index);
        }
        return null;
    }

    public int getDataSize() {
        return datas == null ? 0 : datas.size();
    }

    public void setData(List<T> data) {
        setData(data, false);
    }

    public void setData(List<T> data, boolean autoNotify) {
        datas = data;
        if (autoNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page. Returns false when the page is empty. With autoNotify the new rows are
     * inserted in place, or the whole list is refreshed when the empty view was showing.
     */
    public boolean addData(List<T> data, boolean autoNotify) {
        if (data == null || data.isEmpty()) {
            return false;
        }
        boolean wasEmpty = isEmptyData();
        int positionStart = getHeaderCount() + getDataSize();
        if (datas == null) {
            datas = new ArrayList<>(data);
        } else {
            datas.addAll(data);
        }
        if (autoNotify) {
            if (wasEmpty) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(positionStart, data.size());
            }
        }
        return true;
    }

    protected boolean isEmptyData() {
        return getDataSize() == 0;
    }

    // ---------------------------------------------------------------- decoration

    public void addHeaderView(View view) {
        if (view != null && !headerViews.contains(view)) {
            headerViews.add(view);
        }
    }

    public void removeHeaderView(View view) {
        headerViews.remove(view);
    }

    public void addFooterView(View view) {
        if (view != null && !footerViews.contains(view)) {
            footerViews.add(view);
        }
    }

    public void removeFooterView(View view) {
        footerViews.remove(view);
    }

    /**
     * The pull-refresh header always stays first.
     */
    public void setHeaderRefresh(View view) {
        headerRefresh = view;
    }

    /**
     * The load-more footer always stays last.
     */
    public void setFooterLoadMore(View view) {
        footerLoadMore = view;
    }

    /**
     * Shown instead of the data rows while the data is empty.
     */
    public void setEmptyView(View view) {
        emptyView = view;
    }

    public View getEmptyView() {
        return emptyView;
    }

    private boolean showEmpty() {
        return emptyView != null && isEmptyData();
    }

    private List<View> headers() {
        List<View> list = new ArrayList<>(headerViews.size() + 1);
        if (headerRefresh != null) list.add(headerRefresh);
        list.addAll(headerViews);
        return list;
    }

    private List<View> footers() {
        List<View> list = new ArrayList<>(footerViews.size() + 2);
        if (showEmpty()) {
            list.add(emptyView);
            list.addAll(footerViews);
        } else {
            list.addAll(footerViews);
            if (footerLoadMore != null) list.add(footerLoadMore);
        }
        return list;
    }

    @Override
    public int getHeaderCount() {
        return headerViews.size() + (headerRefresh != null ? 1 : 0);
    }

    @Override
    public int getFooterCount() {
        return footers().size();
    }

    @Override
    public boolean isInnerPosition(int position) {
        return position < getHeaderCount() || position >= getHeaderCount() + dataRowCount();
    }

    @Override
    public int cleanPosition(int position) {
        return position - getHeaderCount();
    }

    private int dataRowCount() {
        return showEmpty() ? 0 : getDataSize();
    }

    // ---------------------------------------------------------------- clicks

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /**
     * Child views (by id) inside each item whose clicks go to the OnItemChildClickListener.
     */
    public void addItemChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    /**
     * Wires the item (and child) click listeners of a data row; they read the holder's position
     * at click time, so moved rows report their current data position.
     */
    protected void onSetupItemClick(@NonNull final RecyclerView.ViewHolder holder) {
        // A holder that handles its own clicks (ItemClickCallback/ItemLongClickCallback) hears them before the listener.
        if (onItemClickListener != null || holder instanceof ItemClickCallback) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (holder instanceof ItemClickCallback) {
                    ((ItemClickCallback) holder).onItemClick(v, cleanPosition(position));
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, cleanPosition(position));
                }
            });
        }
        if (onItemLongClickListener != null || holder instanceof ItemLongClickCallback) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return false;
                boolean handled = holder instanceof ItemLongClickCallback
                        && ((ItemLongClickCallback) holder).onItemLongClick(v, cleanPosition(position));
                return handled || onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(v, cleanPosition(position));
            });
        }
        if (onItemChildClickListener != null) {
            for (Integer id : childClickViewIds) {
                View child = holder.itemView.findViewById(id);
                if (child == null) continue;
                child.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && onItemChildClickListener != null) {
                        onItemChildClickListener.onItemChildClick(v, cleanPosition(position));
                    }
                });
            }
        }
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @CallSuper
    @Override
    public int getItemCount() {
        return getHeaderCount() + dataRowCount() + getFooterCount();
    }

    @CallSuper
    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return TYPE_HEADER_BASE - position;
        }
        int footerIndex = position - headerCount - dataRowCount();
        if (footerIndex >= 0) {
            if (showEmpty()) {
                return footerIndex == 0 ? TYPE_EMPTY : TYPE_FOOTER_BASE - (footerIndex - 1);
            }
            return TYPE_FOOTER_BASE - footerIndex;
        }
        return getAbsItemViewType(cleanPosition(position));
    }

    /**
     * View type of a data row, by data position.
     */
    public int getAbsItemViewType(int position) {
        return DEFAULT_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inner = innerView(viewType);
        if (inner != null) {
            // A decoration view may still hang in a parent from an earlier holder.
            if (inner.getParent() instanceof ViewGroup) {
                ((ViewGroup) inner.getParent()).removeView(inner);
            }
            return new InnerViewHolder(inner);
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    /**
     * Creates the holder of a data row.
     */
    protected abstract RecyclerView.ViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType);

    @Nullable
    private View innerView(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return emptyView;
        }
        if (viewType <= TYPE_FOOTER_BASE) {
            List<View> footers = footers();
            if (showEmpty()) footers.remove(0);
            int index = TYPE_FOOTER_BASE - viewType;
            return index < footers.size() ? footers.get(index) : null;
        }
        if (viewType <= TYPE_HEADER_BASE) {
            List<View> headers = headers();
            int index = TYPE_HEADER_BASE - viewType;
            return index < headers.size() ? headers.get(index) : null;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isInnerPosition(position)) {
            return;
        }
        onSetupItemClick(holder);
        onBindDataViewHolder(holder, cleanPosition(position));
    }

    /**
     * Binds a data row, by data position.
     */
    protected abstract void onBindDataViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    /**
     * Inner rows take the whole width in grids and staggered grids.
     */
    @CallSuper
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup origin = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isInnerPosition(position)) {
                        return grid.getSpanCount();
                    }
                    return origin != null ? origin.getSpanSize(position) : 1;
                }
            });
        }
    }

    @CallSuper
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof InnerViewHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /**
     * Holder of a header, footer or empty row. It is a {@link BaseRecyclerViewHolder} (with no item) because the
     * adapters' callers take every holder for one (ScrollPageAdapter's detach/recycle casts each holder to it).
     */
    static final class InnerViewHolder extends BaseRecyclerViewHolder<Object> {
        InnerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
        }
    }
}
