/*
 * Binds the vertical video overlay layout: a RelativeLayout root with a
 * VerticalVideoWidgetContainer, a ShortVideoProgressView and a ViewStub for content. inflate
 * produces the layout's own root and passes it to bind. bind resolves the three children by ID in
 * that order and builds the holder only if all exist. The first absent child raises
 * NullPointerException naming its field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.VerticalVideoWidgetContainer;

public final class ModulePlayerVerticalVideoCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerticalVideoWidgetContainer llRightContainer;

  @NonNull
  public final ShortVideoProgressView progressView;

  /**
   * Holds the stub, not what it later inflates; ViewStub.inflate removes the stub from its parent
   * and puts the inflated layout in its place, so after that this reference is no longer in the
   * tree.
   */
  @NonNull
  public final ViewStub viewStubContent;

  private ModulePlayerVerticalVideoCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalVideoWidgetContainer llRightContainer,
      @NonNull ShortVideoProgressView progressView, @NonNull ViewStub viewStubContent) {
    this.rootView = rootView;
    this.llRightContainer = llRightContainer;
    this.progressView = progressView;
    this.viewStubContent = viewStubContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVerticalVideoCustomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerVerticalVideoCustomViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root rather than the parent; attaching is left
    // to the addView below.
    View root = inflater.inflate(R.layout.module_player_vertical_video_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, though that cast happens only after all three lookups
   * succeed.
   */
  @NonNull
  public static ModulePlayerVerticalVideoCustomViewBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "llRightContainer";
      VerticalVideoWidgetContainer llRightContainer =
          (VerticalVideoWidgetContainer) rootView.findViewById(R.id.ll_right_container);
      if (llRightContainer == null) {
        break missingId;
      }

      missingId = "progressView";
      ShortVideoProgressView progressView =
          (ShortVideoProgressView) rootView.findViewById(R.id.progress_view);
      if (progressView == null) {
        break missingId;
      }

      missingId = "viewStubContent";
      // Once the stub has been inflated it is gone from the tree, so calling bind again on the
      // same root can stop here.
      ViewStub viewStubContent = (ViewStub) rootView.findViewById(R.id.view_stub_content);
      if (viewStubContent == null) {
        break missingId;
      }

      return new ModulePlayerVerticalVideoCustomViewBinding((RelativeLayout) rootView,
          llRightContainer, progressView, viewStubContent);
    }
    // For example, a root without R.id.progress_view gives a message ending "progressView", and
    // the stub lookup is never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
