/*
 * View binding for the album-cover layout (cover image, divider line, content container, title).
 * The layout's children are inflated straight into a caller-supplied parent, and that parent is
 * then used as the binding root. `bind` finds the four views in order and throws on the first
 * missing ID.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

/**
 * A view binding class for the layout R.layout.module_player_album_cover_view.
 */
public final class ModulePlayerAlbumCoverViewBinding implements ViewBinding {
  /**
   * Typed as plain `View` because the root is whatever parent was passed to `inflateInto`, not a
   * view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  private ModulePlayerAlbumCoverViewBinding(@NonNull View rootView, @NonNull ImageView ivCover,
      @NonNull View lineView, @NonNull LinearLayout llContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.lineView = lineView;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerAlbumCoverViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a clear message even though the parameter is marked `@NonNull`.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument `inflate` with a non-null parent attaches the inflated views to that
    // parent.
    inflater.inflate(R.layout.module_player_album_cover_view, parent);
    // Binds against the parent, so lookups search everything inside it, including any children it
    // already had.
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerAlbumCoverViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is needed here, unlike the other bindings, because the root stays a plain `View`.
      return new ModulePlayerAlbumCoverViewBinding(rootView, ivCover, lineView, llContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
