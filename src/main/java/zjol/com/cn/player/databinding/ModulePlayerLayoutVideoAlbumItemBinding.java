/*
 * Binds module_player_layout_video_album_item, a FrameLayout root with a container FrameLayout and
 * a thumb ImageView. inflate creates the root, optionally attaches it, and passes it to bind. bind
 * fails on the first missing id, checking container first and then thumb.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

public final class ModulePlayerLayoutVideoAlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Also a FrameLayout, like the root; if the root itself carried this id, findViewById would
   * return the root, so container and getRoot would be the same object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView thumb;

  private ModulePlayerLayoutVideoAlbumItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.container = container;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLayoutVideoAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerLayoutVideoAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item's own root, and parent only supplies
    // its LayoutParams.
    View root = inflater.inflate(R.layout.module_player_layout_video_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerLayoutVideoAlbumItemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // container is checked before thumb; if both are absent, the message names only "container".
    missingId: {
      missingId = "container";
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "thumb";
      ImageView thumb = rootView.findViewById(R.id.thumb);
      if (thumb == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; it runs only after both lookups succeed.
      return new ModulePlayerLayoutVideoAlbumItemBinding((FrameLayout) rootView, container, thumb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
