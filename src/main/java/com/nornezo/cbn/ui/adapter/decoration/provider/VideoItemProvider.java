/*
 * Binds a single video entry with its title, cover image, a source/date/tag line and duration, and
 * sends a tap to the entry's navigation target. Entries whose isTop() is 1 have their title passed
 * through TextAndPictureUtil instead of shown as plain text. Taps expect the hosting adapter to be
 * a ListCommonAdapter.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.View;
import android.widget.ImageView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.glide.CommonImageLoader;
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
 * 单条视频样式
 */

public class VideoItemProvider extends BaseItemProvider<ManualEntity> {
    @Override
    public int getItemViewType() {
        return ProviderShowType.VideoItemProvider.getShowType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_video;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ManualEntity item) {
        Logger.d("VideoItemProvider  convert");
        // Only an isTop() value of exactly 1 gets the decorated title; any other value shows the
        // plain title.
        if (item.isTop() == 1) {
            baseViewHolder.setText(R.id.tv_video_title, TextAndPictureUtil.getInstance().getText(getContext(), item.getTitle()));
        } else {
            baseViewHolder.setText(R.id.tv_video_title, item.getTitle());
        }
        ImageView imgView = baseViewHolder.getView(R.id.iv_video_play);

        // Clearing first drops any image left in the recycled view from an earlier entry before
        // the new load starts.
        CommonImageLoader.getInstance().clearImage(getContext(), imgView);
        CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(), imgView, R.drawable.lib_ui_ic_placeholder_normal);
        // The source is followed by two spaces only when present. For source "News" and a null
        // tag, the line reads "News  " + formatted date + " "; with no source it starts at the
        // date.
        String st = ObjectUtils.isEmpty(item.getSource()) ? "" : item.getSource() + "  ";
        baseViewHolder.setText(R.id.tv_public_bottom_source, st + TimeUtils.formatShowTime1(item.getCreateDate(), "yyyy-MM-dd") + " " + (item.getTag()==null?"":item.getTag()));
        baseViewHolder.setText(R.id.tv_video_time, item.getDuration());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ManualEntity data, int position) {
        RouterActivityPath.navigationTypeStatisitics(getContext(), data);
        BaseProviderMultiAdapter<ManualEntity> adapter = getAdapter();
        // requireNonNull fails if the provider is detached; the cast that follows throws unless
        // the adapter is a ListCommonAdapter.
        Objects.requireNonNull(adapter);
        ((ListCommonAdapter) adapter).getProviderMultiEntity();
        // The adapter is fetched again for the page-info lookup after navigation has already been
        // started.
        BaseProviderMultiAdapter<ManualEntity> pageAdapter = getAdapter();
        Objects.requireNonNull(pageAdapter);
        BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) pageAdapter);

    }

}
