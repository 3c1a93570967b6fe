/*
 * Holds the free-text reason row: an input, a check icon and the reason text. inflate passes the
 * new root to bind, which finds et_reason, iv_reason and tv_reason in that order among the root's
 * descendants. The first one not found is named in a NullPointerException, and a root that is not
 * a ConstraintLayout fails the final cast.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * Views of module_biz_layout_ai_feedback_other_reason_holder: reason input, check icon and reason text, all required.
 */
public final class ModuleBizLayoutAiFeedbackOtherReasonHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ImageView ivReason;

  @NonNull
  public final TextView tvReason;

  private ModuleBizLayoutAiFeedbackOtherReasonHolderBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etReason, @NonNull ImageView ivReason, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.ivReason = ivReason;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutAiFeedbackOtherReasonHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the layout's root are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutAiFeedbackOtherReasonHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout params. The addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.module_biz_layout_ai_feedback_other_reason_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutAiFeedbackOtherReasonHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_reason;
      // Checked first, so a layout missing both the input and the icon reports et_reason. The
      // generic result is assigned without a cast, and a view of another class fails here with
      // ClassCastException.
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.iv_reason;
      ImageView ivReason = ViewBindings.findChildViewById(rootView, id);
      if (ivReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ModuleBizLayoutAiFeedbackOtherReasonHolderBinding((ConstraintLayout) rootView, etReason, ivReason, tvReason);
    }
    // getResourceName gives the package:type/entry form of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
