/*
 * Typed handles for the ask-investment dialog layout: a container, a close icon, two lists and a
 * confirm label. Both inflate overloads end in bind, which finds the five children in order and
 * throws on the first absent one before the private constructor runs.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;

/**
 * Holds typed references to the root of module_gpt_dialog_ask_investment and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptDialogAskInvestmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by ID, unlike the root fields in the dialog bindings above. Since findChildViewById
   * searches only below rootView, cl_container must be a descendant rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivClose;

  /**
   * Two separate RecyclerViews with different IDs; each must be a RecyclerView for the cast in
   * bind to pass.
   */
  @NonNull
  public final RecyclerView rvDimension;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Arguments are positional and rvDimension and rvQuestion share a type, so swapping them in
   * bind's call would still compile but would cross the two lists.
   */
  private ModuleGptDialogAskInvestmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivClose,
      @NonNull RecyclerView rvDimension,
      @NonNull RecyclerView rvQuestion,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.rvDimension = rvDimension;
    this.rvQuestion = rvQuestion;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptDialogAskInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptDialogAskInvestmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a null parent with
    // attachToParent set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_gpt_dialog_ask_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a missing view leaves the root in parent while the exception
    // propagates.
    return bind(root);
  }

  @NonNull
  public static ModuleGptDialogAskInvestmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which ID is reported when several are absent: cl_container is checked
      // first, tv_confirm last.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_dimension;
      RecyclerView rvDimension = ViewBindings.findChildViewById(rootView, id);
      if (rvDimension == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ModuleGptDialogAskInvestmentBinding((ConstraintLayout) rootView, clContainer, ivClose, rvDimension, rvQuestion, tvConfirm);
    }
    // Reached only through break; id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
