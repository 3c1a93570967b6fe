/*
 * Binds one downloadable subtitle font item in a list row: it loads the icon, sets a circular
 * progress indicator from the item's download state, and highlights the row when it is the
 * adapter's selected item. A tap records the item as the adapter's selection. If the item has a
 * url but no local file, the tap starts a download and defers the listener until onSuccess.
 * bindView registers the holder as the item's state listener, so download callbacks update
 * whichever holder last bound that item. Progress is applied by passing the holder itself, as a
 * Runnable, to DisplayUtils.post.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.SubtitleStateListener;
import com.jalvimex.video.editor.widget.subtitle.adapter.TextFontAdapter;
import com.jalvimex.video.recorder.widget.CircleProgress;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.HashMap;
import java.util.Map;

public class ViewHolder extends BaseRecyclerViewHolder<SubtitleItem> implements com.obribex.adapter.e.a, Runnable, SubtitleStateListener {

    /**
     * Receives the item when a selection takes effect; TextFontAdapter copies it in at creation,
     * and it may be null.
     */
    public SelectListener listener;

    /**
     * Static, so one value is shared by every holder; it starts at 0, matching TextFontAdapter's
     * preselection of the first item.
     */
    public static int selectedPosition = 0;

    ImageView icon;
    CircleProgress progressView;

    private TextFontAdapter adapter;

    public ViewHolder(@NonNull ViewGroup parent, TextFontAdapter adapter) {
        super(parent, R.layout.svideo_record_font_item);
        this.adapter = adapter;
        icon = itemView.findViewById(R.id.iv_icon);
        progressView = itemView.findViewById(R.id.circle_progress);
    }

    private Map<String, String> progressMap = new HashMap<>();

    /**
     * Converts a 0–100 percent to a fraction, e.g. 40 becomes 0.4f; it only applies while
     * downloading is exactly Boolean.TRUE, so null or false leave the bar as it is.
     */
    private void updateProgress(int percent) {
        if (mData.downloading == Boolean.TRUE) {
            progressView.setProgress(percent / 100f);
        }
    }

    @Override
    public void bindView() {
        progressView.setVisibility(View.GONE);
        // Rebinding a recycled holder to another item moves the callbacks to the new item's row.
        mData.stateListener = this;
        // iconRes holds a drawable resource id as a decimal string, so a non-numeric value makes
        // parseInt throw.
        if (!TextUtils.isEmpty(mData.iconRes))
            GlideApp.with(itemView.getContext())
                    .load(itemView.getResources().getDrawable(Integer.parseInt(mData.iconRes)))
                    .apply(AppGlideOptions.roundOptions(8, R.drawable.module_music_item_logo, R.drawable.module_music_item_logo))
                    .into(icon);

        if (mData.isDownloaded()) { // 已下载
            progressView.setStatus(CircleProgress.Status.COMPLETE);
        } else {
            // 未下载
            if (TextUtils.isEmpty(mData.localPath)) {
                // Not downloaded and no local file: TRUE means in progress at the saved percent,
                // FALSE means a failed attempt, and null means no attempt yet.
                if (mData.downloading != null) {
                    if (mData.downloading) {
                        progressView.setStatus(CircleProgress.Status.PROGRESS);
                        updateProgress(mData.progress);
                    } else {
                        progressView.setStatus(CircleProgress.Status.FAILED);
                    }
                } else {
                    progressView.setStatus(CircleProgress.Status.UNSTART);
                }
            } else {
                // A local path counts as complete even when isDownloaded returns false.
                progressView.setStatus(CircleProgress.Status.COMPLETE);
            }
        }

        // Compared by reference with the adapter's shared selection, so the highlight follows the
        // item rather than the recycled view.
        itemView.setSelected(adapter.selectedItem == this.mData);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rapid repeat taps are ignored.
        if (ClickUtils.isFastClick()) return;
        ((ViewGroup) view.getParent()).dispatchSetSelected(false);

        // Siblings were all cleared first, so only the tapped row stays highlighted.
        view.setSelected(true);

        // Recorded even before a download finishes, so bindView keeps highlighting this item.
        adapter.selectedItem = mData;

        if (TextUtils.isEmpty(mData.localPath) && !TextUtils.isEmpty(mData.url)) {
            // Does not restart a download that is already running, so repeated taps are harmless.
            if (mData.downloading != Boolean.TRUE) {
                mData.download(); // 开始下载
                progressView.setStatus(CircleProgress.Status.PROGRESS);
                updateProgress(0);
            }

            if (selectedPosition != position) {
                selectedPosition = position;
            }
            // Returns without notifying the listener; onSuccess reports the item later if this
            // position is still the last one tapped.
            return;
        }

        if (selectedPosition != position) {
            // Refreshes the previously tapped row so its highlight is redrawn from
            // adapter.selectedItem.
            adapter.notifyItemChanged(selectedPosition);
            selectedPosition = position;
            ((ViewGroup) view.getParent()).dispatchSetSelected(false);
            view.setSelected(true);

            if (listener != null) listener.onSelected(mData);
        }
    }

    public interface SelectListener {
        void onSelected(SubtitleItem music);
    }

    // 下载进度回调 onProgress -> UI
    @Override
    public void run() {
        // Reads the progress current when it runs, not the value that triggered the post.
        updateProgress(mData.progress);
    }

    @Override
    public void onProgress(int progress) {
        // The progress argument is ignored; run re-reads mData.progress.
        DisplayUtils.post(this);
        progressMap.put(mData.id, mData.localPath);
    }

    @Override
    public void onSuccess() {
        // The finished download becomes the active selection only if this row is still the last
        // one tapped.
        if (selectedPosition == getAdapterPosition()) { // 选择当前资源
            adapter.notifyItemChanged(selectedPosition);
            adapter.notifyItemChanged(selectedPosition);
            if (listener != null) listener.onSelected(mData);
        }
        progressView.setStatus(CircleProgress.Status.COMPLETE);
    }

    @Override
    public void onError() {
        progressView.setStatus(CircleProgress.Status.FAILED);
    }

}
