/*
 * Reuses the NewsTextImageHolder layout and replaces all of its padding. Start and end become the
 * dp_15 dimension in pixels, and top and bottom become zero.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.holder;

import android.view.ViewGroup;

import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;

import zjol.com.cn.list.holder.NewsTextImageHolder;

public class RelatedArticleTextImageHolder extends NewsTextImageHolder {
    public RelatedArticleTextImageHolder(ViewGroup parent) {
        super(parent);
        itemView.setPadding(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15), 0, UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15), 0);
    }
}
