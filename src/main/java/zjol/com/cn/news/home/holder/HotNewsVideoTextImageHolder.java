/*
 * Reuses VideoTextImageHolder for hot news, emptying the article's timeline before the parent
 * binds it.
 */
package zjol.com.cn.news.home.holder;

import android.view.ViewGroup;

import zjol.com.cn.list.holder.VideoTextImageHolder;

/**
 * 视频图文
 */
public class HotNewsVideoTextImageHolder extends VideoTextImageHolder {

    public HotNewsVideoTextImageHolder(ViewGroup parent) {
        super(parent,false);
    }

    @Override
    public void bindView() {
		// The change stays on the data object after binding, not only on the view.
		mData.setTimeline("");
		super.bindView();
    }

}
