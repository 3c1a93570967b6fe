/*
 * Binds the expert-select item layout to typed references for its ConstraintLayout root, two
 * images and a name text. Either inflate overload ends in bind. bind finds the three children in
 * order and gives up at the first absent one by throwing a NullPointerException with that view's
 * resource name. A binding is therefore never built with a null child.
 */
package cn.com.dorvabex.gpt.databinding;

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
import cn.com.dorvabex.gpt.R;

/**
 * One expert of the expert picker: the selected mark, the avatar and the name.
 */
public final class ModuleGptItemAiChatExpertSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleGptIvAiChatExpertSelect;

  @NonNull
  public final ImageView moduleGptIvAiChatExpertSelectAvatar;

  @NonNull
  public final TextView moduleGptTvAiChatExpertSelectName;

  private ModuleGptItemAiChatExpertSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleGptIvAiChatExpertSelect,
      @NonNull ImageView moduleGptIvAiChatExpertSelectAvatar,
      @NonNull TextView moduleGptTvAiChatExpertSelectName) {
    this.rootView = rootView;
    this.moduleGptIvAiChatExpertSelect = moduleGptIvAiChatExpertSelect;
    this.moduleGptIvAiChatExpertSelectAvatar = moduleGptIvAiChatExpertSelectAvatar;
    this.moduleGptTvAiChatExpertSelectName = moduleGptTvAiChatExpertSelectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptItemAiChatExpertSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptItemAiChatExpertSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching is a separate addView, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.module_gpt_item_ai_chat_expert_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptItemAiChatExpertSelectBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so a failed lookup reports exactly that view's name.
    int id;
    missingId: {
      id = R.id.module_gpt_iv_ai_chat_expert_select;
      // A null result means no view under the root has this ID, and the break skips straight to
      // the error path.
      ImageView moduleGptIvAiChatExpertSelect = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatExpertSelect == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_ai_chat_expert_select_avatar;
      ImageView moduleGptIvAiChatExpertSelectAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatExpertSelectAvatar == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_expert_select_name;
      TextView moduleGptTvAiChatExpertSelectName = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatExpertSelectName == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root. Any other root type raises ClassCastException
      // rather than the missing-view message.
      return new ModuleGptItemAiChatExpertSelectBinding((ConstraintLayout) rootView,
          moduleGptIvAiChatExpertSelect, moduleGptIvAiChatExpertSelectAvatar, moduleGptTvAiChatExpertSelectName);
    }
    // Example: if only the avatar view is missing, the first lookup passes, id holds
    // module_gpt_iv_ai_chat_expert_select_avatar, and that full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
