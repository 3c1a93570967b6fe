/*
 * Binds a single live-program card from the first entry of the row's manual list. The card shows a
 * live-state label computed from the entry's describe and duration, a badge that appears only
 * while that label is the "living" string, the title, and an optional subtitle. On a debounced
 * tap, the live state is checked again. A live program navigates through RouterActivityPath;
 * otherwise the label is shown as a centered dark toast. An empty list removes the row.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.Gravity;
import android.view.View;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ColorUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.ToastUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.antui.util.TvUtils;
import com.nornezo.cbn.ui.ext.BaseItemProviderExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class ItemLiveOneProvider extends BaseItemProviderLayout<ProviderMultiEntity> {


    @Override
    public void convert(@NotNull BaseViewHolder holder, ProviderMultiEntity item) {
        super.convert(holder, item);
        // Only the first entry is ever used, so an empty list is the only reason this row is
        // removed.
        if (item.getManualList().size() == 0) {
            BaseItemProviderExtKt.removeItem(this, holder);
        }else{
            ManualEntity manualEntity=item.getManualList().get(0);

            // Computed once per bind and captured by the click listener, so the toast later
            // repeats the text shown at bind time.
            final String liveState = TvUtils.getLiveState(manualEntity.getDescribe(), manualEntity.getDuration());
            holder.setText(R.id.tv_live_state,liveState);
            // The badge is hidden whenever the label differs from the lib_ui_living resource
            // string. The comparison is an exact string match.
            holder.setGone(R.id.pt_state,!liveState.equals(getContext().getResources().getString(R.string.lib_ui_living)));
            holder.setText(R.id.name,manualEntity.getTitle());
            // An empty subtitle hides the watching-focus line. The text is still set, so the view
            // holds the current value if it is shown again.
            holder.setGone(R.id.watching_focus, ObjectUtils.isEmpty(manualEntity.getSubTitle()));
            holder.setText(R.id.watching_focus,manualEntity.getSubTitle());


            CommonImageLoader.getInstance().displayImage(getContext(),manualEntity.getHPic(),holder.getView(R.id.image),R.drawable.lib_ui_ic_placeholder_normal);

            holder.itemView.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    // Liveness is evaluated at tap time rather than at bind time, so a card bound
                    // before the broadcast started can still open once it is live.
                    boolean living = TvUtils.isLiving(manualEntity.getDescribe(), manualEntity.getDuration());
                    if (living) {
                        RouterActivityPath.navigationTypeStatisitics(getContext(), manualEntity);
                    } else {
                        ToastUtils.make()
                                .setBgColor(ColorUtils.getColor(R.color.lib_base_black_alpha_80))
                                .setGravity(Gravity.CENTER, 0, 0)
                                .setMode("dark")
                                .show(liveState);
                    }
                }
            });
        }

    }

    /**
     * Needs only the layout entity; no lifecycle owner is held.
     */
    public ItemLiveOneProvider(ProLayoutEntity beanEntity) {
        super(beanEntity);
    }

    @Override
    public int getItemViewType() {
        return ProviderType.ItemLiveOneProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_live_one;
    }
}
