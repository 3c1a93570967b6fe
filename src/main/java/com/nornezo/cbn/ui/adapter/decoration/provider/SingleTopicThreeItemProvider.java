/*
 * Renders a topic header in one of two layouts chosen by the first manual entry's show type, each
 * with a title, a subtitle and an optional picture, above a nested grid of the child models. The
 * nested list's column count and margins follow the first child's type. A spacing decoration is
 * added once unless some child has type 113. When the manual list is empty, nothing is bound
 * beyond the base class's convert, and the row stays in the list. A two-column video area with an
 * odd child count removes the row. Taps on either header picture navigate using the first manual
 * entry.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.ProviderMultiAdapter;
import com.nornezo.cbn.ui.adapter.decoration.ComponentItemDecoration;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SingleTopicThreeItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    /**
     * These are only handed to each nested ProviderMultiAdapter built in convert.
     */
    Lifecycle mLifecycle;
    LifecycleOwner mLifecycleOwner;

    public SingleTopicThreeItemProvider(Lifecycle mLifecycle, LifecycleOwner mLifecycleOwner, ProLayoutEntity mProLayoutEntity) {
        super(mProLayoutEntity);
        this.mLifecycle = mLifecycle;
        this.mLifecycleOwner = mLifecycleOwner;
        // Both header pictures are click targets, and only one of them is visible at a time.
        addChildClickViewIds(R.id.img_topic_single_describe_one, R.id.img_topic_single_describe_tow);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity item) {
        super.convert(helper, item);
        if (ObjectUtils.isNotEmpty(item.getManualList()) && item.getManualList().size() > 0) {
            ManualEntity entity = item.getManualList().get(0);

            // A show type of 1 selects the first header block and hides the second; any other
            // value does the reverse.
            if (entity.getShowType() == 1) {
                helper.setGone(R.id.rl_topic_single_one, false);
                helper.setGone(R.id.rl_topic_single_tow, true);
                helper.setText(R.id.tv_topic_single_one, entity.getTitle());
                helper.setText(R.id.tv_topic_single_sub_one, entity.getSubTitle());
                int viewId = R.id.img_topic_single_describe_one;
                // An empty picture URL hides the image view, but the loader is still called for
                // it.
                helper.setGone(viewId, TextUtils.isEmpty(entity.getHPic()));
                CommonImageLoader.getInstance().displayFitXYImage(context, entity.getHPic(), (ImageView) helper.getView(viewId), 1, R.drawable.lib_ui_ic_placeholder_normal);
            } else {
                helper.setGone(R.id.rl_topic_single_one, true);
                helper.setGone(R.id.rl_topic_single_tow, false);
                helper.setText(R.id.tv_topic_single_tow, entity.getTitle());
                helper.setText(R.id.tv_topic_single_sub_tow, entity.getSubTitle());
                int viewId = R.id.img_topic_single_describe_tow;
                helper.setGone(viewId, TextUtils.isEmpty(entity.getHPic()));
                CommonImageLoader.getInstance().displayFitXYImage(context, entity.getHPic(), (ImageView) helper.getView(viewId), 1, R.drawable.lib_ui_ic_placeholder_normal);
            }
            RecyclerView recyclerView = helper.getView(R.id.rv_common_component);
            int demandSpanCount = 1;
            if (ObjectUtils.isNotEmpty(item.getChildModels()) && ObjectUtils.isNotEmpty(item.getChildModels().get(0))) {
                int viewType = item.getChildModels().get(0).getType();
                // For these three child types the margins go to zero. Neither margin branch runs
                // for other child types, so the view then keeps the margins it last had.
                if (viewType == ProviderType.ServiceEasyPayItemProvider.getType() || viewType == ProviderType.ServiceEasyPayTopItemProvider.getType() || viewType == ProviderType.ServiceCityLifeItemProvider.getType()) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                    layoutParams.setMarginStart(ConvertUtils.dp2px(getContext(), 0));
                    layoutParams.setMarginEnd(ConvertUtils.dp2px(getContext(), 0));
                    recyclerView.setLayoutParams(layoutParams);
                }
            }
            // A video-area child switches the grid to two columns with 20dp margins on each side.
            if (ObjectUtils.isNotEmpty(item.getChildModels()) && item.getChildModels().get(0).getType() == ProviderType.VideoListAreaItemProvider.getType()) {
                demandSpanCount = 2;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                layoutParams.setMarginStart(ConvertUtils.dp2px(getContext(), 20));
                layoutParams.setMarginEnd(ConvertUtils.dp2px(getContext(), 20));
                recyclerView.setLayoutParams(layoutParams);
            }


            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), demandSpanCount, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            List<ProviderMultiEntity> dataList = item.getChildModels();

            //不满两列的移除
            if (demandSpanCount == 2 && (dataList.size() % 2 != 0)) {
                BaseItemProviderExtKt.removeItem(this, helper);
                return;
            }
            if (dataList != null && dataList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // The decoration is added only when the view has none, so rebinding a recycled
                // view does not stack spacing. Once added, it is not removed on later binds.
                if (!is113(item.getChildModels()) && recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new ComponentItemDecoration(ConvertUtils.dp2px(getContext(), 16)));
                }
                // A fresh nested adapter is created on every bind and takes the child list
                // directly.
                BaseQuickAdapter<ProviderMultiEntity, BaseViewHolder> adapter = new ProviderMultiAdapter(mLifecycle, mLifecycleOwner, new ProLayoutEntity(20f, 20f));
                adapter.setNewInstance(dataList);
                recyclerView.setAdapter(adapter);

            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns true as soon as any element has type 113, and false for a null or empty list or when
     * no element matches.
     */
    private boolean is113(List<ProviderMultiEntity> data) {
        if (ObjectUtils.isEmpty(data))
            return false;
        boolean bool = false;
        for (ProviderMultiEntity providerMultiEntity : data) {
            if (providerMultiEntity.getType() == 113) {
                bool = true;
                break;
            }
        }
        return bool;
    }

    @Override
    public int getItemViewType() {
        return ProviderType.SingleTopicThreeItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_topic_nested_bg;
    }


    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, ProviderMultiEntity data, int position) {
        super.onChildClick(helper, view, data, position);
        // Either picture triggers the same navigation using the first manual entry; nothing
        // happens when the data or its manual list is empty.
        if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getManualList())) {
            ManualEntity child = data.getManualList().get(0);
            RouterActivityPath.navigationTypeStatisitics(getContext(), child);
            BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) ((BaseProviderMultiAdapter) getAdapter()));
        }
    }
}
