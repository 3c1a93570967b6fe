/*
 * Binds the drawer function item layout, a ConstraintLayout holding three TextViews and a divider
 * View, to final fields. inflate inflates module_gpt_item_ai_chat_drawer_function and passes the
 * result to bind. bind looks up the four children in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;

public final class ModuleGptItemAiChatDrawerFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleGptTvAiChatExpert;

  @NonNull
  public final TextView moduleGptTvAiChatKnowledge;

  @NonNull
  public final TextView moduleGptTvAiChatNewSession;

  @NonNull
  public final View moduleGptViewAiChatFunctionDivider;

  /**
   * The constructor is private, so bindings come only from bind after all four lookups have
   * succeeded.
   */
  private ModuleGptItemAiChatDrawerFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleGptTvAiChatExpert, @NonNull TextView moduleGptTvAiChatKnowledge,
      @NonNull TextView moduleGptTvAiChatNewSession, @NonNull View moduleGptViewAiChatFunctionDivider) {
    this.rootView = rootView;
    this.moduleGptTvAiChatExpert = moduleGptTvAiChatExpert;
    this.moduleGptTvAiChatKnowledge = moduleGptTvAiChatKnowledge;
    this.moduleGptTvAiChatNewSession = moduleGptTvAiChatNewSession;
    this.moduleGptViewAiChatFunctionDivider = moduleGptViewAiChatFunctionDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptItemAiChatDrawerFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptItemAiChatDrawerFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the item's own ConstraintLayout. Passing true for
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.module_gpt_item_ai_chat_drawer_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptItemAiChatDrawerFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id,
    // which skips construction.
    missingId: {
      id = R.id.module_gpt_tv_ai_chat_expert;
      TextView moduleGptTvAiChatExpert = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatExpert == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_knowledge;
      TextView moduleGptTvAiChatKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatKnowledge == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_new_session;
      TextView moduleGptTvAiChatNewSession = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatNewSession == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so a view of any class with this id satisfies
      // the lookup.
      id = R.id.module_gpt_view_ai_chat_function_divider;
      View moduleGptViewAiChatFunctionDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptViewAiChatFunctionDivider == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // even though all four children were found.
      return new ModuleGptItemAiChatDrawerFunctionBinding((ConstraintLayout) rootView,
          moduleGptTvAiChatExpert, moduleGptTvAiChatKnowledge, moduleGptTvAiChatNewSession,
          moduleGptViewAiChatFunctionDivider);
    }
    // For example, if module_gpt_tv_ai_chat_knowledge is absent, id holds that value, and the
    // message ends with its full resource name, the package followed by
    // ":id/module_gpt_tv_ai_chat_knowledge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
