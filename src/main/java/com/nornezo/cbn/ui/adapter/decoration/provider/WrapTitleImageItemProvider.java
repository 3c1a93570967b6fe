/*
 * Draws two image cards side by side from the first two entries of a ProviderMultiEntity's manual
 * list, and sends a tap on either card to navigation for that entry. The constructor registers
 * both card containers as child click targets, which is how onChildClick receives their taps.
 * convert and onChildClick each check on their own that the list holds at least two entries. The
 * layout settings passed to the constructor are handed to the base class, and convert calls the
 * base convert first.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.TimeUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WrapTitleImageItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    /**
     * Overwritten on each convert call with at most two entries of the row being bound.
     */
    private List<ManualEntity> manualList;

    public WrapTitleImageItemProvider(ProLayoutEntity proLayoutEntity) {
        super(proLayoutEntity);
        // Without this registration, taps on the two card containers would not reach onChildClick.
        addChildClickViewIds(R.id.ll_first_title_image, R.id.ll_second_title_image);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity data) {
        super.convert(helper, data);
        // A null list, or one with fewer than two entries, returns before any view is touched.
        if (data.getManualList() == null || data.getManualList().size() < 2) {
            return;
        }
        // Entries beyond the second are ignored. With five entries, only indices 0 and 1 are
        // shown.
        if (data.getManualList().size() > 2) {
            manualList = data.getManualList().subList(0, 2);
        } else {
            manualList = data.getManualList();
        }
        // Index 0 always fills the first card and index 1 the second. Both pictures use the same
        // placeholder while loading.
        ImageView blackImg = helper.getView(R.id.iv_first_title_image);
        ImageView whiteImg = helper.getView(R.id.iv_second_title_image);
        CommonImageLoader.getInstance().displayImage(getContext(), manualList.get(0).getHPic(), blackImg,
                R.drawable.lib_ui_ic_placeholder_normal);
        CommonImageLoader.getInstance().displayImage(getContext(), manualList.get(1).getHPic(), whiteImg,
                R.drawable.lib_ui_ic_placeholder_normal);

        helper.setText(R.id.tv_first_title, manualList.get(0).getDescribe());
        helper.setText(R.id.tv_second_title, manualList.get(1).getDescribe());

        // Each card's footer joins the source and the yyyy-MM-dd date with a single space.
        helper.setText(R.id.tv_first_source, manualList.get(0).getSource() +
                " " + TimeUtils.formatShowTime1(manualList.get(0).getCreateDate(), "yyyy-MM-dd"));
        helper.setText(R.id.tv_second_source, manualList.get(1).getSource() +
                " " + TimeUtils.formatShowTime1(manualList.get(1).getCreateDate(), "yyyy-MM-dd"));

        // showType 为 2 时显示播放图标和时长
        if (data.getManualList().get(0).getShowType() == 2) {
            TextView tvTime = (TextView) helper.getView(R.id.tv_first_video_time);
            helper.getView(R.id.iv_first_player).setVisibility(View.VISIBLE);
            tvTime.setText(data.getManualList().get(0).getDuration());
        } else {
            // Hides the play icon and clears the duration, so that a recycled view does not keep
            // the video state of a row it showed before.
            helper.getView(R.id.iv_first_player).setVisibility(View.GONE);
            helper.setText(R.id.tv_first_video_time, "");
        }
        if (data.getManualList().get(1).getShowType() == 2) {
            TextView tvTime = (TextView) helper.getView(R.id.tv_second_video_time);
            helper.getView(R.id.iv_second_player).setVisibility(View.VISIBLE);
            tvTime.setText(data.getManualList().get(1).getDuration());
        } else {
            helper.getView(R.id.iv_second_player).setVisibility(View.GONE);
            helper.setText(R.id.tv_second_video_time, "");
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view,
                             ProviderMultiEntity data, int position) {
        super.onChildClick(helper, view, data, position);
        List<ManualEntity> data2 = data.getManualList();
        // With fewer than two entries, the row is removed from the adapter instead of starting
        // navigation.
        if (data2 == null || data2.size() < 2) {
            BaseItemProviderExtKt.removeItem(this, helper);
            return;
        }
        BaseQuickAdapterExtKt.getPageInfoEntity(getAdapter());
        // Any clicked view other than the first card's container opens the second entry.
        if (view.getId() == R.id.ll_first_title_image) {
            RouterActivityPath.navigationTypeStatisitics(getContext(), data2.get(0));
        } else {
            RouterActivityPath.navigationTypeStatisitics(getContext(), data2.get(1));
        }
    }

    @Override
    public int getItemViewType() {
        return ProviderType.WrapTitleImageItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_two_title_horizontal_image;
    }
}
