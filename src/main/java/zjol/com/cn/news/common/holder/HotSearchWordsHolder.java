/*
 * Caches the TextView of a hot search row so that recycled rows skip findViewById.
 */
package zjol.com.cn.news.common.holder;

import android.view.View;
import android.widget.TextView;

import zjol.com.cn.news.R;

public class HotSearchWordsHolder {

    public TextView textView;

    public HotSearchWordsHolder(View convertView) {
        textView = (TextView) convertView.findViewById(R.id.text);
    }
}
