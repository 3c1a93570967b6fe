/*
 * Binds module_player_layout_video_album_list, whose root is a VideoAlbumContainer, to an album
 * handle view and a container field. Both inflate methods end in bind, which resolves the two ids
 * in order and throws a NullPointerException naming the first missing one. Instances come only
 * from bind, so both fields are non-null.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.VideoAlbumContainer;
import zjol.com.cn.player.ui.widget.VideoAlbumHandleView;

public final class ModulePlayerLayoutVideoAlbumListBinding implements ViewBinding {
  @NonNull
  private final VideoAlbumContainer rootView;

  @NonNull
  public final VideoAlbumHandleView albumView;

  /**
   * Same type as the root. findViewById checks the root before its children, so if the root has
   * the container id, this field refers to the root itself.
   */
  @NonNull
  public final VideoAlbumContainer container;

  private ModulePlayerLayoutVideoAlbumListBinding(@NonNull VideoAlbumContainer rootView,
      @NonNull VideoAlbumHandleView albumView, @NonNull VideoAlbumContainer container) {
    this.rootView = rootView;
    this.albumView = albumView;
    this.container = container;
  }

  @Override
  @NonNull
  public VideoAlbumContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLayoutVideoAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to build the root's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerLayoutVideoAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only shapes LayoutParams, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.module_player_layout_video_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerLayoutVideoAlbumListBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // albumView is resolved first; if it is absent, the block exits with "albumView" and container
    // is not looked up.
    missingId: {
      missingId = "albumView";
      VideoAlbumHandleView albumView = rootView.findViewById(R.id.album_view);
      if (albumView == null) {
        break missingId;
      }

      missingId = "container";
      VideoAlbumContainer container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root given to bind is a
      // VideoAlbumContainer.
      return new ModulePlayerLayoutVideoAlbumListBinding((VideoAlbumContainer) rootView, albumView,
          container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
