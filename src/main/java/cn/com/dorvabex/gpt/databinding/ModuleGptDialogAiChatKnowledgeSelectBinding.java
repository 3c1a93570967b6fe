/*
 * Typed handles for the knowledge-base selection dialog. inflate produces the view tree and hands
 * it to bind, or bind takes a tree that already exists. bind finds four children by ID in order
 * and only then calls the private constructor. The public root field is not looked up; it refers
 * to the same view as rootView.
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
 * The knowledge base select dialog: the knowledge list with its load placeholder, cancel and confirm.
 */
public final class ModuleGptDialogAiChatKnowledgeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the same cast rootView as the private root, so it is identical to getRoot() and needs
   * no ID inside the layout.
   */
  @NonNull
  public final ConstraintLayout moduleGptClAiChatKnowledgeSelectRoot;

  @NonNull
  public final CommonLoadPlaceholder moduleGptLoadPlaceholder;

  @NonNull
  public final RecyclerView moduleGptRvAiChatKnowledgeSelect;

  @NonNull
  public final TextView moduleGptTvAiChatKnowledgeSelectCancel;

  @NonNull
  public final TextView moduleGptTvAiChatKnowledgeSelectConfirm;

  /**
   * Only bind calls this, so every argument is already non-null, and the first two receive one
   * object.
   */
  private ModuleGptDialogAiChatKnowledgeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout moduleGptClAiChatKnowledgeSelectRoot, @NonNull CommonLoadPlaceholder moduleGptLoadPlaceholder, @NonNull RecyclerView moduleGptRvAiChatKnowledgeSelect, @NonNull TextView moduleGptTvAiChatKnowledgeSelectCancel, @NonNull TextView moduleGptTvAiChatKnowledgeSelectConfirm) {
    this.rootView = rootView;
    this.moduleGptClAiChatKnowledgeSelectRoot = moduleGptClAiChatKnowledgeSelectRoot;
    this.moduleGptLoadPlaceholder = moduleGptLoadPlaceholder;
    this.moduleGptRvAiChatKnowledgeSelect = moduleGptRvAiChatKnowledgeSelect;
    this.moduleGptTvAiChatKnowledgeSelectCancel = moduleGptTvAiChatKnowledgeSelectCancel;
    this.moduleGptTvAiChatKnowledgeSelectConfirm = moduleGptTvAiChatKnowledgeSelectConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptDialogAiChatKnowledgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout_ attributes have nothing to resolve against,
    // and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptDialogAiChatKnowledgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view the layout root rather than parent.
    // Because attachment happens afterwards by hand, a null parent with attachToParent set to true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.module_gpt_dialog_ai_chat_knowledge_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptDialogAiChatKnowledgeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides the error: if both the placeholder and the list are missing, only
      // module_gpt_load_placeholder is named. A found view of the wrong class fails with
      // ClassCastException instead.
      id = R.id.module_gpt_load_placeholder;
      CommonLoadPlaceholder moduleGptLoadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptLoadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_gpt_rv_ai_chat_knowledge_select;
      RecyclerView moduleGptRvAiChatKnowledgeSelect = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptRvAiChatKnowledgeSelect == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_knowledge_select_cancel;
      TextView moduleGptTvAiChatKnowledgeSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatKnowledgeSelectCancel == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_knowledge_select_confirm;
      TextView moduleGptTvAiChatKnowledgeSelectConfirm = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatKnowledgeSelectConfirm == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout clears all four lookups and then throws
      // ClassCastException at this cast.
      return new ModuleGptDialogAiChatKnowledgeSelectBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, moduleGptLoadPlaceholder, moduleGptRvAiChatKnowledgeSelect, moduleGptTvAiChatKnowledgeSelectCancel, moduleGptTvAiChatKnowledgeSelectConfirm);
    }
    // Reached only by break, with id left at the failed lookup, so the message names that view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
