/*
 * Draws one step in a report's handling timeline. bindView splits the step's time string into a
 * date and a time, sets the step text, and shows the connector lines above and below as the bean's
 * flags say. A step without a bottom line gets color_main text with no bottom padding. Any other
 * step gets color_151515 text with dp_25 bottom padding.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailProcessBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;

public class ReporterHelpDetailProcessHolder extends BaseRecyclerViewHolder<ReporterHelpDetailProcessBean> {

    public TextView dateText;
    public TextView timeText;
    public TextView processContentText;
    public View topLine;
    public View bottomLine;

    public ReporterHelpDetailProcessHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.module_detail_item_report_process);
        initView();
    }

    private void initView(){
        dateText = itemView.findViewById(R.id.module_detail_process_date);
        timeText = itemView.findViewById(R.id.module_detail_process_time);
        processContentText = itemView.findViewById(R.id.module_detail_process_content);
        topLine = itemView.findViewById(R.id.module_detail_process_line_top);
        bottomLine = itemView.findViewById(R.id.module_detail_process_line_bottom);
    }

    @Override
    public void bindView() {
        if(null == mData) return;

        // The time string must not be null and is expected as a date and a time separated by one
        // space. Any other shape clears both fields.
        String[] dateTimeArray = mData.getProcess_time_str().split(" ");
        // Splitting on a single space means two spaces in a row yield an empty middle part. For
        // example, a date, two spaces and a time give three parts, so that value clears both
        // fields.
        if(dateTimeArray.length == 2) {
            dateText.setText(dateTimeArray[0]);
            timeText.setText(dateTimeArray[1]);
        } else {
            dateText.setText("");
            timeText.setText("");
        }
        // Empty content clears the previous text.
        if(!TextUtils.isEmpty(mData.getProcess_content())) {
            processContentText.setText(mData.getProcess_content());
        } else {
            processContentText.setText("");
        }

        // Both lines are set on every bind, so a recycled row never keeps another step's lines.
        topLine.setVisibility(mData.isShow_top_line()?View.VISIBLE: View.GONE);
        bottomLine.setVisibility(mData.isShow_bottom_line()?View.VISIBLE: View.GONE);
        // Text color and bottom padding depend on the bottom-line flag only, not the top one. Both
        // are set on every bind, so a recycled row is always reset.
        if(!mData.isShow_bottom_line()) {
            processContentText.setTextColor(itemView.getContext().getColor(R.color.color_main));
            processContentText.setPadding(0,0,0,0);
        } else {
            processContentText.setTextColor(itemView.getContext().getColor(R.color.color_151515));
            processContentText.setPadding(0,0,0, UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_25));
        }
    }
}
