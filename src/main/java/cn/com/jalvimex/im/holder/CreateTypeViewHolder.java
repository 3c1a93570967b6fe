/*
 * Binds one GroupTypeBean row in a group-type list: its check flag drives the radio and overlay,
 * and its name and logo fill the text and image.
 */
package cn.com.jalvimex.im.holder;

import android.annotation.SuppressLint;
import android.view.View;

import cn.com.jalvimex.im.databinding.ItemCreateGroupChatTypeBinding;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupTypeBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

@SuppressLint("all")
public class CreateTypeViewHolder extends BaseRecyclerViewHolder<GroupTypeBean> {
    public ItemCreateGroupChatTypeBinding binding;
    public CreateTypeViewHolder(View itemView) {
        super(itemView);
        binding = ItemCreateGroupChatTypeBinding.bind(itemView);
    }

    /**
     * The checked state sets both the radio's selected flag and the mask's visibility, so both
     * follow the same flag; the logo loads through Glide with rounded default corners.
     */
    @Override
    public void bindView() {
        binding.groupTypeRadio.setSelected(mData.isCheck());
        binding.groupTypeSelectedMask.setVisibility(mData.isCheck() ? View.VISIBLE : View.GONE);
        binding.tvGroupTypeName.setText(mData.getName());
        GlideApp.with(itemView.getContext())
                .load(mData.getLogo())
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext()))
                .into(binding.ivGroupTypePic);

    }
}
