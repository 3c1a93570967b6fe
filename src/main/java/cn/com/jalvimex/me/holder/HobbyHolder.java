/*
 * Binds one hobby choice: it loads the image from pic_url with a default avatar as placeholder,
 * shows the name, and switches the status icon between the selected and normal drawables according
 * to the bean's selected flag.
 */
package cn.com.jalvimex.me.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.HobbyItemBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

public class HobbyHolder extends BaseRecyclerViewHolder<HobbyItemBean> {

    ImageView statusView;
    ImageView contentView;
    TextView nameView;

    public HobbyHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_holder_hobby_item);
        statusView = itemView.findViewById(R.id.iv_status);
        contentView = itemView.findViewById(R.id.iv_content);
        nameView = itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void bindView() {
        nameView.setText(mData.getContent());

        // The placeholder shows while the image loads.
        GlideApp.with(contentView).load(mData.getPic_url()).placeholder(R.mipmap.module_biz_ic_default_user_avatar).into(contentView);
        nameView.setText(mData.getContent());

        // The icon is set in both branches, so a recycled row never keeps the previous item's
        // state.
        if (mData.isSelected()) {
            statusView.setImageResource(R.mipmap.module_me_ic_hobby_selected);
        } else {
            statusView.setImageResource(R.mipmap.module_me_ic_hobby_normal);
        }
    }
}
