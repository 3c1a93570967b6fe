/*
 * Called with the view that was pulled; the search holders pass their footer's itemView.
 */
package zjol.com.cn.list.listeners;

import android.view.View;

public interface OnLeftPullListener {

    void onPullLeft(View view);
}
