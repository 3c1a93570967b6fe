/*
 * Binds a single text-only entry. It shows the title, passed through TextAndPictureUtil for top
 * entries, and a bottom line that joins the source, the formatted creation date and the tag. A tap
 * navigates through RouterActivityPath with the tapped entry. It then reads the outer
 * ListCommonAdapter's entity and page info.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.View;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.TimeUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.ui.adapter.decoration.ListCommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderShowType;
import com.nornezo.cbn.ui.antui.util.TextAndPictureUtil;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.provider.BaseItemProvider;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 专用于 text 类型的item
 */
public class PlainTextItemProvider extends BaseItemProvider<ManualEntity> {

    @Override
    public void convert(@NotNull BaseViewHolder helper, ManualEntity data) {
        Logger.d("PlainTextItemProvider  convert");
        // Only an isTop value of exactly 1 goes through TextAndPictureUtil; any other value shows
        // the raw title.
        if (data.isTop() == 1) {
            TextAndPictureUtil tapUtil = TextAndPictureUtil.getInstance();
            helper.setText(R.id.tv_text_title, tapUtil.getText(getContext(), data.getTitle()));
        } else {
            helper.setText(R.id.tv_text_title, data.getTitle());
        }

        // An empty source adds nothing, and a present source is followed by two spaces. A source
        // of X gives "X  " before the date, and no source puts the date first.
        String source = ObjectUtils.isEmpty(data.getSource()) ? "" : data.getSource() + "  ";
        String formatDate = TimeUtils.formatShowTime1(data.getCreateDate(), "yyyy-MM-dd");

        // A null tag becomes an empty string, which leaves a trailing space after the date instead
        // of the text "null".
        helper.setText(R.id.tv_public_bottom_source, source + formatDate + " " + (data.getTag()==null?"":data.getTag()));
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ManualEntity data, int position) {
        RouterActivityPath.navigationTypeStatisitics(getContext(), data);
        // requireNonNull throws if the provider is not attached to an adapter. The next line casts
        // that adapter to ListCommonAdapter, which throws ClassCastException for any other adapter
        // type.
        BaseProviderMultiAdapter<ManualEntity> adapter = getAdapter();
        Objects.requireNonNull(adapter);
        ((ListCommonAdapter) adapter).getProviderMultiEntity();
        BaseProviderMultiAdapter<ManualEntity> pageAdapter = getAdapter();
        Objects.requireNonNull(pageAdapter);
        BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) pageAdapter);
    }


    @Override
    public int getItemViewType() {
        return ProviderShowType.PlainTextItemProvider.getShowType();
    }


    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_plain_text;
    }
}
