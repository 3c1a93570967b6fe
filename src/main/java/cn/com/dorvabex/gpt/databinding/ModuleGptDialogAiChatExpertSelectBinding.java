/*
 * Builds typed handles for the expert-selection dialog layout, either through inflate or through
 * bind on an existing tree; bind alone does the lookups and calls the private constructor. Four
 * children are found by ID. The fifth public field is never looked up, because it is the root
 * itself, passed in twice.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.com.dorvabex.gpt.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * The expert select dialog: the expert list with its load placeholder, cancel and confirm.
 */
public final class ModuleGptDialogAiChatExpertSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView: bind passes the cast root for both parameters, so this
   * field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout moduleGptClAiChatExpertSelectRoot;

  @NonNull
  public final CommonLoadPlaceholder moduleGptLoadPlaceholder;

  @NonNull
  public final RecyclerView moduleGptRvAiChatExpertSelect;

  @NonNull
  public final TextView moduleGptTvAiChatExpertSelectCancel;

  @NonNull
  public final TextView moduleGptTvAiChatExpertSelectConfirm;

  /**
   * Private and positional; bind passes the same object for the first two parameters.
   */
  private ModuleGptDialogAiChatExpertSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout moduleGptClAiChatExpertSelectRoot, @NonNull CommonLoadPlaceholder moduleGptLoadPlaceholder, @NonNull RecyclerView moduleGptRvAiChatExpertSelect, @NonNull TextView moduleGptTvAiChatExpertSelectCancel, @NonNull TextView moduleGptTvAiChatExpertSelectConfirm) {
    this.rootView = rootView;
    this.moduleGptClAiChatExpertSelectRoot = moduleGptClAiChatExpertSelectRoot;
    this.moduleGptLoadPlaceholder = moduleGptLoadPlaceholder;
    this.moduleGptRvAiChatExpertSelect = moduleGptRvAiChatExpertSelect;
    this.moduleGptTvAiChatExpertSelectCancel = moduleGptTvAiChatExpertSelectCancel;
    this.moduleGptTvAiChatExpertSelectConfirm = moduleGptTvAiChatExpertSelectConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptDialogAiChatExpertSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptDialogAiChatExpertSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back. attachToParent set to true with a
    // null parent throws NullPointerException at addView, and the root stays added if bind then
    // throws.
    View root = inflater.inflate(R.layout.module_gpt_dialog_ai_chat_expert_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptDialogAiChatExpertSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run placeholder, list, cancel, confirm, and the first one absent is the only one
      // named in the error. A view that is present but of another class throws ClassCastException
      // at its assignment.
      id = R.id.module_gpt_load_placeholder;
      CommonLoadPlaceholder moduleGptLoadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptLoadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_gpt_rv_ai_chat_expert_select;
      RecyclerView moduleGptRvAiChatExpertSelect = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptRvAiChatExpertSelect == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_expert_select_cancel;
      TextView moduleGptTvAiChatExpertSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatExpertSelectCancel == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_expert_select_confirm;
      TextView moduleGptTvAiChatExpertSelectConfirm = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatExpertSelectConfirm == null) {
        break missingId;
      }

      // One cast of rootView fills both the root field and moduleGptClAiChatExpertSelectRoot, so a
      // root that is not a ConstraintLayout throws ClassCastException here even though every child
      // lookup succeeded.
      return new ModuleGptDialogAiChatExpertSelectBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, moduleGptLoadPlaceholder, moduleGptRvAiChatExpertSelect, moduleGptTvAiChatExpertSelectCancel, moduleGptTvAiChatExpertSelectConfirm);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
