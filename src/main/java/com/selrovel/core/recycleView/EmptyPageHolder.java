package com.selrovel.core.recycleView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;

import com.obribex.adapter.databinding.ModuleAdapterLayoutFooterEmptyBinding;
import com.obribex.adapter.page.PageItem;

/**
 * Empty page of a list (icon and text), given to the adapter with {@code setEmptyView(holder.itemView)}.
 */
public class EmptyPageHolder extends PageItem {

    private final ModuleAdapterLayoutFooterEmptyBinding binding;

    public EmptyPageHolder(ViewGroup parent, Builder builder) {
        super(ModuleAdapterLayoutFooterEmptyBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        binding = ModuleAdapterLayoutFooterEmptyBinding.bind(itemView);
        binding.tvContentTip.setVisibility(View.GONE);
        apply(builder);
    }

    private void apply(Builder builder) {
        if (builder == null) {
            return;
        }
        if (builder.icon != 0) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            binding.ivIcon.setImageResource(builder.icon);
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }
        if (builder.text != null && builder.text.length() > 0) {
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvContent.setText(builder.text);
        } else {
            binding.tvContent.setVisibility(View.GONE);
        }
        if (builder.textStyle != 0) {
            binding.tvContent.setTextAppearance(builder.textStyle);
        }
    }

    public static class Builder {
        int icon;
        CharSequence text;
        int textStyle;

        public static Builder create() {
            return new Builder();
        }

        /**
         * Icon above the text; 0 shows none.
         */
        public Builder icon(@DrawableRes int icon) {
            this.icon = icon;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * Text appearance of the text.
         */
        public Builder textStyle(@StyleRes int textStyle) {
            this.textStyle = textStyle;
            return this;
        }
    }
}
