/*
 * Binds module_player_fragment_video_album, a FrameLayout root holding three custom views from
 * this module, to typed fields. Both inflate methods end in bind, which looks up each child by id
 * and throws a NullPointerException naming the first one absent. A view with the right id but a
 * different class fails with ClassCastException from the typed lookup.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.customview.VideoAlbumFixCustomView;
import zjol.com.cn.player.ui.widget.AlbumCoverAnimationView;
import zjol.com.cn.player.ui.widget.InnerRecyclerView;

/**
 * Instances exist only through bind, so all three public fields are non-null from construction.
 */
public final class ModulePlayerFragmentVideoAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlbumCoverAnimationView coverAnimationView;

  @NonNull
  public final VideoAlbumFixCustomView fixCustomView;

  @NonNull
  public final InnerRecyclerView recycler;

  private ModulePlayerFragmentVideoAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull AlbumCoverAnimationView coverAnimationView,
      @NonNull VideoAlbumFixCustomView fixCustomView, @NonNull InnerRecyclerView recycler) {
    this.rootView = rootView;
    this.coverAnimationView = coverAnimationView;
    this.fixCustomView = fixCustomView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerFragmentVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerFragmentVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams; attaching is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.module_player_fragment_video_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerFragmentVideoAlbumBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order and stop at the first null; for example, if fix_custom_view is
    // absent, missingId is "fixCustomView" and recycler is never looked up.
    missingId: {
      missingId = "coverAnimationView";
      AlbumCoverAnimationView coverAnimationView = rootView.findViewById(R.id.cover_animation_view);
      if (coverAnimationView == null) {
        break missingId;
      }

      missingId = "fixCustomView";
      VideoAlbumFixCustomView fixCustomView = rootView.findViewById(R.id.fix_custom_view);
      if (fixCustomView == null) {
        break missingId;
      }

      missingId = "recycler";
      InnerRecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new ModulePlayerFragmentVideoAlbumBinding((FrameLayout) rootView, coverAnimationView,
          fixCustomView, recycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
