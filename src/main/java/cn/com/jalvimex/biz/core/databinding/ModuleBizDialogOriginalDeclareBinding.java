/*
 * Gives typed access to the original-declare dialog layout: two ImageViews and four TextViews
 * under a ConstraintLayout root. Callers either use an inflate overload, which ends in bind, or
 * call bind directly on a view tree they already hold. bind resolves the six children by ID in a
 * fixed order and stops at the first that is absent. It then throws with that ID's resource name,
 * so it never returns a partly filled binding.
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

public final class ModuleBizDialogOriginalDeclareBinding implements ViewBinding {
  /**
   * Root given to bind, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvClose;

  @NonNull
  public final ImageView moduleBizIvSelect;

  @NonNull
  public final TextView moduleBizTvAgreement;

  @NonNull
  public final TextView moduleBizTvContent;

  @NonNull
  public final TextView moduleBizTvOriginalDeclare;

  @NonNull
  public final TextView moduleBizTvTitle;

  /**
   * Private, so each instance comes from bind with all six children already known to be non-null.
   */
  private ModuleBizDialogOriginalDeclareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizIvClose, @NonNull ImageView moduleBizIvSelect,
      @NonNull TextView moduleBizTvAgreement, @NonNull TextView moduleBizTvContent,
      @NonNull TextView moduleBizTvOriginalDeclare, @NonNull TextView moduleBizTvTitle) {
    this.rootView = rootView;
    this.moduleBizIvClose = moduleBizIvClose;
    this.moduleBizIvSelect = moduleBizIvSelect;
    this.moduleBizTvAgreement = moduleBizTvAgreement;
    this.moduleBizTvContent = moduleBizTvContent;
    this.moduleBizTvOriginalDeclare = moduleBizTvOriginalDeclare;
    this.moduleBizTvTitle = moduleBizTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogOriginalDeclareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogOriginalDeclareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, never the
    // parent.
    View root = inflater.inflate(R.layout.module_biz_dialog_original_declare, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogOriginalDeclareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its ID.
    int id;
    // Each lookup writes id first, so after a break id is the missing ID; if module_biz_tv_content
    // is absent, the three checks before it have passed and the two after it never run.
    missingId: {
      id = R.id.module_biz_iv_close;
      ImageView moduleBizIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvClose == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_select;
      ImageView moduleBizIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvSelect == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_agreement;
      // The declared type of each variable fixes the type the child must have; a view of another
      // type under this ID throws a ClassCastException.
      TextView moduleBizTvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvAgreement == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_content;
      TextView moduleBizTvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvContent == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_original_declare;
      TextView moduleBizTvOriginalDeclare = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvOriginalDeclare == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_title;
      TextView moduleBizTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup failed; the cast requires the root to be a ConstraintLayout.
      return new ModuleBizDialogOriginalDeclareBinding((ConstraintLayout) rootView,
          moduleBizIvClose, moduleBizIvSelect, moduleBizTvAgreement, moduleBizTvContent,
          moduleBizTvOriginalDeclare, moduleBizTvTitle);
    }
    // The message is "Missing required view with ID: " followed by the full resource name, such as
    // one ending in "id/module_biz_tv_title" when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
