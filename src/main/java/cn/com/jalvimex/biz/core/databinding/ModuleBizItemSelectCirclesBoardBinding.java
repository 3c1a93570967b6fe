/*
 * Binds a list item layout whose ConstraintLayout root holds one ImageView and one TextView. Both
 * inflate overloads end in bind, which checks the two children in order. It either returns a
 * holder with both set or throws a NullPointerException naming the first missing id.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizItemSelectCirclesBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectBoard;

  @NonNull
  public final TextView tvBoardName;

  /**
   * Private and reached only from bind, after both views have been found non-null.
   */
  private ModuleBizItemSelectCirclesBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectBoard, @NonNull TextView tvBoardName) {
    this.rootView = rootView;
    this.ivSelectBoard = ivSelectBoard;
    this.tvBoardName = tvBoardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizItemSelectCirclesBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizItemSelectCirclesBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build layout params from parent's
    // type without adding the view; the add happens just below, and only if asked.
    View root = inflater.inflate(R.layout.module_biz_item_select_circles_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizItemSelectCirclesBoardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_select_board;
      // If the view at this id is not an ImageView, the typed assignment throws ClassCastException
      // rather than reaching the missing-id path.
      ImageView ivSelectBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBoard == null) {
        break missingId;
      }

      id = R.id.tv_board_name;
      TextView tvBoardName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardName == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout, for instance a view
      // inflated from a different layout.
      return new ModuleBizItemSelectCirclesBoardBinding((ConstraintLayout) rootView, ivSelectBoard,
          tvBoardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
