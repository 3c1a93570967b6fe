/*
 * Reuses NewsTextHolder for hot news, emptying the article's timeline before the parent binds it.
 */
package zjol.com.cn.news.home.holder;

import android.view.ViewGroup;

import zjol.com.cn.list.holder.NewsTextHolder;

public class HotNewsTextHolder extends NewsTextHolder {

    public HotNewsTextHolder(ViewGroup parent) {
        super(parent, false);
    }

    @Override
    public void bindView() {
        // Changes the data object itself, so the empty timeline stays on the article after
        // binding.
        mData.setTimeline("");
        super.bindView();
    }

}
