/*
 * Shows one recommended short video as a rounded-corner cover and a title. initView looks up both
 * views once in the constructor, and bindView fills them from the bound ArticleBean on each bind,
 * loading the cover through Glide.
 */
package zjol.com.cn.list.search.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;

public class SearchRecommendShortVideoItemHolder extends BaseRecyclerViewHolder<ArticleBean> {
    public ImageView pictureView;
    public TextView titleView;

    public SearchRecommendShortVideoItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_search_item_video_recommend);
        initView();
    }

    private void initView() {
        pictureView = itemView.findViewById(R.id.iv_picture);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindView() {
        // When no data is bound, the previous cover and title stay in place.
        if (mData == null) {
            return;
        }

        // Only the first list picture is used, with the default rounded corners.
        GlideApp.with(pictureView).load(mData.getFirstListPicUrl())
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext()))
                .into(pictureView);
        titleView.setText(mData.getList_title());
    }
}
