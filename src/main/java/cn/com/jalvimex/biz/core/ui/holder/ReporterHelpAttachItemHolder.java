/*
 * Shows one attachment of a reporter-help detail as a thumbnail with rounded corners. For pictures
 * it loads the media URL itself. For any other type it loads the cover image and shows a video
 * marker.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemReporterHelpAttachBinding;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailMediaBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

public class ReporterHelpAttachItemHolder extends BaseRecyclerViewHolder<ReporterHelpDetailMediaBean> {

    private ModuleBizItemReporterHelpAttachBinding mBinding;

    public ReporterHelpAttachItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_item_reporter_help_attach);
        mBinding = ModuleBizItemReporterHelpAttachBinding.bind(itemView);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        String url;
        // Type 0 loads its URL directly with the marker hidden. Every other type value takes
        // cover_url and shows the marker.
        if (mData.getType() == 0) {
            url = mData.getUrl();
            mBinding.reporterHelpItemAttachVideoFlag.setVisibility(View.GONE);
        } else {
            url = mData.getCover_url();
            mBinding.reporterHelpItemAttachVideoFlag.setVisibility(View.VISIBLE);
        }

        // Corners are rounded using AppGlideOptions, which takes the item's context.
        GlideApp.with(mBinding.reporterHelpItemAttachPic)
                .load(url)
                .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                .into(mBinding.reporterHelpItemAttachPic);
    }
}
