/*
 * Binds the limited-rank score layout to typed fields: a FrameLayout root with a NestedScrollView
 * container, a load placeholder and two RecyclerViews. Both inflate overloads end in bind, which
 * resolves every child once. The object then only returns these references, and getRoot gives back
 * the FrameLayout to place on screen.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleMeFragmentScoreLimitedRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView recyclerTotal;

  @NonNull
  public final RecyclerView recyclerWeek;

  private ModuleMeFragmentScoreLimitedRankBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView container, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView recyclerTotal, @NonNull RecyclerView recyclerWeek) {
    this.rootView = rootView;
    this.container = container;
    this.loadPlaceholder = loadPlaceholder;
    this.recyclerTotal = recyclerTotal;
    this.recyclerWeek = recyclerWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeFragmentScoreLimitedRankBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and no attach, so the root's own layout_ attributes get no
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeFragmentScoreLimitedRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Adding happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_fragment_score_limited_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeFragmentScoreLimitedRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: container, placeholder, total list, then week list. They
      // stop at the first miss, so only one missing ID is reported even when several are absent.
      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler_total;
      RecyclerView recyclerTotal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTotal == null) {
        break missingId;
      }

      id = R.id.recycler_week;
      RecyclerView recyclerWeek = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWeek == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ModuleMeFragmentScoreLimitedRankBinding((FrameLayout) rootView, container,
          loadPlaceholder, recyclerTotal, recyclerWeek);
    }
    // getResourceName turns the numeric ID held in id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
