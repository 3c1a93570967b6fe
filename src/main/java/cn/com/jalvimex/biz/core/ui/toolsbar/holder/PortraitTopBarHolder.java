package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

/**
 * 评论类型： 头像 + title: the bar of module_biz_layout_portrait_top_bar, whose back view is a text.
 */
public class PortraitTopBarHolder extends DefaultTopBarHolder {

    public PortraitTopBarHolder(@NonNull ViewGroup parent, @NonNull Activity activity, String title) {
        super(parent, activity, title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_portrait_top_bar;
    }
}
