/*
 * Binds the episodes pop-up layout, whose LinearLayout root holds one EpisodesHeader found by its
 * eh_episodes ID. The inflate overloads hand the new root to bind, which returns the binding or
 * throws naming the missing ID.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;
import com.nornezo.cshd.media.detail.widget.EpisodesHeader;

/**
 * View binding of the wasu_pop_episodes layout.
 */
public final class WasuPopEpisodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpisodesHeader ehEpisodes;

  private WasuPopEpisodesBinding(@NonNull LinearLayout rootView, @NonNull EpisodesHeader ehEpisodes) {
    this.rootView = rootView;
    this.ehEpisodes = ehEpisodes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuPopEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuPopEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true it must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.wasu_pop_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuPopEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // This block holds a single lookup; a null result skips straight to the throw.
    missingId: {
      id = R.id.eh_episodes;
      EpisodesHeader ehEpisodes = rootView.findViewById(id);
      if (ehEpisodes == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new WasuPopEpisodesBinding((LinearLayout) rootView, ehEpisodes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
