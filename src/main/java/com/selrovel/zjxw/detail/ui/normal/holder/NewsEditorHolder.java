/*
 * Binds a NewsEditorBean to one text row that shows the responsible-editor label followed by the
 * editor name.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NewsEditorBean;

public class NewsEditorHolder extends BaseRecyclerViewHolder<NewsEditorBean> {
    private TextView editorView;

    public NewsEditorHolder(ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_item_news_editor, parent, false));
        editorView = itemView.findViewById(R.id.tv_editor);
    }

    @Override
    public void bindView() {
        // A null or empty editor hides the row, so a recycled holder never keeps the previous
        // item's text.
        if (!TextUtils.isEmpty(getData().editor)) {
            editorView.setVisibility(View.VISIBLE);
            editorView.setText(itemView.getContext().getString(R.string.module_detail_responsible_editor) + mData.editor);
        } else {
            editorView.setVisibility(View.GONE);
        }
    }
}
