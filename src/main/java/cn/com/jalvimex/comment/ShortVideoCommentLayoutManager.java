/*
 * Linear list layout manager whose vertical scrolling can be switched off. canScrollVertically
 * returns the flag, so while it is false the RecyclerView ignores vertical drags and flings.
 */
package cn.com.jalvimex.comment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ShortVideoCommentLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ShortVideoCommentLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

}
