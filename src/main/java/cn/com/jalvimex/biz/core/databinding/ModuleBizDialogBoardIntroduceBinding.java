/*
 * Wraps the board-introduce dialog layout, whose six required children are an image, two plain
 * views named line and line2, and three text views. inflate produces the tree and delegates to
 * bind. bind resolves the children by id in a fixed order and builds the binding through the
 * private constructor, so a binding only exists when all six were found.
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

public final class ModuleBizDialogBoardIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIntroduce;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvISee;

  @NonNull
  public final TextView tvIntroduceContent;

  @NonNull
  public final TextView tvIntroduceTitle;

  @NonNull
  public static ModuleBizDialogBoardIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogBoardIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below so that bind gets the
    // inflated root itself. A null parent with attachToParent true ends in NullPointerException.
    View root = inflater.inflate(R.layout.module_biz_dialog_board_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleBizDialogBoardIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIntroduce, @NonNull View line, @NonNull View line2,
      @NonNull TextView tvISee, @NonNull TextView tvIntroduceContent,
      @NonNull TextView tvIntroduceTitle) {
    this.rootView = rootView;
    this.ivIntroduce = ivIntroduce;
    this.line = line;
    this.line2 = line2;
    this.tvISee = tvISee;
    this.tvIntroduceContent = tvIntroduceContent;
    this.tvIntroduceTitle = tvIntroduceTitle;
  }

  @NonNull
  public static ModuleBizDialogBoardIntroduceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in this order and stop at the first null, so if ivIntroduce and tvISee are both
    // absent only ivIntroduce is reported.
    missingId: {
      id = R.id.ivIntroduce;
      ImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as a plain View, so any view class with this id passes; the typed locals
      // instead fail with ClassCastException when the view found has a mismatched class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvISee;
      TextView tvISee = ViewBindings.findChildViewById(rootView, id);
      if (tvISee == null) {
        break missingId;
      }

      id = R.id.tvIntroduceContent;
      TextView tvIntroduceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceContent == null) {
        break missingId;
      }

      id = R.id.tvIntroduceTitle;
      TextView tvIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceTitle == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the root cast fails if the layout's root is not
      // a ConstraintLayout.
      return new ModuleBizDialogBoardIntroduceBinding((ConstraintLayout) rootView, ivIntroduce,
          line, line2, tvISee, tvIntroduceContent, tvIntroduceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
