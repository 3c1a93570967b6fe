package zjol.com.cn.player.listener;

import android.view.View;

/**
 * Told which page a paging list selects; view is null when the page is reported before it snaps.
 */
public interface PageListener {
    void onPageSelected(int position, View view);
}
