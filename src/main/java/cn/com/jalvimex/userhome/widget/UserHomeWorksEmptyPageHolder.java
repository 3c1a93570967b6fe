/*
 * Empty-state page item for a works list. It inflates the works footer layout, caches the icon,
 * content text and action text views, then applies an ArgsBuilder. bindArgs keeps layout defaults
 * for a 0 icon or style, empty text and a null listener. The action view's visibility is always
 * set from showEmpty, which hides the view unless it is set to true.
 */
package cn.com.jalvimex.userhome.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.userhome.R;

import com.obribex.adapter.page.PageItem;

public class UserHomeWorksEmptyPageHolder extends PageItem {
    public ImageView icon;
    public TextView content;
    public TextView emptyEnterVideo;

    public UserHomeWorksEmptyPageHolder(ViewGroup parent, ArgsBuilder builder) {
        // The layout is inflated in the super call, so itemView is ready for the lookups below.
        super(inflate(R.layout.module_user_home_layout_works_footer_empty, parent, false));
        icon = itemView.findViewById(R.id.iv_icon);
        content = itemView.findViewById(R.id.tv_content);
        emptyEnterVideo = itemView.findViewById(R.id.tv_empty_enter_video);
        // bindArgs is final, so construction cannot be altered by a subclass; a null builder keeps
        // the inflated layout as is.
        bindArgs(builder);
    }

    public final void bindArgs(ArgsBuilder builder) {
        if (builder == null) {
            return;
        }

        // 0 stands for "no icon override"; any other value replaces the layout image.
        if (ArgsBuilder.getIconRes(builder) != 0) {
            icon.setImageResource(ArgsBuilder.getIconRes(builder));
        }
        // Visibility is set on every call, so an unset showEmpty (false) makes the action view
        // GONE.
        emptyEnterVideo.setVisibility(ArgsBuilder.isShowEmpty(builder) ? View.VISIBLE : View.GONE);
        // Text replaces the layout text only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(ArgsBuilder.getText(builder))) {
            content.setText(ArgsBuilder.getText(builder));
        }

        if (ArgsBuilder.getTextAppearance(builder) != 0) {
            // The Context overload of setTextAppearance is deprecated since API 23 but works on
            // older levels; a value of 0 skips styling.
            content.setTextAppearance(content.getContext(), ArgsBuilder.getTextAppearance(builder));
        }

        // Only a non-null listener is set, so rebinding with null keeps whatever listener was
        // attached before.
        if (ArgsBuilder.getClickListener(builder) != null) {
            emptyEnterVideo.setOnClickListener(ArgsBuilder.getClickListener(builder));
        }
    }

    /**
     * Mutable builder whose setters chain by returning this; the static getters dereference the
     * passed builder and throw NullPointerException on null.
     */
    public static final class ArgsBuilder {
        public String text;
        public boolean showEmpty;
        public View.OnClickListener clickListener;
        public int iconRes;
        public int textAppearance;

        public static String getText(ArgsBuilder builder) {
            return builder.text;
        }

        public static boolean isShowEmpty(ArgsBuilder builder) {
            return builder.showEmpty;
        }

        public static View.OnClickListener getClickListener(ArgsBuilder builder) {
            return builder.clickListener;
        }

        public static int getIconRes(ArgsBuilder builder) {
            return builder.iconRes;
        }

        public static int getTextAppearance(ArgsBuilder builder) {
            return builder.textAppearance;
        }

        /**
         * Same as calling the constructor; fields default to null, false and 0.
         */
        public static ArgsBuilder create() {
            return new ArgsBuilder();
        }

        public ArgsBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public ArgsBuilder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public ArgsBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public ArgsBuilder setShowEmpty(boolean showEmpty) {
            this.showEmpty = showEmpty;
            return this;
        }

        public ArgsBuilder setTextAppearance(int textAppearance) {
            this.textAppearance = textAppearance;
            return this;
        }
    }
}
