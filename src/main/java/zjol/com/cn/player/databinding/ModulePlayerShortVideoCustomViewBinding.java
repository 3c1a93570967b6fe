/*
 * Binds the short-video custom layout, which is inflated into a caller-supplied ViewGroup, so the
 * binding's root is that parent itself. inflate adds the layout to parent and calls bind(parent).
 * bind resolves the right-side widget container, a constraint Barrier, a shadow view and a content
 * ViewStub by id, in that order, and throws naming the first one absent.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.VideoWidgetContainer;

public final class ModulePlayerShortVideoCustomViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoWidgetContainer llRightContainer;

  /**
   * Barrier is a ConstraintLayout helper view. bind finds it by id like any child, so a layout
   * without it fails to bind.
   */
  @NonNull
  public final Barrier modulePlayerBarrierShadow;

  @NonNull
  public final View modulePlayerViewShadow;

  /**
   * This reference is valid only before inflation. A ViewStub leaves its parent when inflated, so
   * binding the same parent again afterwards will not find it under this id.
   */
  @NonNull
  public final ViewStub viewStubContent;

  private ModulePlayerShortVideoCustomViewBinding(@NonNull View rootView,
      @NonNull VideoWidgetContainer llRightContainer,
      @NonNull Barrier modulePlayerBarrierShadow, @NonNull View modulePlayerViewShadow,
      @NonNull ViewStub viewStubContent) {
    this.rootView = rootView;
    this.llRightContainer = llRightContainer;
    this.modulePlayerBarrierShadow = modulePlayerBarrierShadow;
    this.modulePlayerViewShadow = modulePlayerViewShadow;
    this.viewStubContent = viewStubContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerShortVideoCustomViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup, so the exception below names the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.ll_right_container;
      VideoWidgetContainer llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
        break missingId;
      }

      id = R.id.module_player_barrier_shadow;
      Barrier modulePlayerBarrierShadow = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerBarrierShadow == null) {
        break missingId;
      }

      id = R.id.module_player_view_shadow;
      View modulePlayerViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewShadow == null) {
        break missingId;
      }

      id = R.id.view_stub_content;
      ViewStub viewStubContent = ViewBindings.findChildViewById(rootView, id);
      if (viewStubContent == null) {
        break missingId;
      }

      // rootView is kept uncast, so getRoot() returns the parent passed to inflate or whatever
      // view was passed to bind.
      return new ModulePlayerShortVideoCustomViewBinding(rootView, llRightContainer,
          modulePlayerBarrierShadow, modulePlayerViewShadow, viewStubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModulePlayerShortVideoCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached to parent, so null is rejected before inflation rather than
    // failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the contents at once. bind then searches all of parent's
    // descendants, so existing views in parent that carry one of these ids may be returned in
    // place of the new ones.
    inflater.inflate(R.layout.module_player_short_video_custom_view, parent);
    return bind(parent);
  }
}
