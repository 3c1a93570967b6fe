/*
 * Binds an image-selection item: a cover ImageView, a delete ImageView and a separate
 * delete-container View under a ConstraintLayout root. inflate creates the tree and calls bind,
 * which looks up the three ids in order. bind builds the binding only when all three are present
 * and otherwise throws, naming the first missing id.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizItemAiCircleSelectImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods on it.
   */
  @NonNull
  public final View btnDeleteContainer;

  @NonNull
  public final ImageView imgCover;

  private ModuleBizItemAiCircleSelectImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull View btnDeleteContainer,
      @NonNull ImageView imgCover) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDeleteContainer = btnDeleteContainer;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizItemAiCircleSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizItemAiCircleSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the optional attach
    // follows.
    View root = inflater.inflate(R.layout.module_biz_item_ai_circle_select_image, parent, false);
    // Precondition: attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizItemAiCircleSelectImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeleteContainer;
      View btnDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteContainer == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ModuleBizItemAiCircleSelectImageBinding((ConstraintLayout) rootView, btnDelete,
          btnDeleteContainer, imgCover);
    }
    // Example: if btnDelete exists but btnDeleteContainer does not, id holds
    // R.id.btnDeleteContainer, and the message ends with its resource name; imgCover is not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
