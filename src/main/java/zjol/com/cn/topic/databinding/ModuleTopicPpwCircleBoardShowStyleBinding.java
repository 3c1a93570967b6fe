/*
 * Binds the module_topic_ppw_circle_board_show_style layout. Its views form three parallel sets,
 * with an ImageView, a TextView and a View each for double column, minimalist and single column,
 * plus a tip TextView and a triangle View. inflate creates the hierarchy and passes its root to
 * bind. bind looks up the eleven children in a fixed order, stops at the first missing id and
 * throws with its name; otherwise it stores all of them along with the root cast to
 * ConstraintLayout. Callers read the public final fields afterwards, and nothing is looked up
 * again.
 */
package zjol.com.cn.topic.databinding;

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

import zjol.com.cn.topic.R;

public final class ModuleTopicPpwCircleBoardShowStyleBinding implements ViewBinding {
  /**
   * No public field aliases the root in this class, so callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDoubleColumn;

  @NonNull
  public final ImageView ivMinimalist;

  @NonNull
  public final ImageView ivSingleColumn;

  @NonNull
  public final TextView tvDoubleColumn;

  @NonNull
  public final TextView tvMinimalist;

  @NonNull
  public final TextView tvSingleColumn;

  @NonNull
  public final TextView tvTip;

  /**
   * The View fields carry no subtype, so bind accepts any view with the matching id.
   */
  @NonNull
  public final View viewDoubleColumn;

  @NonNull
  public final View viewMinimalist;

  @NonNull
  public final View viewSingleColumn;

  @NonNull
  public final View viewTriangle;

  /**
   * Private, so the only path to an instance is through bind, after every lookup has succeeded.
   */
  private ModuleTopicPpwCircleBoardShowStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDoubleColumn, @NonNull ImageView ivMinimalist,
      @NonNull ImageView ivSingleColumn, @NonNull TextView tvDoubleColumn,
      @NonNull TextView tvMinimalist, @NonNull TextView tvSingleColumn, @NonNull TextView tvTip,
      @NonNull View viewDoubleColumn, @NonNull View viewMinimalist, @NonNull View viewSingleColumn,
      @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.ivDoubleColumn = ivDoubleColumn;
    this.ivMinimalist = ivMinimalist;
    this.ivSingleColumn = ivSingleColumn;
    this.tvDoubleColumn = tvDoubleColumn;
    this.tvMinimalist = tvMinimalist;
    this.tvSingleColumn = tvSingleColumn;
    this.tvTip = tvTip;
    this.viewDoubleColumn = viewDoubleColumn;
    this.viewMinimalist = viewMinimalist;
    this.viewSingleColumn = viewSingleColumn;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicPpwCircleBoardShowStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no LayoutParams until the caller adds the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicPpwCircleBoardShowStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still builds LayoutParams suited to that
    // parent, while returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.module_topic_ppw_circle_board_show_style, parent, false);
    if (attachToParent) {
      // Calling addView on a null parent throws, so attachToParent set to true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicPpwCircleBoardShowStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Every failed check breaks out to the code after this block, where id identifies the view
    // that was missing.
    missingId: {
      id = R.id.iv_double_column;
      ImageView ivDoubleColumn = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleColumn == null) {
        break missingId;
      }

      id = R.id.iv_minimalist;
      ImageView ivMinimalist = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimalist == null) {
        break missingId;
      }

      id = R.id.iv_single_column;
      ImageView ivSingleColumn = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleColumn == null) {
        break missingId;
      }

      id = R.id.tv_double_column;
      TextView tvDoubleColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleColumn == null) {
        break missingId;
      }

      id = R.id.tv_minimalist;
      TextView tvMinimalist = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimalist == null) {
        break missingId;
      }

      id = R.id.tv_single_column;
      TextView tvSingleColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleColumn == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_double_column;
      View viewDoubleColumn = ViewBindings.findChildViewById(rootView, id);
      if (viewDoubleColumn == null) {
        break missingId;
      }

      id = R.id.view_minimalist;
      View viewMinimalist = ViewBindings.findChildViewById(rootView, id);
      if (viewMinimalist == null) {
        break missingId;
      }

      id = R.id.view_single_column;
      View viewSingleColumn = ViewBindings.findChildViewById(rootView, id);
      if (viewSingleColumn == null) {
        break missingId;
      }

      // This is the last lookup. For example, a layout with every other id but no view_triangle
      // passes ten checks and then throws naming view_triangle.
      id = R.id.view_triangle;
      View viewTriangle = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangle == null) {
        break missingId;
      }

      // The cast is deferred until here, so a missing id is reported before a wrong root type
      // would be.
      return new ModuleTopicPpwCircleBoardShowStyleBinding((ConstraintLayout) rootView,
          ivDoubleColumn, ivMinimalist, ivSingleColumn, tvDoubleColumn, tvMinimalist,
          tvSingleColumn, tvTip, viewDoubleColumn, viewMinimalist, viewSingleColumn, viewTriangle);
    }
    // getResourceName turns the integer id into a readable package:id/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
