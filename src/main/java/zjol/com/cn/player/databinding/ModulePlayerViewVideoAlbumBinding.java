/*
 * Binds the four children of the video album view to typed fields. Unlike a plain inflate, the
 * inflate method here adds the layout's views directly into the given parent and then binds the
 * parent itself, so the parent becomes the binding's root. bind looks up the children in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.customview.VideoAlbumFixCustomView;
import zjol.com.cn.player.ui.widget.AlbumCoverAnimationView;
import zjol.com.cn.player.ui.widget.InnerRecyclerView;
import zjol.com.cn.player.ui.widget.VideoAlbumEndView;

public final class ModulePlayerViewVideoAlbumBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlbumCoverAnimationView coverAnimationView;

  @NonNull
  public final VideoAlbumEndView endView;

  @NonNull
  public final VideoAlbumFixCustomView fixCustomView;

  @NonNull
  public final InnerRecyclerView recycler;

  private ModulePlayerViewVideoAlbumBinding(@NonNull View rootView,
      @NonNull AlbumCoverAnimationView coverAnimationView, @NonNull VideoAlbumEndView endView,
      @NonNull VideoAlbumFixCustomView fixCustomView, @NonNull InnerRecyclerView recycler) {
    this.rootView = rootView;
    this.coverAnimationView = coverAnimationView;
    this.endView = endView;
    this.fixCustomView = fixCustomView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerViewVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the binding root, so a null parent is rejected
    // here with the message "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
    // return value is not needed, because the parent is what gets bound next.
    inflater.inflate(R.layout.module_player_view_video_album, parent);
    // Lookups run over all of the parent's descendants, not just the views inflated a moment ago.
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerViewVideoAlbumBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // missingId is set before each lookup; if recycler were absent, the message would end in
    // "recycler".
    missingId: {
      missingId = "coverAnimationView";
      AlbumCoverAnimationView coverAnimationView = (AlbumCoverAnimationView) rootView.findViewById(R.id.cover_animation_view);
      if (coverAnimationView == null) {
        break missingId;
      }

      missingId = "endView";
      VideoAlbumEndView endView = (VideoAlbumEndView) rootView.findViewById(R.id.end_view);
      if (endView == null) {
        break missingId;
      }

      missingId = "fixCustomView";
      VideoAlbumFixCustomView fixCustomView = (VideoAlbumFixCustomView) rootView.findViewById(R.id.fix_custom_view);
      if (fixCustomView == null) {
        break missingId;
      }

      missingId = "recycler";
      InnerRecyclerView recycler = (InnerRecyclerView) rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      // No cast is needed here, since the root field accepts any View.
      return new ModulePlayerViewVideoAlbumBinding(rootView, coverAnimationView, endView,
          fixCustomView, recycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
