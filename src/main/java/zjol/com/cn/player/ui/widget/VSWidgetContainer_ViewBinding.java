/*
 * ButterKnife binder for VSWidgetContainer. It binds two image views, a web view and a frame
 * layout, and routes clicks on both image views to the target's onClick. It keeps its own
 * references to the two clicked views, so unbind can remove their listeners after it has set the
 * target's fields to null. Like the other binders, it can be unbound only once.
 */
package zjol.com.cn.player.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.bridge.widget.CommonWebView;

import zjol.com.cn.player.R;

public class VSWidgetContainer_ViewBinding implements Unbinder {
  private VSWidgetContainer target;

  /**
   * Kept here because unbind sets the target's field to null but still has to remove this view's
   * listener.
   */
  private View viewShowVideoVS;

  private View viewCloseVideoVS;

  @UiThread
  public VSWidgetContainer_ViewBinding(VSWidgetContainer target) {
    this(target, target);
  }

  @UiThread
  public VSWidgetContainer_ViewBinding(final VSWidgetContainer target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, because a missing view breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.module_player_iv_show_video_vs, "field 'ivShowVideoVS' and method 'onClick'");
    // castView only checks the type of the view already found above.
    target.ivShowVideoVS = Utils.castView(view, R.id.module_player_iv_show_video_vs, "field 'ivShowVideoVS'", ImageView.class);
    viewShowVideoVS = view;
    // ButterKnife's debouncing listener drops clicks that come right after one it has just
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.webViewVideoVS = Utils.findRequiredViewAsType(source, R.id.module_player_web_video_vs, "field 'webViewVideoVS'", CommonWebView.class);
    view = Utils.findRequiredView(source, R.id.module_player_iv_close_video_vs, "field 'ivCloseVideoVS' and method 'onClick'");
    target.ivCloseVideoVS = Utils.castView(view, R.id.module_player_iv_close_video_vs, "field 'ivCloseVideoVS'", ImageView.class);
    viewCloseVideoVS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flVideoVS = Utils.findRequiredViewAsType(source, R.id.module_player_fl_video_vs, "field 'flVideoVS'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VSWidgetContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShowVideoVS = null;
    target.webViewVideoVS = null;
    target.ivCloseVideoVS = null;
    target.flVideoVS = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the target.
    viewShowVideoVS.setOnClickListener(null);
    viewShowVideoVS = null;
    viewCloseVideoVS.setOnClickListener(null);
    viewCloseVideoVS = null;
  }
}
