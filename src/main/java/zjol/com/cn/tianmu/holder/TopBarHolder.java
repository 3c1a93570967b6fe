/*
 * A top bar on DefaultTopBarHolder that uses a rank layout, with a title view that setTopBarText
 * rewrites; setRuleDesc only stores the text in ruleDesc.
 */
package zjol.com.cn.tianmu.holder;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DefaultTopBarHolder;

import zjol.com.cn.tianmu.R;

/**
 * 排行榜顶栏: back, the rank's name as title (a tap shows the rule) and share.
 */
public class TopBarHolder extends DefaultTopBarHolder {

    private String ruleDesc;

    public TopBarHolder(@NonNull ViewGroup parent, @NonNull Activity activity, String title) {
        super(parent, activity, title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_tianmu_rank_activity_top_bar;
    }

    /**
     * Replaces the title text on screen, whatever title the constructor was given.
     */
    public void setTopBarText(String text) {
        getTitleView().setText(text);
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }
}
