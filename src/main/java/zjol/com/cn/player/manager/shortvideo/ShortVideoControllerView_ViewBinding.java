/*
 * A ButterKnife Unbinder for ShortVideoControllerView. It looks up thirteen views by resource id
 * in a source view and assigns them to the controller's fields. unbind sets the same fields back
 * to null. The binding keeps the target only until unbind, so it can be cleared exactly once.
 */
package zjol.com.cn.player.manager.shortvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.GiftRelativeLayout;
import zjol.com.cn.player.ui.widget.loading.LineLoadingView;

public class ShortVideoControllerView_ViewBinding implements Unbinder {
    private ShortVideoControllerView target;

    @UiThread
    public ShortVideoControllerView_ViewBinding(ShortVideoControllerView target) {
        // With no separate source, the controller itself is searched for the views, which suits a
        // view that has inflated its own layout.
        this(target, target);
    }

    @UiThread
    public ShortVideoControllerView_ViewBinding(ShortVideoControllerView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing from
        // the source or the view has the wrong type, so the layout must contain all thirteen ids.
        target.llBuffering = Utils.findRequiredViewAsType(source, R.id.ll_buffering, "field 'llBuffering'", LinearLayout.class);
        target.llNetWifi = Utils.findRequiredViewAsType(source, R.id.ll_net_wifi, "field 'llNetWifi'", RelativeLayout.class);
        target.rlNetMobile = Utils.findRequiredViewAsType(source, R.id.rl_net_mobile, "field 'rlNetMobile'", RelativeLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvNetMobile = Utils.findRequiredViewAsType(source, R.id.tv_net_mobile, "field 'tvNetMobile'", TextView.class);
        target.ivStatePlay = Utils.findRequiredViewAsType(source, R.id.iv_state_play, "field 'ivStatePlay'", ImageView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LineLoadingView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.mGiftLayout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'mGiftLayout'", GiftRelativeLayout.class);
        // viewBg is bound as a plain View, so no type check applies to it.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.ivWaterMark = Utils.findRequiredViewAsType(source, R.id.water_mark, "field 'ivWaterMark'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoControllerView target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the binding no longer refers to the
        // controller once unbinding has started.
        this.target = null;

        target.llBuffering = null;
        target.llNetWifi = null;
        target.rlNetMobile = null;
        target.tvHint = null;
        target.tvNetMobile = null;
        target.ivStatePlay = null;
        target.rlContainer = null;
        target.llError = null;
        target.loadingView = null;
        target.ivPlay = null;
        target.mGiftLayout = null;
        target.viewBg = null;
        target.ivWaterMark = null;
    }
}
