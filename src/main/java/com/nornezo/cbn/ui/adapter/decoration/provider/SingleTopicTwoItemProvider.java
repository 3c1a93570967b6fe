/*
 * Binds one topic row: a title and an optional "more" description taken from the first manual
 * entry, plus a nested RecyclerView that renders the row's child models through a new
 * ProviderMultiAdapter. The child models set the grid. It is one column by default, or two columns
 * with side margins and gap decoration when the first child is a video-list-area item. Rows with
 * no manual entries, or with an odd child count in two-column mode, go to removeItem instead of
 * being filled. Taps on the description open the first manual entry.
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
import com.nornezo.cbn.ui.adapter.decoration.GridSpaceItemDecoration;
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
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 单主题两列样式
 */

public class SingleTopicTwoItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    /**
     * Passed unchanged, with mLifecycleOwner, to each nested ProviderMultiAdapter built in
     * convert.
     */
    Lifecycle mLifecycle;
    LifecycleOwner mLifecycleOwner;

    @Override
    public int getItemViewType() {
        return ProviderType.SingleTopicTwoItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_topic_single_two;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity data) {
        super.convert(helper, data);
        if (data.getManualList().isEmpty()) {
            BaseItemProviderExtKt.removeItem(this,helper);
        } else {
            List<ManualEntity> list = data.getManualList();
            if(!ObjectUtils.isEmpty(list) && !list.isEmpty()){
                ManualEntity item = list.get(0);

                // Title and description come from the first manual entry only; later entries are
                // not read here.
                helper.setText(R.id.tv_topic_single, item.getTitle());

                // A fresh drawable is loaded on every bind, given bounds from its minimum size,
                // and set as the right-hand compound drawable of the description.
                Drawable storesImg = context.getResources().getDrawable(R.drawable.ic_into_pressed);
                /// 这一步必须要做,否则不会显示.
                storesImg.setBounds(0, 0, storesImg.getMinimumWidth(), storesImg.getMinimumHeight());

                TextView tvDescribe = (TextView) helper.getView(R.id.tv_topic_single_describe);
                // TextUtils.isEmpty treats null and "" alike; either hides the whole description
                // view, arrow and click target included.
                if(!TextUtils.isEmpty(item.getDescribe())){
                    tvDescribe.setText(item.getDescribe());
                    //第三个参数是在text的右侧，设置图片显示
                    tvDescribe.setCompoundDrawables(null, null, storesImg, null);
                    tvDescribe.setVisibility(View.VISIBLE);
                }else {
                    tvDescribe.setVisibility(View.GONE);
                }

                // Fetched again on every bind because holders are recycled between rows.
                rvList = (RecyclerView) helper.getView(R.id.rv_common_component);
                // Stays 1 unless the first child model is a video-list-area item; with no child
                // models, the margins and decorations on this view are not touched.
                int spanCount=1;
                if (ObjectUtils.isNotEmpty(data.getChildModels()) ) {
                    // This is the same id VideoListAreaItemProvider returns from getItemViewType,
                    // so only rows led by that kind of child get two columns.
                    if (data.getChildModels().get(0).getType() == ProviderType.VideoListAreaItemProvider.getType()) {
                        spanCount=2;

                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rvList.getLayoutParams();
                        layoutParams.setMarginStart(ConvertUtils.dp2px(getContext(),20));
                        layoutParams.setMarginEnd(ConvertUtils.dp2px(getContext(),20));
                        rvList.setLayoutParams(layoutParams);

                        // Recycled views keep their decorations, so the 6dp gap decoration is
                        // added only when none is present; adding it on every bind would stack the
                        // gaps.
                        if (rvList.getItemDecorationCount()==0){
                            int itemDecorationGap= ConvertUtils.dp2px(getContext(),6);
                            rvList.addItemDecoration(new GridSpaceItemDecoration(spanCount,itemDecorationGap,itemDecorationGap));
                        }

                    } else {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rvList.getLayoutParams();
                        layoutParams.setMarginStart(0);
                        layoutParams.setMarginEnd(0);
                        rvList.setLayoutParams(layoutParams);
                        // All decorations are removed so a view last used for a two-column row
                        // does not keep its grid gaps in one-column mode.
                        while (rvList.getItemDecorationCount() > 0) {
                            rvList.removeItemDecorationAt(0);
                        }
                    }
                }
                // A new vertical GridLayoutManager is set on each bind so the span count matches
                // this row.
                rvList.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));

                List<ProviderMultiEntity> dList = data.getChildModels();
                // Two-column mode needs full rows: 3 child models give 3 % 2 = 1 and the row is
                // removed, while 4 render as two rows of two. dList cannot be null here when
                // spanCount is 2, because that branch ran only after a non-empty check.
                if(spanCount == 2 && dList.size()%2!=0){//二列 数量不对 隐藏视图
                    BaseItemProviderExtKt.removeItem(this,helper);
                }else{
                    // In one-column mode the child list may be null or empty, which hides the
                    // nested list rather than removing the row.
                    if (dList != null && dList.size() > 0) {
                        rvList.setVisibility(View.VISIBLE);
                        // Each bind builds a new adapter over the child models, with 20f/20f
                        // layout values for its items.
                        BaseProviderMultiAdapter<ProviderMultiEntity> adapter = new ProviderMultiAdapter(mLifecycle, mLifecycleOwner,
                                new ProLayoutEntity(20f,20f));
                        adapter.setNewInstance(dList);
                        rvList.setAdapter(adapter);
                    } else {
                        rvList.setVisibility(View.GONE);
                    }
                }
            }else {
                BaseItemProviderExtKt.removeItem(this,helper);
            }
        }
    }

    /**
     * Assigned in convert and read only there, so it refers to the holder currently being bound.
     */
    private RecyclerView rvList;


    /**
     * Registering the description view as a child-click target is what sends its taps to
     * onChildClick.
     */
    public SingleTopicTwoItemProvider(Lifecycle mLifecycle, LifecycleOwner mLifecycleOwner, ProLayoutEntity proLayoutEntity) {
        super(proLayoutEntity);
        this.mLifecycle = mLifecycle;
        this.mLifecycleOwner = mLifecycleOwner;
        addChildClickViewIds(R.id.tv_topic_single_describe);
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, ProviderMultiEntity providerMultiEntity, int position) {
        super.onChildClick(helper, view, providerMultiEntity, position);
        // The description view is the only registered child view, so this is the only case
        // handled.
        switch (view.getId()) {
            case R.id.tv_topic_single_describe://更多
                //获取跳转
                ManualEntity manualEntity = providerMultiEntity.getManualList().get(0);
                // Uses the first manual entry, the same one whose text the description shows.
                RouterActivityPath.navigationTypeStatisitics(getContext(), manualEntity);
                BaseProviderMultiAdapter<ProviderMultiEntity> adapter = getAdapter();
                // requireNonNull throws if the provider is no longer attached to an adapter,
                // before the page-info lookup runs.
                Objects.requireNonNull(adapter);
                BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) adapter);
                break;
        }

    }

}
