/*
 * Shows the report title, prefixed by its report type description when there is one. The prefix
 * and the bar after it are tinted color_main.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpTitleBean;

public class ReporterHelpDetailTitleHolder extends BaseRecyclerViewHolder<ReporterHelpTitleBean> {

    public TextView titleText;

    public ReporterHelpDetailTitleHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.module_detail_item_report_title);

        titleText = itemView.findViewById(R.id.module_detail_report_detail_title);
    }

    @Override
    public void bindView() {
        // Precondition: the wrapped detail is non-null, because only the wrapper itself is checked
        // here.
        if(null == mData) return;

        ReporterHelpDetailBean detailBean = mData.getDetail();
        String replayTypeDesc = detailBean.getReportTypeDesc(itemView.getContext());
        if(!TextUtils.isEmpty(replayTypeDesc)) {
            SpannableString spannableString = new SpannableString(replayTypeDesc + " | " + detailBean.getTitle());
            // The span ends at the description length plus 2, covering the description, the space
            // and the bar. For a 4-character description it spans 0 to 6, leaving the next space
            // and the title in the default color.
            spannableString.setSpan(new ForegroundColorSpan(itemView.getContext().getColor(R.color.color_main)), 0, replayTypeDesc.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(spannableString);
        } else {
            titleText.setText(detailBean.getTitle());
        }
    }
}
