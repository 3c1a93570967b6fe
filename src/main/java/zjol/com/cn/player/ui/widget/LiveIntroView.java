/*
 * Page item that shows a live stream's intro text in a message bubble. The constructor works out
 * once how wide the intro text can be. setIntro measures the intro at that width to pick a bubble
 * background for one line or several, then hands the text and width to the intro view.
 */
package zjol.com.cn.player.ui.widget;

import android.text.SpannableString;
import android.text.StaticLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.ui.widget.readmore.StaticLayoutCompat;

import com.obribex.adapter.page.PageItem;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.databinding.ModulePlayerLayoutIntroBinding;

public class LiveIntroView extends PageItem {

    public ModulePlayerLayoutIntroBinding binding;

    public LiveIntroView(ViewGroup parent) {
        super(ModulePlayerLayoutIntroBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false)
                .getRoot());
        binding = ModulePlayerLayoutIntroBinding.bind(itemView);
        // These casts require the parent, the item root and the intro view to have margin layout
        // params; any other params type throws ClassCastException.
        ViewGroup.MarginLayoutParams pMp = ((ViewGroup.MarginLayoutParams) parent.getLayoutParams());
        ViewGroup.MarginLayoutParams mp = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
        ViewGroup.MarginLayoutParams smp = ((ViewGroup.MarginLayoutParams) binding.tvIntro.getLayoutParams());
        final int parentWidth = parent.getWidth();

        // When the parent is already measured, its width minus every padding and margin between it
        // and the text gives the text width. For example, 1000 px minus parent padding 20+20, item
        // margins 10+10 and intro margins 24+24 leaves 892 px.
        if (parentWidth > 0) {
            textWidth = parentWidth
                    - parent.getPaddingStart()
                    - parent.getPaddingEnd()
                    - itemView.getPaddingStart()
                    - itemView.getPaddingEnd()
                    - mp.getMarginStart()
                    - mp.getMarginEnd()
                    - smp.getMarginStart()
                    - smp.getMarginEnd();
        } else {
            // An unmeasured parent (width 0) falls back to the screen width. This path also
            // subtracts the parent's own margins, which the measured width already excludes.
            textWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext()))
                    - pMp.getMarginStart()
                    - pMp.getMarginEnd()
                    - parent.getPaddingStart()
                    - parent.getPaddingEnd()
                    - itemView.getPaddingStart()
                    - itemView.getPaddingEnd()
                    - mp.getMarginStart()
                    - mp.getMarginEnd()
                    - smp.getMarginStart()
                    - smp.getMarginEnd();
        }
    }

    /**
     * Width in pixels available to the intro text, fixed at construction; a later resize of the
     * parent does not change it.
     */
    public final int textWidth;


    public void setIntro(SpannableString intro) {
        // Uses the intro view's paint, line spacing and font padding, so the measured line count
        // matches the rendered text.
        StaticLayout layout = new StaticLayoutCompat.Builder(intro, binding.tvIntro.getPaint(), textWidth)
                .setLineSpacing(binding.tvIntro.getLineSpacingExtra(), binding.tvIntro.getLineSpacingMultiplier())
                .setIncludePad(binding.tvIntro.getIncludeFontPadding())
                .build();
        // More than one line takes the r11 bubble shape; a single line takes the r22 one.
        binding.getRoot().setBackground(ContextCompat.getDrawable(itemView.getContext(), layout.getLineCount() > 1
                ? R.drawable.module_player_live_shape_message_r11
                : R.drawable.module_player_live_shape_message_r22));
        binding.tvIntro.setContent(intro, textWidth);
    }
}
