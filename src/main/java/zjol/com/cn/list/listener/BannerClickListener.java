package zjol.com.cn.list.listener;

import android.view.ViewGroup;

/**
 * Clicks on a focus banner item's ad close button and its video button, as BannerItemHolder
 * reports them.
 */
public interface BannerClickListener {
    void onAdCloseClick(String businessTag);

    void onVideoClick(ViewGroup videoContainer);
}
