/*
 * Wraps the wasu_item_details_episodes layout: a LinearLayout root holding a RelativeLayout, an
 * ImageView and a RecyclerView, each required. inflate loads the layout and passes its root to
 * bind. bind looks the three views up by ID and builds the binding only if all exist; otherwise it
 * throws with the name of the first missing ID.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;

/**
 * View binding of the wasu_item_details_episodes layout.
 */
public final class WasuItemDetailsEpisodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlEpisodesTop;

  @NonNull
  public final ImageView ivAllEpisodes;

  @NonNull
  public final RecyclerView rvEpisodes;

  /**
   * Reached only through bind, after every argument has passed its null check.
   */
  private WasuItemDetailsEpisodesBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlEpisodesTop, @NonNull ImageView ivAllEpisodes, @NonNull RecyclerView rvEpisodes) {
    this.rootView = rootView;
    this.rlEpisodesTop = rlEpisodesTop;
    this.ivAllEpisodes = ivAllEpisodes;
    this.rvEpisodes = rvEpisodes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuItemDetailsEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only sets layout parameters. A true attachToParent then
   * adds the root to parent, which must not be null.
   */
  @NonNull
  public static WasuItemDetailsEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wasu_item_details_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuItemDetailsEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks here with id still set to that lookup. The message then
    // names, for example, rv_episodes if the first two views were found.
    missingId: {
      id = R.id.rl_episodes_top;
      RelativeLayout rlEpisodesTop = rootView.findViewById(id);
      if (rlEpisodesTop == null) {
        break missingId;
      }

      id = R.id.iv_all_episodes;
      ImageView ivAllEpisodes = rootView.findViewById(id);
      if (ivAllEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      RecyclerView rvEpisodes = rootView.findViewById(id);
      if (rvEpisodes == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new WasuItemDetailsEpisodesBinding((LinearLayout) rootView, rlEpisodesTop, ivAllEpisodes, rvEpisodes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
