package com.nornezo.cbn.ui.widget.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.ui.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a banner. With more than one entry the pages run in a loop: a copy of the last entry
 * stands before the first and a copy of the first after the last, so the pager can swipe on past
 * either end and the banner then jumps back to the real page.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> mOnBannerListener;

    public BannerAdapter(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.mOnBannerListener = listener;
    }

    /** The number of entries, without the loop's extra pages. */
    public int getRealCount() {
        return mDatas.size();
    }

    /** Whether the pages loop (more than one entry). */
    public boolean isLooping() {
        return mDatas.size() > 1;
    }

    /** The entry index shown at the pager's position. */
    public int getRealPosition(int position) {
        int count = getRealCount();
        if (count == 0) return 0;
        if (!isLooping()) return position;
        return ((position - 1) % count + count) % count;
    }

    public T getRealData(int position) {
        return mDatas.get(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int realPosition = getRealPosition(position);
        T data = mDatas.get(realPosition);
        onBindView(holder, data, realPosition, getRealCount());
        holder.itemView.setOnClickListener(v -> {
            if (mOnBannerListener != null) {
                mOnBannerListener.OnBannerClick(data, realPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return isLooping() ? getRealCount() + 2 : getRealCount();
    }
}
