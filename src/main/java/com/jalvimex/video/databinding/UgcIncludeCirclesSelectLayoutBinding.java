/*
 * Binds the five views of the ugc_include_circles_select_layout layout to final fields. The
 * inflate overloads inflate the layout without attaching, add it to a parent only when asked, and
 * pass it to bind. bind resolves the ids in a fixed order and throws with the resource name of the
 * first one missing. Only bind creates instances, so every field of a returned binding is a view
 * found under getRoot().
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class UgcIncludeCirclesSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachCircles;

  /**
   * Typed as plain View and looked up under R.id.module_ugc_editor_view_select_circles, so any
   * view class at that id passes the lookup.
   */
  @NonNull
  public final View selectCirclesView;

  /**
   * Uses the same ids as the board selection binding, rvBoardsList and tvSelectBoardIntroduce;
   * findViewById searches only under the root passed to bind, so each binding finds the views in
   * its own tree.
   */
  @NonNull
  public final RecyclerView boardsList;

  @NonNull
  public final TextView selectBoardIntroduce;

  @NonNull
  public final TextView selectCircles;

  private UgcIncludeCirclesSelectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachCircles, @NonNull View selectCirclesView,
      @NonNull RecyclerView boardsList, @NonNull TextView selectBoardIntroduce,
      @NonNull TextView selectCircles) {
    this.rootView = rootView;
    this.attachCircles = attachCircles;
    this.selectCirclesView = selectCirclesView;
    this.boardsList = boardsList;
    this.selectBoardIntroduce = selectBoardIntroduce;
    this.selectCircles = selectCircles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcIncludeCirclesSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcIncludeCirclesSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root for bind; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ugc_include_circles_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcIncludeCirclesSelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it holds the failing id; if
      // attachCircles and tvSelectCircles are both missing, the message names attachCircles.
      id = R.id.attachCircles;
      TextView attachCircles = rootView.findViewById(id);
      if (attachCircles == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_view_select_circles;
      View selectCirclesView = rootView.findViewById(id);
      if (selectCirclesView == null) {
        break missingId;
      }

      id = R.id.rvBoardsList;
      RecyclerView boardsList = rootView.findViewById(id);
      if (boardsList == null) {
        break missingId;
      }

      id = R.id.tvSelectBoardIntroduce;
      TextView selectBoardIntroduce = rootView.findViewById(id);
      if (selectBoardIntroduce == null) {
        break missingId;
      }

      id = R.id.tvSelectCircles;
      TextView selectCircles = rootView.findViewById(id);
      if (selectCircles == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root other than a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new UgcIncludeCirclesSelectLayoutBinding((ConstraintLayout) rootView, attachCircles,
          selectCirclesView, boardsList, selectBoardIntroduce, selectCircles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
