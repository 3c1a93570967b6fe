/*
 * Replaces the title header's reporter line. It builds text from the article source followed by a
 * space, and for native live items it also appends the live info's reporter. The line is shown
 * only when the built text is non-empty.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class TMHDetailTitleHolder extends NewsDetailTitleHolder {

    public TMHDetailTitleHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void bindReporter() {
        mTvReporter.setVisibility(View.GONE);
        StringBuffer reporter = new StringBuffer();
        if (mData.getArticle().isNative_live()) {
            // For example, source A and reporter B give "A B", and an empty source with reporter B
            // gives just "B".
            reporter.append(TextUtils.isEmpty(mData.getArticle().getSource()) ? "" : mData.getArticle().getSource() + " ");
            if (mData.getArticle().getNative_live_info() != null) {
                reporter.append(TextUtils.isEmpty(mData.getArticle().getNative_live_info().getReporter()) ? "" : mData.getArticle().getNative_live_info().getReporter());
            }

        } else {
            reporter.append(TextUtils.isEmpty(mData.getArticle().getSource())?"":mData.getArticle().getSource()+" ");
        }

        // With an empty source and no reporter the buffer stays empty, so the line remains hidden.
        if (!TextUtils.isEmpty(reporter)) {
            mTvReporter.setVisibility(View.VISIBLE);
            mTvReporter.setText(reporter.toString());
        }
    }
}
