/*
 * A PageItem that inflates the score header without attaching it to the parent and shows the given
 * score as a decimal string.
 */
package cn.com.jalvimex.me.widget;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.me.R;

import com.obribex.adapter.page.PageItem;

/**
 * 我的积分Header
 */
public class MyScoreHeader extends PageItem {
    public MyScoreHeader(ViewGroup parent,int score) {
        super(PageItem.inflate(R.layout.module_me_my_score_header, parent, false));
        TextView todayScoreText =findViewById(R.id.module_me_today_score);
        todayScoreText.setText(String.valueOf(score));
    }
}
