/*
 * Binds the item_answer layout, a ConstraintLayout root that is also exposed as itemAnswer. The
 * root holds an ImageView with ID module_im_answer_item_result and a TextView with ID
 * module_im_item_answer. bind casts the root first, then checks the two children in that order,
 * throwing a NullPointerException with the name of the first missing ID. After a successful bind,
 * rootView and itemAnswer are the same object.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemAnswer;

  @NonNull
  public final ImageView itemAnswerResult;

  @NonNull
  public final TextView itemAnswerTv;

  private ItemAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemAnswer, @NonNull ImageView itemAnswerResult,
      @NonNull TextView itemAnswerTv) {
    this.rootView = rootView;
    this.itemAnswer = itemAnswer;
    this.itemAnswerResult = itemAnswerResult;
    this.itemAnswerTv = itemAnswerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams; attachToParent true triggers addView below and so
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
   * ClassCastException before any missing child can be reported.
   */
  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // The root layout is exposed both as root and as its own field
    ConstraintLayout itemAnswer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Field names differ from the IDs: itemAnswerResult comes from module_im_answer_item_result
      // and itemAnswerTv from module_im_item_answer.
      id = R.id.module_im_answer_item_result;
      ImageView itemAnswerResult = rootView.findViewById(id);
      if (itemAnswerResult == null) {
        break missingId;
      }

      id = R.id.module_im_item_answer;
      TextView itemAnswerTv = rootView.findViewById(id);
      if (itemAnswerTv == null) {
        break missingId;
      }

      return new ItemAnswerBinding(itemAnswer, itemAnswer, itemAnswerResult, itemAnswerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
