/*
 * Shows a row of live-stream thumbnails, each with a name under it. The constructor fixes one
 * picture width for the whole adapter. Each holder applies that width once, and on every bind it
 * sets the selected state, loads a cover picked from the item's fields and the outer `liveStatus`,
 * then shows the name.
 */
package com.selrovel.zjxw.detail.ui.video.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;

import java.util.List;

public class StreamInfoAdapter extends BaseRecyclerAdapter<NativeLiveInfoBean.StreamInfoBean> {

    /**
     * Read on every bind. When it equals 2, the frame image is never chosen over a non-empty
     * replay cover, so changing it only shows up after items are rebound.
     */
    public int liveStatus;
    public int itemWidth;

    public StreamInfoAdapter(ViewGroup parent, List<NativeLiveInfoBean.StreamInfoBean> mData, int liveStatus) {
        super(mData);
        this.liveStatus = liveStatus;
        // Fits three pictures across with four 10dp gaps. For example, a 1080px screen with dp_10
        // = 30px gives (1080 - 120) / 3 = 320px. Integer division drops any remainder.
        this.itemWidth = (UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext())
        ) - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10) * 4) / 3;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StreamInfoViewHolder(parent);
    }

    public class StreamInfoViewHolder extends BaseRecyclerViewHolder<NativeLiveInfoBean.StreamInfoBean> {

        public ImageView picView;
        public TextView textView;

        public StreamInfoViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.module_detail_item_stream_info);
            picView = itemView.findViewById(R.id.live_stream_info_pic);
            textView = itemView.findViewById(R.id.live_stream_info_text);
            // Set only when the holder is created, because `itemWidth` does not change after the
            // constructor.
            UIExtKt.setWidth(picView, itemWidth);
        }

        @Override
        public void bindView() {
            picView.setSelected(getData().isSelected());
            // An empty replay cover falls back to frame_img. Otherwise frame_img is used only when
            // stream_status is 1, frame_img is non-empty and liveStatus is not 2. For example,
            // cover "a", frame "b", status 1 and liveStatus 0 give "b", while the same item with
            // liveStatus 2 gives "a".
            String url = TextUtils.isEmpty(mData.getReplay_cover()) ? mData.getFrame_img() : (mData.getStream_status() == 1 && !TextUtils.isEmpty(mData.getFrame_img()) && liveStatus != 2 ? mData.getFrame_img() : mData.getReplay_cover());
            GlideApp.with(picView.getContext()).load(url).apply(AppGlideOptions.centerCropDefaults()).into(picView);
            textView.setText(mData.getName());
        }

    }


}
