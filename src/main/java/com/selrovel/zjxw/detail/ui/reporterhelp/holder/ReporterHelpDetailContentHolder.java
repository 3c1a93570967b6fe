/*
 * Shows one text block of a report help detail by copying the content string of a
 * ReporterHelpContentBean into a single TextView.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpContentBean;

public class ReporterHelpDetailContentHolder extends BaseRecyclerViewHolder<ReporterHelpContentBean> {

    public TextView contentText;

    public ReporterHelpDetailContentHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.module_detail_item_report_content);

        contentText = itemView.findViewById(R.id.module_detail_report_detail_content);
    }

    @Override
    public void bindView() {
        // When there is no data, nothing is cleared and the previous text stays.
        if(null == mData) return;

        contentText.setText(mData.getContent());
    }
}
