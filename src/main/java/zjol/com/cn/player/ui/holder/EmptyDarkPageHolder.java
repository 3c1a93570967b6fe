/*
 * Empty-state page item with a dark layout: it inflates the layout, finds the icon and text views,
 * and applies the optional ArgsBuilder values. Values left at their defaults do not override the
 * layout's own icon or text.
 */
package zjol.com.cn.player.ui.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.adapter.page.PageItem;

import zjol.com.cn.player.R;

public class EmptyDarkPageHolder extends PageItem {

    public ImageView iconView;
    public TextView contentView;

    public EmptyDarkPageHolder(ViewGroup parent, ArgsBuilder builder) {
        super(PageItem.inflate(R.layout.module_player_layout_dark_empty_holder, parent, false));
        iconView = itemView.findViewById(R.id.iv_icon);
        contentView = itemView.findViewById(R.id.tv_content);
        applyArgs(builder);
    }

    /**
     * A null builder, an icon of 0 or empty content each leave the layout's value unchanged.
     */
    public final void applyArgs(ArgsBuilder builder) {
        if (builder == null) return;

        if (ArgsBuilder.getIconRes(builder) != 0) {
            iconView.setImageResource(ArgsBuilder.getIconRes(builder));
        }

        if (!TextUtils.isEmpty(ArgsBuilder.getContent(builder))) {
            contentView.setText(ArgsBuilder.getContent(builder));
        }
    }


    /**
     * Fluent holder for the two values, e.g. create().setIconRes(res).setContent(text); the static
     * getters let applyArgs read them.
     */
    public static final class ArgsBuilder {

        public int iconRes;
        public String content;

        public static String getContent(ArgsBuilder builder) {
            return builder.content;
        }

        public static int getIconRes(ArgsBuilder builder) {
            return builder.iconRes;
        }

        public static ArgsBuilder create() {
            return new ArgsBuilder();
        }

        public ArgsBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ArgsBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
    }
}
