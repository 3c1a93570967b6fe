/*
 * Recycler holder that draws one hobby cell from the item in mData: its label text, a picture
 * loaded by Glide, and a selected or normal status icon.
 */
package zjol.com.cn.launcher.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrovel.core.glide.GlideApp;
import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.launcher.R;
import zjol.com.cn.launcher.bean.HobbyItemBean;

public class HobbyHolder extends BaseRecyclerViewHolder<HobbyItemBean> {

    ImageView statusView;
    ImageView contentView;
    TextView nameView;

    public HobbyHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.launcher_holder_hobby_item);
        statusView = itemView.findViewById(R.id.iv_status);
        contentView = itemView.findViewById(R.id.iv_content);
        nameView = itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void bindView() {
        // mData is the inherited bound item, and bindView runs again on each rebind, such as after
        // notifyItemChanged, so every view is set fresh each time.
        nameView.setText(mData.getContent());

        GlideApp.with(contentView).load(mData.getPic_url())
                .placeholder(R.mipmap.default_user_icon).into(contentView);

        nameView.setText(mData.getContent());

        // Both branches set an icon, so a recycled cell never keeps the state of a previous item.
        if (mData.isSelected()) {
            statusView.setImageResource(R.mipmap.module_launcher_ic_hobby_selected);
        } else {
            statusView.setImageResource(R.mipmap.module_launcher_ic_hobby_normal);
        }

    }
}
