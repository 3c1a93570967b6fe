/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView rv_model. Each inflate overload
 * returns bind's result, which finds rv_model once and stores it with the cast root. A layout
 * lacking rv_model stops construction with a NullPointerException naming that id.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;

/**
 * Holds typed references to the root of module_gpt_ppw_select_ai_model and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptPpwSelectAiModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvModel;

  private ModuleGptPpwSelectAiModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvModel) {
    this.rootView = rootView;
    this.rvModel = rvModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptPpwSelectAiModelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptPpwSelectAiModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.module_gpt_ppw_select_ai_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptPpwSelectAiModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_model;
      // The lookup casts on assignment, so the view with this id must be a RecyclerView.
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      return new ModuleGptPpwSelectAiModelBinding((ConstraintLayout) rootView, rvModel);
    }
    // getResourceName gives package:type/entry, so the message ends in id/rv_model.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
