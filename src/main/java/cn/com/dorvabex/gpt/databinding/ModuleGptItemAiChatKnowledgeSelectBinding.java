/*
 * Binds the knowledge-select item layout to typed references for its ConstraintLayout root, two
 * images and a name text. Both inflate overloads hand the inflated view to bind. bind looks up the
 * children in a fixed order and builds the binding only when every one exists. The first absent
 * child ends bind with a NullPointerException naming its resource.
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
 * One knowledge base of the knowledge picker: the selected mark, the icon and the name.
 */
public final class ModuleGptItemAiChatKnowledgeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleGptIvAiChatKnowledgeSelect;

  @NonNull
  public final ImageView moduleGptIvAiChatKnowledgeSelectIcon;

  @NonNull
  public final TextView moduleGptTvAiChatKnowledgeSelectName;

  /**
   * bind is the only caller, and it reaches this only after every lookup returned a view.
   */
  private ModuleGptItemAiChatKnowledgeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleGptIvAiChatKnowledgeSelect,
      @NonNull ImageView moduleGptIvAiChatKnowledgeSelectIcon,
      @NonNull TextView moduleGptTvAiChatKnowledgeSelectName) {
    this.rootView = rootView;
    this.moduleGptIvAiChatKnowledgeSelect = moduleGptIvAiChatKnowledgeSelect;
    this.moduleGptIvAiChatKnowledgeSelectIcon = moduleGptIvAiChatKnowledgeSelectIcon;
    this.moduleGptTvAiChatKnowledgeSelectName = moduleGptTvAiChatKnowledgeSelectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptItemAiChatKnowledgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptItemAiChatKnowledgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params. Attaching is
    // then done manually, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_gpt_item_ai_chat_knowledge_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptItemAiChatKnowledgeSelectBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so a failed lookup reports exactly that view's name.
    int id;
    missingId: {
      id = R.id.module_gpt_iv_ai_chat_knowledge_select;
      // findChildViewById yields null for an ID that no view under the root carries. That null
      // sends control past the constructor to the throw.
      ImageView moduleGptIvAiChatKnowledgeSelect = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatKnowledgeSelect == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_ai_chat_knowledge_select_icon;
      ImageView moduleGptIvAiChatKnowledgeSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatKnowledgeSelectIcon == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_knowledge_select_name;
      TextView moduleGptTvAiChatKnowledgeSelectName = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatKnowledgeSelectName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException before
      // any binding exists.
      return new ModuleGptItemAiChatKnowledgeSelectBinding((ConstraintLayout) rootView,
          moduleGptIvAiChatKnowledgeSelect, moduleGptIvAiChatKnowledgeSelectIcon, moduleGptTvAiChatKnowledgeSelectName);
    }
    // Example: if the icon view is missing, id was last set to
    // module_gpt_iv_ai_chat_knowledge_select_icon. That resource's name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
