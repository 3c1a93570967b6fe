/*
 * Binds the speed popup layout, a LinearLayout root with four rows looked up by id. bind checks
 * the rows in order, first to fourth, and stops at the first missing one, throwing an exception
 * with its resource name; inflate only builds the tree from the resource and delegates to bind.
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

/**
 * View binding of the lib_video_pop_speed layout.
 */
public final class LibVideoPopSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind passes the root view for this field instead of looking up any
   * id, so unlike the four rows it is never checked for null.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final LinearLayout llFourth;

  private LibVideoPopSpeedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot, @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond, @NonNull LinearLayout llThird, @NonNull LinearLayout llFourth) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.llFourth = llFourth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibVideoPopSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibVideoPopSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_video_pop_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibVideoPopSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes id before its lookup, so if for example the third row is missing, id
      // holds ll_third's id at the break and the message names that row.
      id = R.id.ll_first;
      LinearLayout llFirst = rootView.findViewById(id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = rootView.findViewById(id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = rootView.findViewById(id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.ll_fourth;
      LinearLayout llFourth = rootView.findViewById(id);
      if (llFourth == null) {
        break missingId;
      }

      // The root appears twice because it fills both getRoot and llRoot.
      return new LibVideoPopSpeedBinding((LinearLayout) rootView, (LinearLayout) rootView, llFirst, llSecond, llThird, llFourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
