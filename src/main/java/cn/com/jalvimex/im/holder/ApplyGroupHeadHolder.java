/*
 * Binds one avatar in a row of group applicants. Every position except the last loads the user's
 * face URL as a circle with a 0.5 white border. The last position shows a "more" icon with zero
 * margins. The layout position is compared with the adapter's item count, so binding needs an
 * attached adapter.
 */
package cn.com.jalvimex.im.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.databinding.ItemApplyGroupHeadBinding;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.selrovel.core.glide.GlideApp;

@SuppressLint("all")
public class ApplyGroupHeadHolder extends BaseRecyclerViewHolder<V2TIMUserFullInfo> {

    ItemApplyGroupHeadBinding binding;


    public ApplyGroupHeadHolder(View itemView) {
        super(itemView);
        binding = ItemApplyGroupHeadBinding.bind(itemView);
    }

    @Override
    public void bindView() {

        // Without an adapter the item count is unknown, so nothing is bound.
        if (getBindingAdapter() == null) return;
        // the last item shows the "more" icon instead of an avatar
        if (getLayoutPosition() == getBindingAdapter().getItemCount() - 1) {
            binding.headView.setImageResource(R.drawable.ic_apply_more);
            // Margins are changed only for the "more" slot, and avatar positions never reset them.
            setViewMargins(binding.headContainer, 0, 0, 0, 0);
        } else {
            GlideApp.with(binding.headView)
                    .load(mData.getFaceUrl())
                    .apply(AppGlideOptions.circleWithBorderOptions(0.5f, R.color.color_ffffff))
                    .into(binding.headView);
        }
    }


    /**
     * Does nothing unless the view's layout params support margins. requestLayout makes the new
     * margins take effect on the next pass.
     */
    public void setViewMargins(View view, int l, int t, int r, int b) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(l, t, r, b);
            view.requestLayout();

        }

    }

}
