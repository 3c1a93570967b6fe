/*
 * Live-stream title that collapses to one or two lines and expands to its full text on tap.
 * setTitle and setTitleCount both feed getTitleLineCount, which needs a title and a positive text
 * width. It resets the view to its collapsed two-line state and measures how many lines the title
 * needs at that width. setTitleVisible switches the collapsed limit between one and two lines, and
 * clicks call updateStatus to toggle the expanded panel. lineCount and singleLine are shared by
 * these paths to decide whether the more icon shows and whether expansion is allowed.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.databinding.ModulePlayerLiveChatTitleBinding;
import zjol.com.cn.player.impl.ILiveChatTitle;

/**
 * 直播标题
 */
public class LiveChatTitle extends ConstraintLayout implements View.OnClickListener, ILiveChatTitle {

    public ModulePlayerLiveChatTitleBinding binding;
    public String title;
    public int maxTextWidth;//文本有效显示区域宽度
    /**
     * True when the collapsed title is limited to one line instead of two; setTitle resets it to
     * false.
     */
    public boolean singleLine;
    /**
     * Number of lines the whole title takes at maxTextWidth. It stays 0 until both a title and a
     * width are known.
     */
    public int lineCount;

    private void initViews() {
        binding = ModulePlayerLiveChatTitleBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.modulePlayerViewChatTitleBg.setOnClickListener(this);
        binding.modulePlayerTvLiveTitle.setOnClickListener(this);
        binding.modulePlayerIvLiveTitleMore.setOnClickListener(this);
    }

    public LiveChatTitle(@NonNull Context context) {
        this(context, null);
    }

    public LiveChatTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void getTitleLineCount() {
        // Does nothing until both setTitle and setTitleCount have supplied their part, so either
        // may be called first.
        if (maxTextWidth > 0 && !TextUtils.isEmpty(title)) {
            binding.modulePlayerLlChatTitleExpand.setVisibility(GONE);
            binding.modulePlayerViewChatTitleBg.setVisibility(GONE);
            binding.modulePlayerTvLiveTitle.setMaxLines(2);
            binding.modulePlayerIvLiveTitleMore.setImageResource(R.mipmap.module_player_ic_live_title_shrink);

            binding.modulePlayerTvLiveTitle.setText(title);

            // Measures with the title view's own paint, so the count matches how the text wraps at
            // maxTextWidth.
            StaticLayout layout = new StaticLayout(title
                    , binding.modulePlayerTvLiveTitle.getPaint()
                    , maxTextWidth
                    , Layout.Alignment.ALIGN_NORMAL
                    , 1.0F, 0.0f
                    , false);
            lineCount = layout.getLineCount();
            // With more than two lines the more icon gets its normal width. Otherwise it shrinks
            // to 1 px and turns INVISIBLE, so it takes almost no room but stays in the layout.
            UIExtKt.setWidth(binding.modulePlayerIvLiveTitleMore, lineCount > 2 ? UIUtils.getDimensionPixelSize(getContext(),R.dimen.dp_18) : 1);
            binding.modulePlayerIvLiveTitleMore.setVisibility(lineCount > 2 ? VISIBLE : INVISIBLE);
        }
    }

    public void setTitle(String title) {
        this.singleLine = false;
        this.title = title;
        getTitleLineCount();
    }

    @Override
    public void setTitleCount(int size) {
        if (!UIExtKt.isViewAlive(this))
            return;
        //获取屏幕宽度，减去文字左右两边的距离，再减去更多位置的图标宽带
        maxTextWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(getContext())) - size - UIUtils.getDimensionPixelSize(getContext(),R.dimen.dp_30);
        UIExtKt.setMarginEnd(binding.modulePlayerIvLiveTitleMore, size + UIUtils.getDimensionPixelSize(getContext(),R.dimen.dp_15));
        getTitleLineCount();
    }

    public void setTitleMarginTop(int margin) {
        UIExtKt.setMarginTop(binding.modulePlayerTvLiveTitle, margin);
    }

    @Override
    public void setTitleVisible(boolean isSingleLine) {
        if (!UIExtKt.isViewAlive(this))
            return;
        this.singleLine = isSingleLine;
        // Only the collapsed state is adjusted here; while the title is expanded, updateStatus
        // applies the limit when it collapses. In one-line mode the icon shows from two lines, and
        // in two-line mode from three.
        if (binding.modulePlayerLlChatTitleExpand.getVisibility() == GONE) {
            if (isSingleLine) {
                UIExtKt.setWidth(binding.modulePlayerIvLiveTitleMore, lineCount > 1 ? UIUtils.getDimensionPixelSize(getContext(),R.dimen.dp_18) : 1);
                binding.modulePlayerIvLiveTitleMore.setVisibility(lineCount > 1 ? VISIBLE : INVISIBLE);
                binding.modulePlayerTvLiveTitle.setMaxLines(1);
            } else {
                UIExtKt.setWidth(binding.modulePlayerIvLiveTitleMore, lineCount > 2 ? UIUtils.getDimensionPixelSize(getContext(),R.dimen.dp_18) : 1);
                binding.modulePlayerIvLiveTitleMore.setVisibility(lineCount > 2 ? VISIBLE : INVISIBLE);
                binding.modulePlayerTvLiveTitle.setMaxLines(2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick())
            return;
        // A one-line title has nothing to expand, so taps are ignored.
        if (lineCount < 2)
            return;
        updateStatus();
    }

    public final void updateStatus() {
        // Collapsing restores the one- or two-line limit chosen by setTitleVisible. Expanding
        // happens only when the title overflows that limit. For example, a two-line title expands
        // in single-line mode but not in two-line mode.
        if (binding.modulePlayerLlChatTitleExpand.getVisibility() == VISIBLE) {
            binding.modulePlayerLlChatTitleExpand.setVisibility(GONE);
            binding.modulePlayerViewChatTitleBg.setVisibility(GONE);
            binding.modulePlayerIvLiveTitleMore.setImageResource(R.mipmap.module_player_ic_live_title_shrink);
            if (singleLine) {
                binding.modulePlayerTvLiveTitle.setMaxLines(1);
            } else {
                binding.modulePlayerTvLiveTitle.setMaxLines(2);
            }
        } else {
            if ((singleLine && lineCount > 1) || (!singleLine && lineCount > 2)) {
                binding.modulePlayerLlChatTitleExpand.setVisibility(VISIBLE);
                binding.modulePlayerViewChatTitleBg.setVisibility(VISIBLE);
                // Integer.MAX_VALUE lifts the line limit so the full title shows.
                binding.modulePlayerTvLiveTitle.setMaxLines(Integer.MAX_VALUE);
                binding.modulePlayerIvLiveTitleMore.setImageResource(R.mipmap.module_player_ic_live_title_expand);
            }
        }
    }
}
