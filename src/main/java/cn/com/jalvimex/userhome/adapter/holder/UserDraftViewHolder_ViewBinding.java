/*
 * Wires UserDraftViewHolder's views and click handler; ButterKnife.bind(this, itemView) in that
 * holder resolves to this class's constructor. Each view is required, so a missing id in the
 * layout fails at bind time. The container click reaches onItemClick through
 * DebouncingOnClickListener, which drops taps that come too soon after another. unbind clears the
 * holder's fields and the listener and may run only once; a second call throws.
 */
package cn.com.jalvimex.userhome.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.userhome.R;

public class UserDraftViewHolder_ViewBinding implements Unbinder {
    private UserDraftViewHolder target;

    private View ratioContainer;

    @UiThread
    public UserDraftViewHolder_ViewBinding(final UserDraftViewHolder target, View source) {
        this.target = target;

        target.mIvDraft = Utils.findRequiredViewAsType(source, R.id.iv_draft, "field 'mIvDraft'", ImageView.class);
        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
        target.mTvDraft = Utils.findRequiredViewAsType(source, R.id.tv_draft, "field 'mTvDraft'", TextView.class);
        ratioContainer = Utils.findRequiredView(source, R.id.ratio_container, "method 'onItemClick'");
        ratioContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDraftViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDraft = null;
        target.mIvPicture = null;
        target.mTvDraft = null;

        ratioContainer.setOnClickListener(null);
        ratioContainer = null;
    }
}
