/*
 * Renders a topic block: a title from the first manual entry, an optional description with a
 * trailing arrow icon, and a nested grid of the item's child models built with a fresh
 * ProviderMultiAdapter. A row is removed from the outer list when its manual list is empty, or
 * when it is a two-column video area with an odd number of children. Each bind first restores the
 * nested list's margins to those the layout had at first bind, then changes them according to the
 * first child's type. Taps on the description navigate using the first manual entry.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.ProviderMultiAdapter;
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

public class SingleTopicItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    /**
     * The lifecycle and its owner are only passed on to each nested ProviderMultiAdapter created
     * in convert.
     */
    Lifecycle mLifecycle;
    LifecycleOwner mLifecycleOwner;

    public SingleTopicItemProvider(Lifecycle mLifecycle, LifecycleOwner mLifecycleOwner, ProLayoutEntity mProLayoutEntity) {
        super(mProLayoutEntity);
        this.mLifecycle = mLifecycle;
        this.mLifecycleOwner = mLifecycleOwner;
        // Registering the description view is what makes onChildClick fire for taps on it.
        addChildClickViewIds(R.id.tv_topic_single_describe);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity item) {
        super.convert(helper, item);
        // With no manual entries there is no title to show, so the row is removed and nothing else
        // is bound.
        if (item.getManualList().isEmpty()) {
            BaseItemProviderExtKt.removeItem(this, helper);
            return;
        }
        ManualEntity entity = item.getManualList().get(0);

        helper.setText(R.id.tv_topic_single, entity.getTitle());

        //设置显示图片
        Drawable right = context.getResources().getDrawable(R.drawable.ic_into_pressed);
        // setCompoundDrawables draws a drawable using its current bounds, so the bounds are set
        // here to the icon's natural size.
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());

        TextView tv_topic_single_describe = helper.getView(R.id.tv_topic_single_describe);
        if (!TextUtils.isEmpty(entity.getDescribe())) {
            tv_topic_single_describe.setText(entity.getDescribe());
            tv_topic_single_describe.setCompoundDrawables(null, null, right, null);
            tv_topic_single_describe.setVisibility(View.VISIBLE);
        } else {
            tv_topic_single_describe.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_common_component);
        int demandSpanCount = 1;
        // Start each bind from the layout's own margins, kept on the view the first time it binds.
        ViewGroup.MarginLayoutParams defaultParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // The view's own id is used as the tag key, and the tag holds int[]{start, end}, captured
        // the first time this view binds.
        Object savedMargins = recyclerView.getTag(R.id.rv_common_component);
        if (!(savedMargins instanceof int[])) {
            savedMargins = new int[]{defaultParams.getMarginStart(), defaultParams.getMarginEnd()};
            recyclerView.setTag(R.id.rv_common_component, savedMargins);
        }
        // Restoring the saved margins before the type checks keeps a recycled view from carrying
        // over another row's margins. For example, a view last used for a video area (20dp each
        // side) that is rebound to a plain row returns to the layout's margins.
        defaultParams.setMarginStart(((int[]) savedMargins)[0]);
        defaultParams.setMarginEnd(((int[]) savedMargins)[1]);
        recyclerView.setLayoutParams(defaultParams);
        if (ObjectUtils.isNotEmpty(item.getChildModels()) && ObjectUtils.isNotEmpty(item.getChildModels().get(0))) {
            int viewType = item.getChildModels().get(0).getType();
            // These three child types run edge to edge, so both horizontal margins become zero.
            if (viewType == ProviderType.ServiceEasyPayItemProvider.getType() || viewType == ProviderType.ServiceEasyPayTopItemProvider.getType() || viewType == ProviderType.ServiceCityLifeItemProvider.getType()) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                recyclerView.setLayoutParams(layoutParams);
            }
        }

        // A video-area child switches the grid to two columns with 20dp margins on each side,
        // converted to pixels for the screen density.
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

            // A new nested adapter is built on every bind and gets the child list directly.
            BaseQuickAdapter<ProviderMultiEntity, BaseViewHolder> adapter = new ProviderMultiAdapter(mLifecycle, mLifecycleOwner, new ProLayoutEntity(20f, 20f));
            adapter.setNewInstance(dataList);
            recyclerView.setAdapter(adapter);

        } else {
            // With no children the nested list is hidden, while the title and description stay
            // visible.
            recyclerView.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemViewType() {
        return ProviderType.SingleTopicItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_topic_single;
    }


    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, ProviderMultiEntity data, int position) {
        super.onChildClick(helper, view, data, position);
        // Only the description view leads to navigation, and it always uses the first manual
        // entry.
        if (view.getId() == R.id.tv_topic_single_describe) {
            ManualEntity child = data.getManualList().get(0);
            RouterActivityPath.navigationTypeStatisitics(getContext(), child);
            BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) ((BaseProviderMultiAdapter) getAdapter()));
        }
    }
}
