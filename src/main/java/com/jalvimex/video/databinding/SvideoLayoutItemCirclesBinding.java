/*
 * Binds the circle list item layout, a ConstraintLayout holding a check-box image, a header
 * ImageFilterView and two text views. bind looks the four children up one after another under the
 * given root and builds the binding only when all are found. The first lookup that returns null
 * ends the search and raises a NullPointerException naming that ID. The inflate overloads just
 * create the view tree and route it through bind.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoLayoutItemCirclesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageFilterView circleHeader;

  @NonNull
  public final TextView circleIntroduce;

  @NonNull
  public final TextView circleName;

  private SvideoLayoutItemCirclesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkBox, @NonNull ImageFilterView circleHeader,
      @NonNull TextView circleIntroduce, @NonNull TextView circleName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.circleHeader = circleHeader;
    this.circleIntroduce = circleIntroduce;
    this.circleName = circleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoLayoutItemCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoLayoutItemCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would return parent instead of the item. So the item is inflated
    // detached and added to parent only when attachToParent is true, which then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.svideo_layout_item_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoLayoutItemCirclesBinding bind(@NonNull View rootView) {
    int id;
    // Example: if ivCheckBox and ivCircleHeader are found but tvCircleIntroduce is not, id still
    // holds R.id.tvCircleIntroduce at the break. The message then ends with that entry's full
    // name, of the form package:id/tvCircleIntroduce.
    missingId: {
      id = R.id.ivCheckBox;
      ImageView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivCircleHeader;
      ImageFilterView circleHeader = rootView.findViewById(id);
      if (circleHeader == null) {
        break missingId;
      }

      id = R.id.tvCircleIntroduce;
      TextView circleIntroduce = rootView.findViewById(id);
      if (circleIntroduce == null) {
        break missingId;
      }

      id = R.id.tvCircleName;
      TextView circleName = rootView.findViewById(id);
      if (circleName == null) {
        break missingId;
      }

      return new SvideoLayoutItemCirclesBinding((ConstraintLayout) rootView, checkBox, circleHeader,
          circleIntroduce, circleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
