package zjol.com.cn.list.analytics;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import zjol.com.cn.list.utils.NewsItemAnalyUtils;

/**
 * Reports the click on an item of a list (a channel list, or the related items of a detail page).
 */
public class ListEventTracker {

    /**
     * A click in the list of a fragment: page and channel come from the fragment, else from the
     * item.
     */
    public static void trackClick(@Nullable Fragment fragment, Object data) {
        NewsItemAnalyUtils.trackListClick(fragment, data);
    }

    /**
     * A click in a list shown by an activity: no fragment gives the page, so the channel comes
     * from the item.
     */
    public static void trackClick(@Nullable Context context, Object data) {
        NewsItemAnalyUtils.trackListClick(null, data);
    }
}
