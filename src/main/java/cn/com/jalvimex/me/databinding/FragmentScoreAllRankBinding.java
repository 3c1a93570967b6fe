/*
 * Wraps the all-rank score fragment layout, a FrameLayout root with one RecyclerView under the
 * recycler ID. Both inflate forms create the views and rely on bind, which returns a holder only
 * if that RecyclerView is found.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class FragmentScoreAllRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private FragmentScoreAllRankBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoreAllRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoreAllRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_score_all_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoreAllRankBinding bind(@NonNull View rootView) {
    // The same recycler ID appears in the find friend and friend list layouts, but findViewById
    // only looks inside this root's tree.
    int id = R.id.recycler;
    RecyclerView recycler = rootView.findViewById(id);
    if (recycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a FrameLayout root.
    return new FragmentScoreAllRankBinding((FrameLayout) rootView, recycler);
  }
}
