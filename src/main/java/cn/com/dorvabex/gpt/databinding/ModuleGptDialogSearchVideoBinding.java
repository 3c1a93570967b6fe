/*
 * Binds the search-video dialog layout to typed references for its ConstraintLayout root and the
 * child views the dialog drives. Both inflate overloads funnel into bind. bind looks up each child
 * by ID in a fixed order and builds the binding only when every lookup succeeds. The first missing
 * view aborts with a NullPointerException that names its resource.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;

/**
 * Holds typed references to the root of module_gpt_dialog_search_video and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptDialogSearchVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  private ModuleGptDialogSearchVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer,
      @NonNull EditText etContent,
      @NonNull ImageView ivClose,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptDialogSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptDialogSearchVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params. The manual
    // addView that follows means a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.module_gpt_dialog_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptDialogSearchVideoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. The
    // labelled block lets every failure share the single throw below.
    int id;
    missingId: {
      id = R.id.cl_container;
      // findChildViewById returns null when no view under the root carries the ID, and that null
      // is what routes control to the break.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast assumes the layout root is a
      // ConstraintLayout; any other root type throws ClassCastException instead of the
      // missing-view error.
      return new ModuleGptDialogSearchVideoBinding((ConstraintLayout) rootView, clContainer, etContent, ivClose, tvConfirm);
    }
    // Example: if et_content is absent, id still equals R.id.et_content here, and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
