/*
 * A page item showing an empty-content screen whose icon, message and publish-button click are
 * filled from an optional ArgsBuilder. The constructor inflates the layout, finds the three views
 * and binds at once. Only values that were set are applied, so a zero resource id, empty text or
 * null listener leaves the layout's defaults.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.page.PageItem;

/**
 * 激励内容为空页
 */
public class EncourageArticleEmptyPageHolder extends PageItem {

    private ImageView mIvIcon;
    private TextView mTvContent;
    private TextView mTvPublish;

    public EncourageArticleEmptyPageHolder(ViewGroup parent, ArgsBuilder builder) {
        super(inflate(R.layout.module_biz_layout_encourage_article_empty, parent, false));
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mTvContent = itemView.findViewById(R.id.tv_content);
        mTvPublish = itemView.findViewById(R.id.tv_empty_publish);
        bindView(builder);

    }

    private void bindView(ArgsBuilder builder) {
        // A null builder leaves the inflated layout exactly as defined.
        if (builder == null) return;
        if (builder.resId != 0) {
            mIvIcon.setImageResource(builder.resId);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            mTvContent.setText(builder.content);
        }
        if (builder.listener != null) {
            mTvPublish.setOnClickListener(builder.listener);
        }


    }


    /**
     * Collects the optional values for the holder; created only through newBuilder and filled by
     * chained setters that each return the same instance.
     */
    public final static class ArgsBuilder {
        private int resId;
        private String content;
        private View.OnClickListener listener;

        private ArgsBuilder() {
        }

        public static ArgsBuilder newBuilder() {
            return new ArgsBuilder();
        }

        public ArgsBuilder resId(int resId) {
            this.resId = resId;
            return this;
        }

        public ArgsBuilder content(String content) {
            this.content = content;
            return this;
        }

        public ArgsBuilder listener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
