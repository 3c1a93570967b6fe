/*
 * Binds the deep-think quick question item layout to typed references for its ConstraintLayout
 * root, a logo image and a text. It looks up the same two ID names as the ask-company item, but
 * within its own layout. Both inflate overloads reach bind. bind throws a NullPointerException
 * naming the first of the two views that is missing.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;

/**
 * Holds typed references to the root of module_gpt_item_quick_question_deep_think and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptItemQuickQuestionDeepThinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAskCompany;

  private ModuleGptItemQuickQuestionDeepThinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo,
      @NonNull TextView tvAskCompany) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvAskCompany = tvAskCompany;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptItemQuickQuestionDeepThinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptItemQuickQuestionDeepThinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout params come from parent, while attaching is a later addView. That addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_gpt_item_quick_question_deep_think, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptItemQuickQuestionDeepThinkBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it on the missing view's ID for the
    // shared throw below.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_ask_company;
      TextView tvAskCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvAskCompany == null) {
        break missingId;
      }

      // Built only when both views exist. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ModuleGptItemQuickQuestionDeepThinkBinding((ConstraintLayout) rootView, ivLogo, tvAskCompany);
    }
    // Example: if iv_logo is missing, the first lookup breaks at once, id is R.id.iv_logo, and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
