/*
 * Binds the pop-up's ConstraintLayout root and its two TextViews, module_gpt_tv_ai_chat_new_expert
 * and module_gpt_tv_ai_chat_new_tide. Both inflate overloads pass the inflated root to bind, which
 * looks up the expert view first and the tide view second. Construction fails with a
 * NullPointerException naming the first id it cannot find.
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

/**
 * The new-session pop-up: a plain (tide) session or an expert session.
 */
public final class ModuleGptPpwAiChatNewSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleGptTvAiChatNewExpert;

  @NonNull
  public final TextView moduleGptTvAiChatNewTide;

  private ModuleGptPpwAiChatNewSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleGptTvAiChatNewExpert,
      @NonNull TextView moduleGptTvAiChatNewTide) {
    this.rootView = rootView;
    this.moduleGptTvAiChatNewExpert = moduleGptTvAiChatNewExpert;
    this.moduleGptTvAiChatNewTide = moduleGptTvAiChatNewTide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptPpwAiChatNewSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so a pop-up container can take the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptPpwAiChatNewSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.module_gpt_ppw_ai_chat_new_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptPpwAiChatNewSessionBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so a failed lookup reports exactly that view's name.
    int id;
    missingId: {
      // Looked up before the tide view, so a layout missing both reports
      // module_gpt_tv_ai_chat_new_expert.
      id = R.id.module_gpt_tv_ai_chat_new_expert;
      TextView moduleGptTvAiChatNewExpert = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatNewExpert == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_new_tide;
      TextView moduleGptTvAiChatNewTide = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatNewTide == null) {
        break missingId;
      }

      // The cast needs the passed root to be a ConstraintLayout, else ClassCastException.
      return new ModuleGptPpwAiChatNewSessionBinding((ConstraintLayout) rootView,
          moduleGptTvAiChatNewExpert, moduleGptTvAiChatNewTide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the entry name, e.g. id/module_gpt_tv_ai_chat_new_tide when only that
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
