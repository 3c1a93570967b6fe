/*
 * Binds a two-item horizontal row, each half an image with a title, from the first two entries of
 * the row's manual list. convert either fills both halves or, when the list is null or shorter
 * than two, resets them through clearViews to placeholders and empty text. The constructor
 * registers the two image views as click targets, and onChildClick maps the tapped image to entry
 * 0 or 1 for RouterActivityPath, calling removeItem first if the list no longer has two entries.
 * The manualList field holds the trimmed list from the last full bind; onChildClick reads the
 * entity's own list instead.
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

public class WrapPointImageItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {
    /**
     * Overwritten on each full bind and left untouched when convert returns early, so it may still
     * hold an earlier row's entries; only convert reads it.
     */
    private List<ManualEntity> manualList;
    @Override
    public void convert(@NotNull BaseViewHolder holder, ProviderMultiEntity item) {
        super.convert(holder, item);
        // A null list or one with fewer than two entries clears the views and returns, so the
        // row shows placeholders and empty titles; it is not removed here.
        if (item.getManualList() == null) {
            clearViews(holder);
            return;
        }
        if (item.getManualList().size() < 2) {
            clearViews(holder);
            return;
        }
        int size = item.getManualList().size();
        manualList = item.getManualList();
        // The sublist keeps indexes 0 and 1 as the only ones used; a three-entry list shows its
        // first two.
        if (size > 2) {
            manualList = item.getManualList().subList(0, 2);     //子集
        }
        ImageView firstImg = holder.getView(R.id.iv_first_point_image);
        ImageView secondImg = holder.getView(R.id.iv_second_point_image);
        CommonImageLoader.getInstance()
                .displayImage(getContext(), manualList.get(0).getHPic(), firstImg, R.drawable.lib_ui_ic_placeholder_normal);
        CommonImageLoader.getInstance()
                .displayImage(getContext(), manualList.get(1).getHPic(), secondImg, R.drawable.lib_ui_ic_placeholder_normal);
        holder.setText(R.id.tv_first_point, manualList.get(0).getTitle());
        holder.setText(R.id.tv_second_point, manualList.get(1).getTitle());
    }

    /**
     * Resets both halves because a recycled holder would otherwise keep the images and titles of
     * the row it showed before.
     */
    private void clearViews(BaseViewHolder holder) {
        ImageView firstImg = holder.getView(R.id.iv_first_point_image);
        ImageView secondImg = holder.getView(R.id.iv_second_point_image);
        firstImg.setImageResource(R.drawable.lib_ui_ic_placeholder_normal);
        secondImg.setImageResource(R.drawable.lib_ui_ic_placeholder_normal);
        holder.setText(R.id.tv_first_point, "");
        holder.setText(R.id.tv_second_point, "");
    }

    @Override
    public int getItemViewType() {
        return ProviderType.WrapPointImageItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_two_point_horizontal_image;
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, ProviderMultiEntity entity, int position) {
        super.onChildClick(helper, view, entity, position);
        List<ManualEntity> mList = entity.getManualList();
        // Unlike convert, the click path removes the row when the list is missing or fewer than
        // two entries remain.
        if(mList == null || mList.size()<2){
            BaseItemProviderExtKt.removeItem(this,helper);
            return;
        }
        BaseProviderMultiAdapter adapter = getAdapter();
        BaseQuickAdapterExtKt.getPageInfoEntity(adapter);
        // Any other registered view, which means iv_second_point_image, falls through to the
        // second entry.
        if (view.getId() == R.id.iv_first_point_image) {
            //数据统计
            RouterActivityPath.navigationTypeStatisitics(getContext(), mList.get(0));
        } else {
            RouterActivityPath.navigationTypeStatisitics(getContext(), mList.get(1));
        }
    }

    public WrapPointImageItemProvider(ProLayoutEntity entity) {
        super(entity);
        // These ids must match the view checked in onChildClick, since the second image is reached
        // only through the else branch.
        addChildClickViewIds(R.id.iv_first_point_image, R.id.iv_second_point_image);
    }
}
