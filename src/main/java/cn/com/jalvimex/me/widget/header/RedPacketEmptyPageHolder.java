/*
 * Inflates the empty red-packet layout and can override its icon, text and text style from an
 * ArgsBuilder. The constructor finds the views before binding, because bindArgs writes straight
 * into them. A zero resource id or empty content means "keep the layout's default", so callers set
 * only what they want changed.
 */
package cn.com.jalvimex.me.widget.header;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.me.R;

import com.obribex.adapter.page.PageItem;

/**
 * @desc :空红包页面
 */
public class RedPacketEmptyPageHolder extends PageItem {

    public ImageView iconView;
    public TextView contentView;

    public RedPacketEmptyPageHolder(ViewGroup container, ArgsBuilder args) {
        super(inflate(R.layout.module_me_layout_empty_red_packet, container, false));
        // Must run before bindArgs, otherwise iconView and contentView are still null.
        initViews();
        bindArgs(args);
    }

    private void initViews() {
        iconView = itemView.findViewById(R.id.iv_icon);
        contentView = itemView.findViewById(R.id.tv_content);
    }

    /**
     * A null args leaves every layout default in place. On a repeated call, values bound earlier
     * are not reset when the new args leave a field at 0 or empty.
     */
    public final void bindArgs(ArgsBuilder args){
        if (args == null) {
            return;
        }
        if (ArgsBuilder.getImageRes(args) != 0) {
            iconView.setImageResource(ArgsBuilder.getImageRes(args));
        }
        if (!TextUtils.isEmpty(ArgsBuilder.getContent(args))) {
            contentView.setText(ArgsBuilder.getContent(args));
        }
        if (ArgsBuilder.getTextAppearance(args) != 0) {
            // A zero id means no style override; the context argument comes from the content view
            // itself.
            contentView.setTextAppearance(contentView.getContext(), ArgsBuilder.getTextAppearance(args));
        }
    }

    /**
     * A mutable holder with chainable setters, e.g. create().setImageRes(id).setContent(text).
     * Fields never set stay 0 or null, which bindArgs treats as no override.
     */
    public static final class ArgsBuilder {

        public int imageRes;
        public String content;
        public int textAppearanceRes;

        /**
         * These static readers dereference args directly; bindArgs reaches them only after its
         * null check.
         */
        public static int getImageRes(ArgsBuilder args) {
            return args.imageRes;
        }

        public static String getContent(ArgsBuilder args) {
            return args.content;
        }

        public static int getTextAppearance(ArgsBuilder args) {
            return args.textAppearanceRes;
        }

        public static ArgsBuilder create() {
            return new ArgsBuilder();
        }

        public ArgsBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ArgsBuilder setImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public ArgsBuilder setTextAppearance(int appearanceRes) {
            this.textAppearanceRes = appearanceRes;
            return this;
        }

    }

}
