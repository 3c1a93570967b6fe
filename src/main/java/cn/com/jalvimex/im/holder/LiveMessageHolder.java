/*
 * Shows a live chat line as "name: message", with the name and colon colored by whether the row
 * position is even or odd. The text is then measured offline at a width fixed when the holder was
 * created, and a multi-line message gets a different background shape from a single-line one.
 */
package cn.com.jalvimex.im.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.LiveMessageBean;
import cn.com.jalvimex.im.databinding.ItemLiveChatTextBinding;

import com.obribex.adapter.BaseRecyclerViewHolder;

@SuppressLint("all")
public class LiveMessageHolder extends BaseRecyclerViewHolder<LiveMessageBean> {

    ItemLiveChatTextBinding binding;

    private int textWidth;

    public LiveMessageHolder(ViewGroup parent) {
        super(ItemLiveChatTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        binding = ItemLiveChatTextBinding.bind(itemView);
        // Computed once, from the parent's width at construction minus the text view's horizontal
        // padding. Every later measurement uses this width.
        textWidth = parent.getWidth() - binding.text.getPaddingStart() - binding.text.getPaddingEnd();
    }


    @Override
    public void bindView() {

        // Even positions get color_3a5fff and odd positions get #FFD094, so rows 4 and 5 differ.
        int colorIndex = getLayoutPosition();
        int curColor;

        if (colorIndex % 2 == 0) {
            curColor = ContextCompat.getColor(binding.text.getContext(), R.color.color_3a5fff);
        } else {
            curColor = Color.parseColor("#FFD094");
        }

        String text = mData.getName() + ": " + mData.getMessage();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(curColor);
        // The span covers the name plus one character, which is the colon. For "Ann: hi" that is
        // characters 0 to 4, which is "Ann:".
        builder.setSpan(colorSpan, 0, mData.getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.text.setText(builder);

        // measure the line count to pick the background shape
        StaticLayout staticLayout = new StaticLayout(builder, binding.text.getPaint(),
                textWidth, Layout.Alignment.ALIGN_NORMAL,
                binding.text.getLineSpacingMultiplier(), binding.text.getLineSpacingExtra(),
                binding.text.getIncludeFontPadding());

        // The layout uses the text view's paint, spacing and padding settings, so its line count
        // matches how the text would wrap at textWidth. More than one line uses the r11 shape, and
        // one line uses r22.
        if (staticLayout.getLineCount() > 1) {
            binding.text.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_im_live_shape_message_r11));
        } else {
            binding.text.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_im_live_shape_message_r22));
        }
    }
}
