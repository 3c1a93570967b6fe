/*
 * Binds one column bean into a row showing its logo, loaded through Glide with the app's default
 * circular-with-border options, along with its name and description.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;

public class RecommendColumnTextImageDescItemHolder extends BaseRecyclerViewHolder<TopicLabelBean> {

    public ImageView avatarView;

    public TextView nameView;

    public TextView descriptionView;

    public RecommendColumnTextImageDescItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_column_text_image_desc_item_holder);
        avatarView = itemView.findViewById(R.id.module_list_iv_studio_avatar);
        nameView = itemView.findViewById(R.id.module_list_tv_studio_name);
        descriptionView = itemView.findViewById(R.id.module_list_tv_studio_description);
    }

    @Override
    public void bindView() {
        // An unbound holder keeps its previous image and texts.
        if (mData == null) return;
        // Loads with the item view's context, so the request follows that context's Glide
        // lifecycle.
        GlideApp.with(itemView.getContext()).load(mData.getLogo_url())
                .apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext()))
                .into(avatarView);
        nameView.setText(mData.getName());
        descriptionView.setText(mData.getDescription());
    }
}
