/*
 * Shows a row of pictures in which every item is rendered by one ImageHolder. The holder loads the
 * bean's picture with center-crop placeholders and overlays a "+N" count when the bean reports a
 * positive more-count.
 */
package zjol.com.cn.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.CommunityMultiImageBean;

public class CommunityMultiImageAdapter extends BaseRecyclerAdapter<CommunityMultiImageBean> {
    public CommunityMultiImageAdapter(List<CommunityMultiImageBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored; every position gets an ImageHolder.
        return new ImageHolder(parent);
    }

    public static class ImageHolder extends BaseRecyclerViewHolder<CommunityMultiImageBean> {
        public ImageView picture;//picture
        public TextView moreCountText;//count of further pictures

        public ImageHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.module_list_item_image);
            picture = itemView.findViewById(R.id.module_list_image);
            moreCountText = itemView.findViewById(R.id.tvMorePic);
        }

        @Override
        public void bindView() {
            // A holder bound to a null bean returns before touching its views.
            if (mData == null) {
                return;
            }

            GlideApp.with(picture)
                    .load(mData.getPic())
                    .apply(AppGlideOptions.centerCropPlaceholders())
                    .into(picture);

            // For example a more-count of 3 shows "+3"; zero or a negative count hides the badge
            // with GONE, so it takes no space in the layout.
            if (mData.getMoreCount() > 0) {
                moreCountText.setVisibility(View.VISIBLE);
                moreCountText.setText("+" + mData.getMoreCount());
            } else {
                moreCountText.setVisibility(View.GONE);
            }
        }
    }
}
