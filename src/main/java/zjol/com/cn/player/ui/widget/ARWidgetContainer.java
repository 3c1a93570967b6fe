/*
 * Shows a single text label inflated from a layout resource; every constructor funnels into the
 * three-argument one, so the layout is inflated exactly once, and setTitle writes into the label
 * found there.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import zjol.com.cn.player.R;

public class ARWidgetContainer extends LinearLayout {
    public TextView titleView;

    public ARWidgetContainer(Context context) {
        this(context, null);
    }

    public ARWidgetContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ARWidgetContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
       // With attachToRoot true, inflate returns this container itself, so the lookup searches the
       // children it just added.
       View view = LayoutInflater.from(context).inflate(R.layout.module_player_ar_widget, this, true);
       this.titleView = view.findViewById(R.id.tv_ar);
    }

    public void setTitle(String title){
        this.titleView.setText(title);
    }

}
