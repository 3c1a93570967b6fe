/*
 * Binds the AI model item layout to typed references for its ConstraintLayout root, two images and
 * two texts. Both inflate overloads end in bind. bind looks the four children up in a fixed order,
 * logo, name, tip, then selected mark. It builds the binding only when all four are found and
 * otherwise throws a NullPointerException naming the first missing one.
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
 * Holds typed references to the root of module_gpt_layout_ai_model_item and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptLayoutAiModelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView ivSelected;

  private ModuleGptLayoutAiModelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo,
      @NonNull TextView tvName,
      @NonNull TextView tvTip,
      @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.tvTip = tvTip;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptLayoutAiModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptLayoutAiModelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params only. Attaching through addView afterwards requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_gpt_layout_ai_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptLayoutAiModelItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup. After a break it names the view that was not found.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This check comes last, so a missing selected mark is reported only when the logo, name and
      // tip were all found.
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModuleGptLayoutAiModelItemBinding((ConstraintLayout) rootView, ivLogo, tvName, tvTip, ivSelected);
    }
    // Example: if tv_tip and iv_selected are both missing, id stops at R.id.tv_tip and only that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
