/*
 * Binds the fragment_score_limited_rank layout, whose FrameLayout root holds a NestedScrollView
 * and two RecyclerViews. Both inflate overloads end in bind, which can also take an already
 * inflated root. bind looks up the three children by id in a fixed order. It builds the binding
 * only when every lookup succeeds, and the first missing view ends the search and is reported by
 * its resource name.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class FragmentScoreLimitedRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final RecyclerView recyclerTotal;

  @NonNull
  public final RecyclerView recyclerWeek;

  private FragmentScoreLimitedRankBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView container, @NonNull RecyclerView recyclerTotal,
      @NonNull RecyclerView recyclerWeek) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerTotal = recyclerTotal;
    this.recyclerWeek = recyclerWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoreLimitedRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoreLimitedRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens separately below,
    // so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_score_limited_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoreLimitedRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a miss can report which view was absent.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path below, skipping the
    // constructor.
    missingId: {
      id = R.id.container;
      NestedScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_total;
      RecyclerView recyclerTotal = rootView.findViewById(id);
      if (recyclerTotal == null) {
        break missingId;
      }

      id = R.id.recycler_week;
      RecyclerView recyclerWeek = rootView.findViewById(id);
      if (recyclerWeek == null) {
        break missingId;
      }

      return new FragmentScoreLimitedRankBinding((FrameLayout) rootView, container, recyclerTotal,
          recyclerWeek);
    }
    // Reached only through a break, so id is the first id that was not found; if recycler_total is
    // absent, for example, recycler_week is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
