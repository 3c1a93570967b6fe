/*
 * Wraps the layout_face_grid layout, whose root is the GridView itself. getRoot() and faceGrid are
 * therefore the same object. bind only checks for null and casts the root; it does not search for
 * children.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class LayoutFaceGridBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView faceGrid;

  private LayoutFaceGridBinding(@NonNull GridView rootView, @NonNull GridView faceGrid) {
    this.rootView = rootView;
    this.faceGrid = faceGrid;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a separate addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_face_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceGridBinding bind(@NonNull View rootView) {
    // Replaces the usual missing-id error with a plain NullPointerException carrying "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    GridView faceGrid = (GridView) rootView;

    return new LayoutFaceGridBinding((GridView) rootView, faceGrid);
  }
}
