/*
 * Shows a text row clipped to three lines, with a toggle to show all of it. On each bind, and on
 * each tap of the toggle, the row's name is measured with StaticLayout. Longer text is cut, and
 * the toggle label switches between the collapsed and expanded wording.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Expand and collapse state is a field of the provider, so every row of this type shares it. A
 * row shows its item's name; a click acts on the views and the name of the tapped row.
 */
public class AttentionItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_list_attenttion;
    }

    /**
     * Starts false, so rows first appear collapsed.
     */
    private boolean isShow = false;

    /**
     * Holds the text last measured by setExtendContent; convert and onChildClick each overwrite it
     * with the item's name just before measuring.
     */
    private String content = "";

    /**
     * 最大行数
     */
    private static final int MAX_LINE = 3;

    /**
     * These hold the views of the most recently bound row; the click path passes the tapped row's
     * views instead.
     */
    private TextView tvContent;
    private TextView tvClick;
    private String subContent;

    @Override
    public void convert(@NonNull BaseViewHolder helper, ProviderMultiEntity item) {
        super.convert(helper, item);
        tvContent = helper.getView(R.id.tv_image_text_title);
        tvClick = helper.getView(R.id.tv_show_all);
        content = item.getName();

        setExtendContent(isShow, tvClick, tvContent);
    }

    /**
     * Only the show-all view is registered in the constructor, so this switch has one case. The
     * tap flips isShow and rebuilds the text of that row.
     */
    @Override
    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, ProviderMultiEntity data, int position) {
        switch (view.getId()) {
            case R.id.tv_show_all:
                if (isShow) {
                    isShow = false;
                } else {
                    isShow = true;
                }
                content = data.getName();
                setExtendContent(isShow, helper.getView(R.id.tv_show_all), helper.getView(R.id.tv_image_text_title));
                break;
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, ProviderMultiEntity data, int position) {
        super.onClick(helper, view, data, position);
    }

    /**
     * Registering the toggle's id is what routes its taps to onChildClick.
     */
    public AttentionItemProvider(ProLayoutEntity layoutEntity) {
        super(layoutEntity);
        addChildClickViewIds(R.id.tv_show_all);
    }


    private void setExtendContent(boolean isShow, TextView tvClick, TextView textView) {
        TextPaint textPaint = textView.getPaint();
        // The width is the full screen width, since the dp offset is zero, so the line count is
        // measured as if the text spanned the whole screen.
        int width = getContext().getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(getContext(), 0);
        StaticLayout staticLayout = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > MAX_LINE) {
            tvClick.setVisibility(View.VISIBLE);
            if (isShow) {
                subContent = content;
                tvClick.setText("收起");
            } else {
                // Collapsed text ends three characters before the fourth line starts. If the first
                // three lines cover 90 characters, getLineStart(3) is 90 and 87 characters are
                // shown.
                int lineEnd = staticLayout.getLineStart(MAX_LINE);
                subContent = content.substring(0, lineEnd - 3);
                tvClick.setText("显示全部");
            }
            textView.setText(subContent);
        } else {
            textView.setText(content);
            tvClick.setVisibility(View.GONE);
        }

    }
}
