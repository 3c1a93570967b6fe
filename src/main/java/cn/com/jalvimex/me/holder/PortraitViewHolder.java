/*
 * Shows one selectable avatar option, loading its image with the default-avatar Glide options.
 */
package cn.com.jalvimex.me.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.PortraitResponse;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

public class PortraitViewHolder extends BaseRecyclerViewHolder<PortraitResponse.PortraitListBean> {

    public final ImageView avatarView;

    public PortraitViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_item_user_portrait_layout);
        avatarView = itemView.findViewById(R.id.iv_user_portrait);
    }

    @Override
    public void bindView() {
        // The item's default_flag drives the selected state. It is set on every bind so a recycled
        // view does not keep another item's selection.
        avatarView.setSelected(mData.default_flag);
        GlideApp.with(itemView.getContext())
                .load(mData.image_url)
                .apply(AppGlideOptions.defaultAvatar())
                .into(avatarView);
    }
}
