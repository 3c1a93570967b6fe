/*
 * Shows stickers in a five-column grid inside a popup. When RecordActivity already holds a
 * non-empty list and a sticker id, those are reused. Otherwise the first page is requested while
 * StickerLoadingPage covers the grid, and later pages are loaded by the adapter's footer. Two
 * static fields, shared by every instance, track selection: pendingPosition is the item last asked
 * for and selectedPosition is the one applied. A sticker that is not yet downloaded is fetched
 * first, and in the holder's onSuccess it becomes selected only if it is still pending. The
 * listener is told whenever a sticker is applied.
 */
package com.jalvimex.video.recorder.popup;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.editor.widget.SubtitleStateListener;
import com.jalvimex.video.recorder.RecordActivity;
import com.jalvimex.video.recorder.popup.bean.DataStickerList;
import com.jalvimex.video.recorder.widget.CircleProgress;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerPopup extends BasePopup {
    private StickerSelectListener listener;
    protected RecyclerView recyclerView;
    public RecordActivity activity;
    private StickerAdapter adapter;
    /**
     * Static, so the highlighted item survives reopening the popup. Position 0 is the "nothing"
     * entry.
     */
    public static int selectedPosition = 0;
    /**
     * Starts at 1, so the first real sticker is treated as requested until the user taps
     * something. This is what drives the automatic apply or download in bindView.
     */
    public static int pendingPosition = 1;

    public StickerPopup(RecordActivity activity) {
        super(DisplayUtils.inflate(R.layout.svideo_sticker_popup), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recyclerView = getContentView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 5));
        // Five columns with 21dp shared between neighbours; SpacesItemDecoration splits that gap.
        recyclerView.addItemDecoration(new SpacesItemDecoration(5, DisplayUtils.dp(21.0F)));
        if(activity.stickerList == null || activity.stickerList.isEmpty() || TextUtils.isEmpty(activity.stickerId)) {
            new StickerListRequest(new APICallBack<DataStickerList>() {
                @Override
                public void onSuccess(DataStickerList data) {
                    List<StickerItem> sticker = new ArrayList<>();
                    // leading "none" entry
                    sticker.add(new StickerItem());
                    sticker.addAll(toItems(data.getUgc_sticker_list()));
                    // On a fresh list with at least one real sticker, the highlight moves to it
                    // unless the activity is marked ready. A tap on position 0 sets that mark, so
                    // after choosing "nothing" a later load does not move the highlight back.
                    if (sticker.size() >= 2 && selectedPosition == 0 && !activity.ready) {
                        selectedPosition = 1;
                    }
                    recyclerView.setAdapter(adapter = new StickerAdapter(sticker));
                }
            }).setLoadingPage(new StickerLoadingPage(recyclerView))
                    .setTag(recyclerView.getContext()).exe();
        }else {
            List<StickerItem> sticker = activity.stickerList;
            // Both fields are set to the cached id's position. When they are not 1, the automatic
            // handling of position 1 in bindView does not run.
            pendingPosition = selectedPosition = findPosition(sticker,activity.stickerId);
            recyclerView.setAdapter(adapter = new StickerAdapter(sticker));
        }
    }

    /**
     * Compares the id of each item's topBarHolder, turned into a string, with stickerId, and
     * returns the first index that matches. Items without a topBarHolder are skipped, and with no
     * match the result is 0.
     */
    private int findPosition(List<StickerItem> sticker, String stickerId) {
        for (int i = 0; i < sticker.size(); i++) {
            if (sticker.get(i).topBarHolder != null){
                if (TextUtils.equals(String.valueOf(sticker.get(i).topBarHolder.getId()),stickerId)) return i;
            }
        }
        return 0;
    }

    /**
     * A null list gives an empty result, so a response with no stickers still leaves only the
     * leading entry.
     */
    List<StickerItem> toItems(List<DataStickerList.StickerBean> ugc_sticker_list) {
        List<StickerItem> items = new ArrayList<>();
        if (ugc_sticker_list != null)
            for (DataStickerList.StickerBean bean : ugc_sticker_list) {
                items.add(new StickerItem(bean));
            }
        return items;
    }

    public void setListener(StickerSelectListener listener) {
        this.listener = listener;
    }

    class StickerAdapter extends BaseRecyclerAdapter<StickerItem> implements com.obribex.adapter.c<DataStickerList> {
        FooterLoadMoreV2<DataStickerList> footerLoadMore;

        public StickerAdapter(List<StickerItem> items) {
            super(items);
            footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
            footerLoadMore.p(-1);
            View inflate = footerLoadMore.itemView.findViewById(R.id.layout_no_more);
            if (inflate != null)
                inflate.setBackgroundColor(Color.TRANSPARENT);
            setFooterLoadMore(footerLoadMore.itemView);
        }

        @Override
        public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StickerViewHolder(parent);
        }

        @Override
        public void onLoadMore(com.obribex.adapter.d<DataStickerList> listener) {
            // The last item's lastId is the paging cursor. A null last item, or the "nothing"
            // entry, sends null instead.
            StickerItem item = getData(getDataSize() - 1);
            new StickerListRequest(listener).setTag(recyclerView.getContext())
                    .setTag(recyclerView.getContext())
                    .exe(item == null || item.isNothing() ? null : item.lastId);
        }

        @Override
        public void onLoadMoreSuccess(DataStickerList sticker, com.obribex.adapter.page.c state) {
            // A missing or empty page adds nothing and sets one footer state; any other page sets
            // another state and appends its items.
            if (isEmptyList(sticker)) {
                state.c(2);
            } else {
                state.c(0);
                addData(toItems(sticker.getUgc_sticker_list()), true);
            }
        }

        private boolean isEmptyList(DataStickerList sticker) {
            return sticker == null || sticker.getUgc_sticker_list() == null || sticker.getUgc_sticker_list().size() == 0;
        }
    }

    class StickerViewHolder extends BaseRecyclerViewHolder<StickerItem> implements com.obribex.adapter.e.a, SubtitleStateListener, Runnable {
        ImageView icon;
        TextView name;
        CircleProgress progress;

        public StickerViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.svideo_record_sticker_item);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            progress = itemView.findViewById(R.id.circle_progress);
        }

        @Override
        public void bindView() {
            // The position and the back-reference are stored on the item. Download callbacks and
            // the delayed task can then check whether this holder still shows that item.
            mData.position = getAdapterPosition();
            itemView.setSelected(selectedPosition == getAdapterPosition());
            if (itemView.isSelected()){
                name.setTextColor(DisplayUtils.getResources().getColor(R.color.color_ff105a));
            }else {
                name.setTextColor(DisplayUtils.getResources().getColor(R.color.color_ffffff));
            }
            mData.holder = this;
            if (mData.isNothing()) {
                name.setText("无");
                icon.setImageResource(R.drawable.svideo_icon_nothing_item_selected);
                progress.setStatus(CircleProgress.Status.COMPLETE);
            } else {
                // When position 1 is still the pending choice, it is applied at once if already
                // downloaded. If not, its download starts after 200 ms.
                if (getAdapterPosition() == 1 && pendingPosition == 1) {
                    if (!TextUtils.isEmpty(mData.filePath)) {
                        if (listener != null) {
                            listener.onItemSelected(mData);
                        }
                    } else {
                        final StickerItem item = mData;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // These conditions are checked again after the delay, because a
                                // tap or an earlier download may have changed the state in the
                                // meantime.
                                if (pendingPosition != 1 || item.downloaded == Boolean.TRUE
                                        || !TextUtils.isEmpty(item.filePath)) {
                                    return;
                                }
                                item.startDownload();
                                // The item's download starts in any case. The progress ring is
                                // updated only if this holder was not recycled to another item
                                // during the delay.
                                if (item.holder == StickerViewHolder.this && mData == item) {
                                    progress.setStatus(CircleProgress.Status.PROGRESS);
                                    setProgressValue(0);
                                }
                            }
                        }, 200L);
                    }
                }
                name.setText(mData.name);
                GlideApp.with(icon).load(mData.iconUrl).apply(AppGlideOptions.roundOptions(6.0F,
                        R.drawable.module_music_item_logo, R.drawable.module_music_item_logo)
                ).into(icon);
                if (TextUtils.isEmpty(mData.filePath)) {
                    // downloaded has three states: null means not started and shows the idle ring,
                    // TRUE shows progress, and FALSE shows the failed ring. A non-empty filePath
                    // overrides all of them.
                    if (mData.downloaded == null) {
                        progress.setStatus(CircleProgress.Status.UNSTART);
                    } else if (mData.downloaded) {
                        progress.setStatus(CircleProgress.Status.PROGRESS);
                        setProgressValue(mData.progress);
                    } else {
                        progress.setStatus(CircleProgress.Status.FAILED);
                    }
                } else {
                    progress.setStatus(CircleProgress.Status.COMPLETE);
                }
            }
        }

        private void setProgressValue(int value) {
            // Progress is drawn only while downloaded is TRUE. Percent becomes a fraction, so 45
            // gives 0.45f.
            if (mData.downloaded == Boolean.TRUE) {
                float progressValue = value / 100f;
                progress.setProgress(progressValue);
            }
        }

        @Override
        public void setData(StickerItem data) {
            // The previous item's link to this holder is cleared before rebinding, so that item's
            // callbacks no longer match this recycled holder in the check inside the delayed task.
            if (mData != null) {
                mData.holder = null;
                DisplayUtils.detach(this);
            }
            super.setData(data);
        }

        @Override
        public void onError() {
            progress.setStatus(CircleProgress.Status.FAILED);
        }

        @Override
        public void onItemClick(View view, int position) {
            if (ClickUtils.isFastClick())
                return;
            if (position == 0 && activity != null) {
                activity.ready = true;
            }
            // The tap is recorded as pending before anything else, so a download that finishes
            // later can tell whether it is still the one wanted. selectSticker gets position minus
            // one, which is -1 for the "nothing" entry.
            pendingPosition = position;
            AppContext.getInstance().selectSticker(position - 1);
            if (TextUtils.isEmpty(mData.filePath) && !TextUtils.isEmpty(mData.downloadUrl)) {
                // An item with a URL but no file only starts downloading, and only if it is not
                // already in progress. Selection waits for onSuccess.
                if (mData.downloaded != Boolean.TRUE) {
                    mData.startDownload();
                    progress.setStatus(CircleProgress.Status.PROGRESS);
                    setProgressValue(0);
                }
            } else if (selectedPosition != position) {
                selectedPosition = position;
                // The rebind requested here runs on a later layout pass. Until then,
                // dispatchSetSelected clears the old highlight on every visible cell.
                adapter.notifyDataSetChanged();
                ((ViewGroup)view.getParent()).dispatchSetSelected(false);
                if (listener != null) {
                    listener.onItemSelected(mData);
                }
            }
        }

        @Override
        public void onProgress(int percentage) {
            // Hands this holder to DisplayUtils.refresh; its run() draws mData.progress.
            DisplayUtils.refresh(this);
        }

        @Override
        public void onSuccess() {
            progress.setStatus(CircleProgress.Status.COMPLETE);
            // Selects only if the user has not asked for another item since. For example, tap 3,
            // then tap 5 before 3 finishes: pendingPosition is 5, so 3 completes without being
            // applied. Only the old and new cells are then rebound.
            if (pendingPosition == mData.position) {
                int oldPosition = selectedPosition;
                selectedPosition = mData.position;
                adapter.notifyItemChanged(selectedPosition);
                adapter.notifyItemChanged(oldPosition);
                if (listener != null) {
                    listener.onItemSelected(mData);
                }
            }
        }

        @Override
        public void run() {
            setProgressValue(mData.progress);
        }
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;

        public SpacesItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            // Each of the spanCount columns gives up spacing/spanCount in total, split between its
            // left and right edges. Adjacent edges therefore add up to spacing. With 5 columns and
            // spacing 100, column 0 gets left 0 and right 80, column 1 gets 20 and 60, and column
            // 2 gets 40 and 40.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
    }


    /**
     * Called when a sticker is applied: on a tap on an item that is already available, when a
     * pending download finishes, and for the automatic handling of position 1.
     */
    public interface StickerSelectListener {
        void onItemSelected(StickerItem item);
    }
}
