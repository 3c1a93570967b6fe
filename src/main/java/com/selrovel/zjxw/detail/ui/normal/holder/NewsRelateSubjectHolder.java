/*
 * Displays a related topic as one cropped image. The holder inflates the topic row and binds the
 * masked image view, then each bind loads the bean's first picture through Glide.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.RelatedSubjectsBean;

import com.obribex.uimode.widget.MaskImageView;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.glide.PH;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.zjxw.detail.R;

/**
 * 详情页相关专题
 */
public class NewsRelateSubjectHolder extends BaseRecyclerViewHolder<RelatedSubjectsBean> {
    @BindView(R.id.iv_subject)
    MaskImageView mImg;
    public NewsRelateSubjectHolder(ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_related_subject,parent,false));
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bindView() {
        // The large placeholder shows until the picture arrives, and centerCrop fills the view
        // before the shared big-image options are applied. Targeting mImg ties the request to that
        // view as it is reused.
        GlideApp.with(mImg)
                .load(mData.getFirstPic())
                .placeholder(PH.getPlaceHolderLarge())
                .centerCrop()
                .apply(AppGlideOptions.bigOptions())
                .into(mImg);
    }
}
