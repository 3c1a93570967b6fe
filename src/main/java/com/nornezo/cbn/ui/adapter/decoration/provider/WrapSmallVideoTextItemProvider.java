/*
 * Binds a single small video news item in the same layout the image-text provider uses, and adds a
 * visible play icon. convert sets the title, a source and date line, and the picture. onClick
 * routes the item through RouterActivityPath and then queries the outer adapter, which must be a
 * ListCommonAdapter.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.View;
import android.widget.ImageView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.TimeUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.ui.adapter.decoration.ListCommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderShowType;
import com.nornezo.cbn.ui.antui.util.TextAndPictureUtil;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.provider.BaseItemProvider;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 小视频
 */
public class WrapSmallVideoTextItemProvider extends BaseItemProvider<ManualEntity> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, ManualEntity item) {
        // isTop of exactly 1 selects TextAndPictureUtil.getText; any other value falls back to
        // toVivoSBC on the plain title.
        if (item.isTop()==1){
            helper.setText(R.id.tv_small_image_text_title, TextAndPictureUtil.getInstance().getText(getContext(), item.getTitle()));
        }else {
            helper.setText(R.id.tv_small_image_text_title, TextAndPictureUtil.toVivoSBC(item.getTitle()));
        }
        String source;
        if(ObjectUtils.isEmpty(item.getSource())){
            source="";
        }else {
            source=item.getSource()+"  ";
        }
        // Unlike the image-text line, no tag is appended: a source of "News" gives "News  "
        // followed by the date in yyyy-MM-dd.
        helper.setText(R.id.tv_public_bottom_source, source+ TimeUtils.formatShowTime1(item.getCreateDate(),"yyyy-MM-dd"));
        ImageView tv_small_image_text_pic = helper.getView(R.id.tv_small_image_text_pic);
        CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(), tv_small_image_text_pic,R.drawable.ic_placeholder_logo);
        // iv_video_play sits in the shared layout, and only this provider makes it visible.
        helper.getView(R.id.iv_video_play).setVisibility(View.VISIBLE);
    }
    @Override
    public int getItemViewType() {
        return ProviderShowType.WrapSmallVideoTextItemProvider.getShowType();
    }
    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_wrap_small_image_text;
    }
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ManualEntity data, int position) {
        RouterActivityPath.navigationTypeStatisitics(getContext(),data);
        BaseProviderMultiAdapter adapter1 =getAdapter();
        ((ListCommonAdapter) adapter1).getProviderMultiEntity();
        BaseProviderMultiAdapter adapter = getAdapter();
        BaseQuickAdapterExtKt.getPageInfoEntity(adapter);
    }
}
