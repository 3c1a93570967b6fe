package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

/**
 * Top bar with a back button and a title: the title is shown in {@link #getTitleView()} and the back
 * view closes the activity (onBackPressed). Subclasses give the layout and may point the views
 * elsewhere.
 */
public abstract class DefaultTopBarHolder extends TopBarViewHolder {

    public DefaultTopBarHolder(@NonNull ViewGroup parent, @NonNull Activity activity, String title) {
        super(parent, activity);
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(title);
        }
        View backView = getBackView();
        if (backView != null) {
            setBackOnClickListener(backView);
        }
    }

    public TextView getTitleView() {
        return findViewById(R.id.tv_top_bar_title);
    }

    public View getDividerView() {
        return findViewById(R.id.view_divider);
    }

    public View getBackView() {
        return findViewById(R.id.iv_top_bar_back);
    }
}
