/*
 * Binds a single small image-and-text news item: a title, a source, date and tag line, and a
 * picture loaded with a logo placeholder. convert picks one of two title treatments from isTop.
 * onClick routes the item through RouterActivityPath and then queries the outer adapter, which
 * must be a ListCommonAdapter.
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
 * 小图文
 */
public class WrapSmallImageTextItemProvider extends BaseItemProvider<ManualEntity> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, ManualEntity item) {
        // Only isTop equal to 1 goes through TextAndPictureUtil.getText with a context; every
        // other value uses toVivoSBC on the raw title.
        if (item.isTop()==1){
            helper.setText(R.id.tv_small_image_text_title, TextAndPictureUtil.getInstance().getText(getContext(), item.getTitle()));
        }else {
            helper.setText(R.id.tv_small_image_text_title, TextAndPictureUtil.toVivoSBC(item.getTitle()));
        }
        String source;
        // The two trailing spaces separate the source from the date; an empty source adds nothing,
        // so the line starts with the date.
        if(ObjectUtils.isEmpty(item.getSource())){
            source="";
        }else {
            source=item.getSource()+"  ";
        }
      // Result reads "source  date tag" with the date in yyyy-MM-dd; a null tag is appended as an
      // empty string.
      helper.setText(R.id.tv_public_bottom_source, source+ TimeUtils.formatShowTime1(item.getCreateDate(),"yyyy-MM-dd")+" "+(item.getTag()==null?"":item.getTag()));
        ImageView tv_small_image_text_pic = helper.getView(R.id.tv_small_image_text_pic);
        CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(), tv_small_image_text_pic,R.drawable.ic_placeholder_logo);
    }

    @Override
    public int getItemViewType() {
        return ProviderShowType.WrapSmallImageTextItemProvider.getShowType();
    }
    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_wrap_small_image_text;
    }
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ManualEntity data, int position) {
        // Navigation runs before the adapter lookups, so it has already happened even if the cast
        // below fails.
        RouterActivityPath.navigationTypeStatisitics(getContext(),data);
        BaseProviderMultiAdapter adapter1 =getAdapter();
        ((ListCommonAdapter) adapter1).getProviderMultiEntity();
        BaseProviderMultiAdapter adapter = getAdapter();
        BaseQuickAdapterExtKt.getPageInfoEntity(adapter);
    }
}
