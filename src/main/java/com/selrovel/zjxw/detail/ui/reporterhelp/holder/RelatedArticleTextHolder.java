/*
 * Reuses the NewsTextHolder layout but sets the item's top and bottom padding to zero, keeping its
 * start and end padding.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.holder;

import android.view.ViewGroup;

import zjol.com.cn.list.holder.NewsTextHolder;

public class RelatedArticleTextHolder extends NewsTextHolder {
    public RelatedArticleTextHolder(ViewGroup viewGroup) {
        super(viewGroup);
        itemView.setPadding(itemView.getPaddingStart(), 0, itemView.getPaddingEnd(), 0);
    }
}
