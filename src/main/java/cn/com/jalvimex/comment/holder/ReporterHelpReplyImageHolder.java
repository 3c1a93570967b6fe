/*
 * Shows one reply picture with rounded corners, loading the bound URL through Glide into the
 * ImageView.
 */
package cn.com.jalvimex.comment.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.comment.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

public class ReporterHelpReplyImageHolder extends BaseRecyclerViewHolder<String> {
    public ImageView imageView;

    public ReporterHelpReplyImageHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_comment_item_reporter_help_reply_image);
        imageView = itemView.findViewById(R.id.module_comment_image);
    }

    @Override
    public void bindView() {
        // A null URL cancels any pending load and clears the recycled view's previous image.
        if (mData == null) {
            GlideApp.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        // Glide ties the request to this ImageView, so a new load replaces any request the
        // recycled view still had.
        GlideApp.with(imageView).load(mData)
                .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                .into(imageView);
    }
}
