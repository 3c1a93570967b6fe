/*
 * Passes the given list straight to NewsBaseAdapter.
 */
package zjol.com.cn.news.home.adapter;

import java.util.List;

import zjol.com.cn.list.NewsBaseAdapter;

public class LookAdapter extends NewsBaseAdapter {
    public LookAdapter(List data) {
        super(data);
    }

}
