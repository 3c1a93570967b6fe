/*
 * Binds one thumbnail in the picture chooser: Glide loads the bean's URL with the shared
 * fit-center options, and the select icon's selected state follows the bean's isSelected.
 */
package zjol.com.cn.player.ui.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.ChooseSavePicBean;

public class ChooseSavePicItemHolder extends BaseRecyclerViewHolder<ChooseSavePicBean> {

    public ImageView picImage, selectImage;

    public ChooseSavePicItemHolder(@NonNull ViewGroup parentView) {
        super(parentView, R.layout.module_player_item_choose_save_pic);
        initView();
    }

    private void initView() {
        picImage = itemView.findViewById(R.id.module_player_item_pic);
        selectImage = itemView.findViewById(R.id.module_player_item_select);
    }

    @Override
    public void bindView() {
        // With null data the method returns before touching the views, so a recycled holder keeps
        // its previous image and selection.
        if (mData == null) {
            return;
        }
        GlideApp.with(picImage).load(mData.getUrl()).apply(AppGlideOptions.fitCenterAvatar()).into(picImage);
        selectImage.setSelected(mData.isSelected());
    }
}
