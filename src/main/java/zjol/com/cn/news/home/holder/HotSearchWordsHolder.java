/*
 * Caches the row's TextView, found once by the id text, so recycled rows skip the lookup.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.widget.TextView;

import zjol.com.cn.news.R;

/**
 * 热搜
 */
public class HotSearchWordsHolder {
    public TextView textView;

    public HotSearchWordsHolder(View view) {
        textView =view.findViewById(R.id.text);
    }
}
