/*
 * Binds a feed row that shows two items side by side, each an image with a title, from the first
 * two entries of the row's manual list. convert fills both halves on every bind, or calls
 * removeItem and stops when fewer than two entries exist. The constructor registers the two frame
 * views whose taps reach onChildClick, which picks entry 0 or 1 by the tapped view and hands it to
 * RouterActivityPath.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.View;
import android.widget.ImageView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 双并排大图Provider(并排的两张图)
 */

public class WrapImageItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {
    @Override
    public void convert(@NotNull BaseViewHolder holder, ProviderMultiEntity item) {
        super.convert(holder,item);
        List<ManualEntity> mList=item.getManualList();
        // Fewer than two entries cannot fill both halves, so the row goes to removeItem instead of
        // being drawn half empty; an empty list and a one-entry list both take this branch.
        if(mList.size()<2){
            BaseItemProviderExtKt.removeItem(this,holder);
            return;
        }else if(mList.size()>2){
          // Only indexes 0 and 1 are read below, so a list of five entries shows its first two and
          // ignores the rest.
          mList= mList.subList(0,2);
        }

        CommonImageLoader.getInstance().displayImage(context, mList.get(0).getHPic(), (ImageView) holder.getView(R.id.iv_wrap_one), R.drawable.lib_ui_ic_placeholder_normal);
        holder.setText(R.id.tv_news_head,  mList.get(0).getTitle());
        CommonImageLoader.getInstance().displayImage(context, mList.get(1).getHPic(), (ImageView) holder.getView(R.id.iv_wrap_two),  R.drawable.lib_ui_ic_placeholder_normal);
        holder.setText(R.id.tv_news_cctv,  mList.get(1).getTitle());
    }
    @Override
    public int getItemViewType() {
        return ProviderType.WrapImageItemProvider.getType();
    }
    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_two_wrap_image;
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, ProviderMultiEntity data, int position) {
        super.onChildClick(helper, view, data, position);
        List<ManualEntity> mList=data.getManualList();
        BaseProviderMultiAdapter adapter = getAdapter();
        BaseQuickAdapterExtKt.getPageInfoEntity(adapter);
        // Any tapped view other than fl_wrap_one, which among the registered ids means
        // fl_wrap_two, opens the second entry.
        if (view.getId() == R.id.fl_wrap_one) {
            RouterActivityPath.navigationTypeStatisitics(getContext(),mList.get(0));

        } else {
            RouterActivityPath.navigationTypeStatisitics(getContext(),mList.get(1));
        }
    }

    public WrapImageItemProvider(ProLayoutEntity entity) {
        super(entity);
        // Registering both frames here is what lets taps on them reach onChildClick.
        addChildClickViewIds(R.id.fl_wrap_one,R.id.fl_wrap_two);  }
}
