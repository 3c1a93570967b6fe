/*
 * A ConstraintLayout that only inflates its spread-video layout into itself. Each constructor
 * chains to the three-argument one, so the content exists however the view is created.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import zjol.com.cn.player.R;

public class SpreadVideoView extends ConstraintLayout {
    public SpreadVideoView(Context context) {
        this(context, null);
    }

    public SpreadVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.module_player_layout_spread_video, this);
    }
}
