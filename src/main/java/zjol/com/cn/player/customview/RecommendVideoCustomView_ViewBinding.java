/*
 * Assigns RecommendVideoCustomView's @BindView fields by finding each view by id in a source view,
 * and clears those fields again in unbind. Utils.findRequiredViewAsType fails with an exception
 * when an id is missing or the view is not of the given type. The string passed with each lookup
 * names the field in that error message. A binding object serves a single target: after unbind it
 * has none, and a second unbind throws.
 */
package zjol.com.cn.player.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;

public class RecommendVideoCustomView_ViewBinding implements Unbinder {
    private RecommendVideoCustomView target;

    @UiThread
    public RecommendVideoCustomView_ViewBinding(RecommendVideoCustomView target) {
        // The target itself is used as the view hierarchy to search.
        this(target, target);
    }

    @UiThread
    public RecommendVideoCustomView_ViewBinding(RecommendVideoCustomView target, View source) {
        this.target = target;

        // Each id matches the one on the corresponding @BindView annotation in the target class.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCount'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_toptip, "field 'tvTip'", TextView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.ivTransition = Utils.findRequiredViewAsType(source, R.id.iv_transition, "field 'ivTransition'", ImageView.class);
        target.mWidgetContainer = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mWidgetContainer'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLike'", TextView.class);
        target.layoutRedPacket = Utils.findRequiredViewAsType(source, R.id.layout_redpacket, "field 'layoutRedPacket'", RelativeLayout.class);
        target.layoutComments = Utils.findRequiredViewAsType(source, R.id.layout_comments, "field 'layoutComments'", RelativeLayout.class);
        target.layoutLikes = Utils.findRequiredViewAsType(source, R.id.layout_likes, "field 'layoutLikes'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendVideoCustomView target = this.target;
        // Guards against a second unbind, since the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the target be used without holding the old views.
        target.tvCount = null;
        target.tvTip = null;
        target.imgClose = null;
        target.ivTransition = null;
        target.mWidgetContainer = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvLike = null;
        target.layoutRedPacket = null;
        target.layoutComments = null;
        target.layoutLikes = null;
    }
}
