/*
 * Butter Knife binding for the local-data fragment. The constructor finds the recycler view by id
 * in the given root view and stores it on the fragment, and unbind clears that reference again.
 */
package zjol.com.cn.news.common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;

public class NewsLocalDataFragment_ViewBinding implements Unbinder {
    private NewsLocalDataFragment target;

    @UiThread
    public NewsLocalDataFragment_ViewBinding(NewsLocalDataFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsLocalDataFragment target = this.target;
        // A second unbind call throws here, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
