/*
 * Binds drafts to grid cells and tracks which ones are selected, in two modes. In normal mode a
 * tap selects a single draft and reports it through onDraftSelected. In edit mode taps toggle
 * several drafts, and the whole selection goes to onSelectionChanged. Selection lives in
 * selectedItems, which DraftsActivity reads when deleting, and is mirrored in each cell's selected
 * state.
 */
package com.jalvimex.video.choose;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.ItemClickCallback;
import com.jalvimex.video.EditorValidator;
import com.jalvimex.video.bean.StoreBean;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DraftsAdapter extends BaseRecyclerAdapter<StoreBean> {

    /**
     * Membership uses equals, and StoreBean does not override it, so each entry matches only the
     * same object.
     */
    List<StoreBean> selectedItems = new ArrayList<>();

    boolean editMode;

    public interface OnDraftActionListener {
        void onDraftSelected(StoreBean bean);

        void onSelectionChanged(List<StoreBean> items);
    }

    public DraftsAdapter(List<StoreBean> data, OnDraftActionListener listener) {
        super(data);
        this.listener = listener;
    }

    public DraftsAdapter(List<StoreBean> data) {
        super(data);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 gives 3725 s,
     * which is 1 h, 2 min and 5 s. Below one hour, only minutes and seconds are formatted, and
     * negative input gives "--:--".
     */
    private String formatDuration(long diff) {
        if (diff < 0L) {
            return "--:--";
        }
        int duration = (int) (diff / 1000L);
        int seconds = duration % 60;
        int minute = duration / 60 % 60;
        int hour = duration / 3600;
        if (hour > 0) {
            return String.format("", hour, minute, seconds);
        } else {
            return String.format("", minute, seconds);
        }
    }

    /**
     * Matched by reference in onBindViewHolder, so only this constant triggers the light rebind.
     */
    static final String checkboxPayload = "payload_checkbox";
    private DraftsAdapter.OnDraftActionListener listener;

    /**
     * Compares the time with 1 January 00:00:00 of the current year, and set() leaves the
     * milliseconds field as it was. Times from this year use the first pattern, and older ones use
     * the full yyyy/MM/dd HH:mm form.
     */
    static String formatDate(long time) {

        Calendar today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        long startTime = today.getTime().getTime();
        if (time >= startTime) {
            SimpleDateFormat f = new SimpleDateFormat("");
            return f.format(new Date(time));
        } else {
            SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            return f.format(new Date(time));
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new DraftViewHolder(parent);
    }

    /**
     * Nothing happens when the mode is unchanged. A change clears the selection and rebinds every
     * item with checkboxPayload, which refreshes only selection and checkbox visibility.
     */
    public void setEditMode(boolean editMode) {
        if (this.editMode != editMode) {
            this.editMode = editMode;
            selectedItems.clear();
            notifyItemRangeChanged(0, getItemCount(), checkboxPayload);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, the base class does a full bind; otherwise only updateSelection runs.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object item : payloads) {
                if (checkboxPayload == item && holder instanceof DraftViewHolder) {
                    ((DraftViewHolder) holder).updateSelection();
                }
            }
        }
    }

    /**
     * Removes the selected drafts from the data, then clears the selection before a full refresh.
     */
    public void removeSelected() {
        datas.removeAll(selectedItems);
        selectedItems.clear();
        notifyDataSetChanged();
    }

    class DraftViewHolder extends BaseRecyclerViewHolder<StoreBean> implements ItemClickCallback {

        ImageView coverView = itemView.findViewById(R.id.iv_image);
        TextView durationView = itemView.findViewById(R.id.tv_duration);
        ImageView checkView = itemView.findViewById(R.id.iv_check);

        public DraftViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.svideo_layout_item_choose_media);
        }

        @Override
        public void bindView() {
            // Falls back to the source video path when there is no cover path or its file is
            // missing.
            if (!TextUtils.isEmpty(mData.coverPath) && new File(mData.coverPath).exists()) {
                GlideApp.with(coverView).load(mData.coverPath).into(coverView);
            } else {
                GlideApp.with(coverView).load(mData.sourceVideoPath).into(coverView);
            }
            if (mData.createTime != null && mData.createTime > 0) {
                durationView.setText(formatDate(mData.createTime));
            }
            updateSelection();
        }

        private void updateSelection() {
            itemView.setSelected(selectedItems.contains(mData));
            checkView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onItemClick(View itemView, int position) {
            if (ClickUtils.isFastClick()) {
                return;
            }

            if (!itemView.isSelected()) {
                // A draft whose uuid matches the one EditorValidator is uploading cannot be
                // selected, and a toast is shown instead.
                if (EditorValidator.getInstance() != null && EditorValidator.getInstance().uploadingBean != null
                        && TextUtils.equals(EditorValidator.getInstance().uploadingBean.uuid, mData.uuid)) {
                    ZBToast.showShort("\u8be5\u52a8\u6001\u6b63\u5728\u4e0a\u4f20\u4e2d");
                    return;
                }
                // In normal mode the old selection is dropped and every attached cell, this one
                // included, is unselected before this cell is selected again below.
                if (!editMode) {
                    // select mode, single select
                    selectedItems.clear();
                    ((ViewGroup) itemView.getParent()).dispatchSetSelected(false);
                }
                selectedItems.add(mData);
                itemView.setSelected(true);
            } else {
                selectedItems.remove(mData);
                itemView.setSelected(false);
            }
            // In normal mode the listener gets this draft when it ended up selected, or null after
            // a deselect tap. Edit mode passes the live selectedItems list.
            if (listener != null) {
                if (editMode) {
                    listener.onSelectionChanged(selectedItems);
                } else {
                    listener.onDraftSelected(itemView.isSelected() ? mData : null);
                }
            }
        }
    }
}
