/*
 * Binds a dialog layout whose ConstraintLayout root holds a close ImageView, a nested
 * ConstraintLayout, two more ImageViews and two TextViews. Either inflate overload inflates the
 * layout and hands the root to bind. bind finds the six children by id in a fixed order and only
 * then calls the private constructor, so every public field of a returned binding is non-null.
 */
package cn.com.jalvimex.me.databinding;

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

import cn.com.jalvimex.me.R;

public final class ModuleMeFragmentDialogRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout moduleMeClRule;

  @NonNull
  public final ImageView moduleMeIvContent;

  @NonNull
  public final ImageView moduleMeIvRuleHeader;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleMeFragmentDialogRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeFragmentDialogRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attach stays false. The addView below attaches the view
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_fragment_dialog_rule, parent, false);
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

  private ModuleMeFragmentDialogRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout moduleMeClRule,
      @NonNull ImageView moduleMeIvContent, @NonNull ImageView moduleMeIvRuleHeader,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.moduleMeClRule = moduleMeClRule;
    this.moduleMeIvContent = moduleMeIvContent;
    this.moduleMeIvRuleHeader = moduleMeIvRuleHeader;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleMeFragmentDialogRuleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and a miss breaks straight to the exception, so later
    // lookups are skipped and only the first missing id is reported. With iv_close present and
    // module_me_cl_rule absent, the message names module_me_cl_rule even if tv_tips is also
    // absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.module_me_cl_rule;
      ConstraintLayout moduleMeClRule = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeClRule == null) {
        break missingId;
      }

      id = R.id.module_me_iv_content;
      ImageView moduleMeIvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvContent == null) {
        break missingId;
      }

      id = R.id.module_me_iv_rule_header;
      ImageView moduleMeIvRuleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvRuleHeader == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one. The six
      // found views are passed in the constructor's parameter order.
      return new ModuleMeFragmentDialogRuleBinding((ConstraintLayout) rootView, ivClose,
          moduleMeClRule, moduleMeIvContent, moduleMeIvRuleHeader, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
