package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

/**
 * 标题+右侧关闭: a title and, on the right, the close button (iv_top_bar_back) that leaves the page.
 */
public class TitleWithRightCloseTopBarHolder extends DefaultTopBarHolder {

    public TitleWithRightCloseTopBarHolder(@NonNull ViewGroup parent, @NonNull Activity activity, String title) {
        super(parent, activity, title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_title_with_right_close_top_bar;
    }
}
