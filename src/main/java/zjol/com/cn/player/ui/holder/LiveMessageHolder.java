/*
 * Shows one live chat message as "name: message" with the name and colon coloured, and picks a
 * background shape from how many lines the text wraps to. The constructor fixes contentWidth once,
 * from the parent's width or from a screen-based estimate before layout. bindView measures the
 * text with a StaticLayout at that width, using the TextView's paint, spacing and font padding.
 * The chosen shape therefore matches what is drawn only when the TextView's real text width equals
 * contentWidth.
 */
package zjol.com.cn.player.ui.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.LiveMessageBean;
import zjol.com.cn.player.databinding.ModulePlayerItemLiveChatTextBinding;

public class LiveMessageHolder extends BaseRecyclerViewHolder<LiveMessageBean> {

    public ModulePlayerItemLiveChatTextBinding binding;
    public int contentWidth;

    public LiveMessageHolder(ViewGroup parent) {
        super(ModulePlayerItemLiveChatTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        binding = ModulePlayerItemLiveChatTextBinding.bind(itemView);
        // Before the parent is laid out its width is 0, so the screen width minus the dp_15 and
        // dp_108 dimensions is used instead.
        int itemWidth = parent.getWidth();
        if (itemWidth <= 0) {
            Activity activity = ContextUtils.getActivity(parent.getContext());
            itemWidth = UIUtils.getScreenWidth(activity) -
                    UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15) - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_108);
        }
        // Subtracting the TextView's start and end padding gives the width left for text, which is
        // the width the StaticLayout is measured against.
        contentWidth = itemWidth - binding.modulePlayerTvBarrage.getPaddingStart() - binding.modulePlayerTvBarrage.getPaddingEnd();
    }

    @Override
    public void bindView() {
        // The name colour alternates by position parity: even rows get color_0fd2f0 and odd rows
        // get color_ffd094.
        int nameColor = getLayoutPosition() % 2 == 0 ? ContextCompat.getColor(binding.modulePlayerTvBarrage.getContext(), R.color.color_0fd2f0) :
                ContextCompat.getColor(binding.modulePlayerTvBarrage.getContext(), R.color.color_ffd094);
        String content = mData.getName() + ": " + mData.getMessage();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(nameColor);
        // The span length is the name length plus 1, so the colon is coloured too. Example: the
        // name "Li" spans indexes 0 to 3, covering "Li:".
        stringBuilder.setSpan(colorSpan, 0, mData.getName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.modulePlayerTvBarrage.setText(stringBuilder);
        StaticLayout myStaticLayout = new StaticLayout(stringBuilder, binding.modulePlayerTvBarrage.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, binding.modulePlayerTvBarrage.getLineSpacingMultiplier(), binding.modulePlayerTvBarrage.getLineSpacingExtra(), binding.modulePlayerTvBarrage.getIncludeFontPadding());
        // Messages that wrap to more than one line get the r11 shape; single-line messages get the
        // r22 shape.
        Drawable background = ContextCompat.getDrawable(itemView.getContext(),
                myStaticLayout.getLineCount() > 1 ? R.drawable.module_player_live_shape_message_r11 : R.drawable.module_player_live_shape_message_r22);
        binding.modulePlayerTvBarrage.setBackground(background);
    }
}
