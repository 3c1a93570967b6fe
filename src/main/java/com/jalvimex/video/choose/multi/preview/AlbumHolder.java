/*
 * Binds one album entry to a list row: the cover is centre-cropped through Glide from the album's
 * file path, and the name and item count are shown as text.
 */
package com.jalvimex.video.choose.multi.preview;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.choose.R;
import com.jalvimex.video.choose.multi.AlbumBean;
import com.selrovel.core.glide.GlideApp;

public class AlbumHolder extends BaseRecyclerViewHolder<AlbumBean> {
    private final ImageView coverView;
    private final TextView nameView;
    private final TextView countView;

    public AlbumHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.svideo_album_holder);
        // Views are looked up once here and reused on every bind as the holder is recycled.
        coverView = (ImageView) itemView.findViewById(R.id.iv);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        countView = (TextView) itemView.findViewById(R.id.tv_count);
    }

    @Override
    public void bindView() {
        GlideApp.with(coverView).load(mData.getFilePath()).centerCrop().into(coverView);
        // String concatenation turns the numeric count into text, so setText receives text rather
        // than a number.
        countView.setText(mData.count + "");
        nameView.setText(mData.name);
    }
}
