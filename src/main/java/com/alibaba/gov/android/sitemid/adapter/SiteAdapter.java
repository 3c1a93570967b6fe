/*
 * Binds a list of SiteModel entries into RecyclerView rows for choosing a region, one row per
 * entry. setData swaps in the backing list and refreshes it. onBindViewHolder renders each row's
 * label, font size, color and trailing icon, then attaches a click handler that passes enabled
 * entries to the listener registered through setOnItemListener. Disabled entries stay visible in
 * the disabled color and ignore taps.
 */
package com.alibaba.gov.android.sitemid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市县选择列表的适配器
 */
public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setData is called. After that it holds the
     * caller's list object itself, not a copy.
     */
    private List<SiteModel> mSiteList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public class SiteViewHolder extends RecyclerView.ViewHolder {

        TextView textTv;
        ImageView rightImg;

        public SiteViewHolder(View itemView) {
            super(itemView);
            textTv = itemView.findViewById(R.id.tv_text);
            rightImg = itemView.findViewById(R.id.img_right_icon);
        }
    }

    @Override
    public void onBindViewHolder(SiteViewHolder holder, int position) {
        final SiteModel siteModel = mSiteList.get(position);
        if (siteModel != null) {
            if (siteModel.name.contains("本级")) {
                // 去掉名称中最后一个“本级”及其后的内容
                int index = siteModel.name.lastIndexOf("本级");
                // For "杭州市本级", lastIndexOf gives 3, so the label becomes "杭州市". A name that starts
                // with "本级" shows as an empty label.
                String text = siteModel.name.substring(0, index);
                holder.textTv.setText(text);
            } else {
                holder.textTv.setText(siteModel.name);
            }

            // 设置字体大小
            holder.textTv.setTextSize(Tools.isElderStyle() ? 18 : 14);

            // 项目禁止时使用禁用颜色
            if (siteModel.disable) {
                holder.textTv.setTextColor(ApplicationAgent.getApplication().getResources().getColor(R.color.ep_site_mid_disable));
            } else {
                holder.textTv.setTextColor(ApplicationAgent.getApplication().getResources().getColor(R.color.ep_site_mid_enable));
            }

            // Only a leaf row can show the selected icon, and only when it is the default and not
            // disabled. A disabled default leaf gets the unselected icon.
            if (!siteModel.isLeaf) {
                // 不是最后一节，显示向右的箭头
                holder.rightImg.setBackgroundResource(R.drawable.ep_site_ic_arrow_right);
            } else {
                // 是最后一节，根据条件显示以下图标
                holder.rightImg.setBackgroundResource(siteModel.isDefault && !siteModel.disable
                        ? R.drawable.ic_site_item_selected
                        : R.drawable.ic_site_location_unselect);
            }

            // The click handler is set again on every bind because a recycled holder would
            // otherwise still point at the model of the row it showed before.
            setListener(holder, siteModel);
        }
    }

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the row itself, while the row
        // still gets layout params from the parent.
        View siteStepsView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ep_site_view_info_item, parent, false);

        return new SiteViewHolder(siteStepsView);
    }

    private void setListener(SiteViewHolder holder, final SiteModel siteModel) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on disabled entries do nothing. Enabled taps go straight to
                // mItemClickListener, so a listener must be set before rows can be tapped.
                if (!siteModel.disable) {
                    mItemClickListener.onItemClicked(siteModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSiteList.size();
    }

    public void setData(List<SiteModel> siteList) {
        // A null or empty list is ignored, so the rows already shown stay on screen. Any accepted
        // list redraws every row through notifyDataSetChanged.
        if (siteList != null && !siteList.isEmpty()) {
            mSiteList = siteList;
            notifyDataSetChanged();
        }
    }

    public void setOnItemListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClicked(SiteModel site);
    }
}
