/*
 * Recycler view holder for an empty red-packet page. It inflates its layout, binds the icon and
 * content views, then applies the options of an optional Builder. Each Builder option left at 0 or
 * empty keeps what the layout already shows.
 */
package cn.com.jalvimex.me.widget;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerViewHolder;

public class RedPacketEmptyPageHolder extends BaseRecyclerViewHolder {
    @BindView(4197)
    ImageView mIvIcon;
    @BindView(5400)
    TextView mTvContent;

    
    public RedPacketEmptyPageHolder(ViewGroup viewGroup, Builder builder) {
        super(BaseRecyclerViewHolder.inflate(R.layout.module_me_layout_empty_red_packet, viewGroup, false));
        // Binding must come before applyOptions, which writes to mIvIcon and mTvContent.
        ButterKnife.bind(this, this.mItemView);
        applyOptions(builder);
    }

    
    /**
     * Collects optional overrides; it is obtained only through create(), and each setter returns
     * the builder for chaining.
     */
    public static final class Builder {
        private int iconRes;
        private String content;
        private int textAppearance;
        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setIconRes(int i) {
            this.iconRes = i;
            return this;
        }

        public Builder setContent(String str) {
            this.content = str;
            return this;
        }

        public Builder setTextAppearance(int i) {
            this.textAppearance = i;
            return this;
        }
    }

    private void applyOptions(Builder builder) {
        // A null builder leaves the layout unchanged.
        if (builder != null) {
            if (builder.iconRes != 0) {
                com.obribex.uimode.l.a_2.b(this.mIvIcon, "src", builder.iconRes);
            }
            // isEmpty rejects both null and an empty string, so only real text replaces the
            // layout's text.
            if (!TextUtils.isEmpty(builder.content)) {
                this.mTvContent.setText(builder.content);
            }
            if (builder.textAppearance != 0) {
                this.mTvContent.setTextAppearance(this.mTvContent.getContext(), builder.textAppearance);
            }
        }
    }
}
