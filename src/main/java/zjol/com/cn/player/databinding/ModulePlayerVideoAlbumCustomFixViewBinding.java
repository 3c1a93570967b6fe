/*
 * Binds the video-album overlay layout, keeping its RelativeLayout root plus an inner
 * RelativeLayout, a VideoAlbumWidgetContainer, a position TextView and a divider View. Callers can
 * inflate through either inflate method, both of which end in bind on the layout's own root. They
 * can also call bind on an existing view. bind fetches the four children in field order and throws
 * NullPointerException naming the first one it cannot find.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.VideoAlbumWidgetContainer;

public final class ModulePlayerVideoAlbumCustomFixViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Distinct from the root field only if the root itself lacks R.id.container, because
   * findViewById also checks the view it is called on.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final VideoAlbumWidgetContainer llRightContainer;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final View viewDivider;

  private ModulePlayerVideoAlbumCustomFixViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull VideoAlbumWidgetContainer llRightContainer,
      @NonNull TextView tvPosition, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.container = container;
    this.llRightContainer = llRightContainer;
    this.tvPosition = tvPosition;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVideoAlbumCustomFixViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerVideoAlbumCustomFixViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's own root for bind; attaching, when requested, is done by
    // addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.module_player_video_album_custom_fix_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerVideoAlbumCustomFixViewBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "container";
      RelativeLayout container = (RelativeLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "llRightContainer";
      // The same ll_right_container ID is cast to different classes across these bindings, so each
      // layout must declare the class its own binding expects, here VideoAlbumWidgetContainer.
      VideoAlbumWidgetContainer llRightContainer =
          (VideoAlbumWidgetContainer) rootView.findViewById(R.id.ll_right_container);
      if (llRightContainer == null) {
        break missingId;
      }

      missingId = "tvPosition";
      TextView tvPosition = (TextView) rootView.findViewById(R.id.tv_position);
      if (tvPosition == null) {
        break missingId;
      }

      missingId = "viewDivider";
      // Kept as a plain View with no cast, so the divider may be of any class.
      View viewDivider = rootView.findViewById(R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only with all four children found; the root is cast last.
      return new ModulePlayerVideoAlbumCustomFixViewBinding((RelativeLayout) rootView, container,
          llRightContainer, tvPosition, viewDivider);
    }
    // For instance, a layout missing R.id.view_divider reports "viewDivider", and only after the
    // other three lookups have succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
