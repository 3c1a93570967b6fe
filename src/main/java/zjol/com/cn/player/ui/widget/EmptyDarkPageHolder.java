/*
 * RecyclerView holder for a dark empty page. It inflates its layout, binds the icon and text
 * views, and fills them from an optional builder. The builder is obtained through create() and set
 * up by chained setters. A zero icon or empty text leaves the layout's own defaults in place.
 */
package zjol.com.cn.player.ui.widget;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.player.R;

public class EmptyDarkPageHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.img)
    ImageView mIvIcon;
    @BindView(R.id.text)
    TextView mTvContent;

    public EmptyDarkPageHolder(ViewGroup parent, EmptyDarkPageBuilder builder) {
        // attachToRoot is false because the RecyclerView adds the holder's view to the parent
        // itself.
        super(inflate(R.layout.module_player_layout_dark_empty_holder, parent, false));
        ButterKnife.bind(this, rootView);

        bindContent(builder);
    }

    private void bindContent(EmptyDarkPageBuilder builder) {
        // A null builder keeps the layout defaults for both icon and text.
        if (builder == null) {
            return;
        }

        if (builder.iconRes != 0)
            com.obribex.uimode.l.a_2.b(mIvIcon, "src", builder.iconRes);

        // TextUtils.isEmpty treats both null and "" as empty, so neither one clears the default
        // text.
        if (!TextUtils.isEmpty(builder.content))
            mTvContent.setText(builder.content);

    }

    public final static class EmptyDarkPageBuilder {

        private int iconRes;
        private String content;

        /**
         * Private, so instances come only from create().
         */
        private EmptyDarkPageBuilder() {
        }

        public static EmptyDarkPageBuilder create() {
            return new EmptyDarkPageBuilder();
        }


        public EmptyDarkPageBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public EmptyDarkPageBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
    }
}
