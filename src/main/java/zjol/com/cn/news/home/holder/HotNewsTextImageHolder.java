/*
 * Reuses NewsTextImageHolder for hot news, emptying the article's timeline before the parent binds
 * it.
 */
package zjol.com.cn.news.home.holder;

import android.view.ViewGroup;

import zjol.com.cn.list.holder.NewsTextImageHolder;

public class HotNewsTextImageHolder extends NewsTextImageHolder {

    public HotNewsTextImageHolder(ViewGroup parent) {
        super(parent,false);
    }

    @Override
    public void bindView() {
		// Writes to the data object, so the cleared timeline remains on the article.
		mData.setTimeline("");
		super.bindView();
    }
}
