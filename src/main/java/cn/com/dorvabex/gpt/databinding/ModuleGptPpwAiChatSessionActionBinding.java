/*
 * Binds the four views of the module_gpt_ppw_ai_chat_session_action layout to typed fields: a card
 * and three text views for remove, rename and top. Both inflate overloads end in bind. bind looks
 * up each child by ID, then either builds the binding through the private constructor or throws
 * with the first missing ID. getRoot returns the ConstraintLayout the binding was built from.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;

public final class ModuleGptPpwAiChatSessionActionBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the View given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView moduleGptCardView;

  @NonNull
  public final TextView moduleGptTvAiChatSessionRemove;

  @NonNull
  public final TextView moduleGptTvAiChatSessionRename;

  @NonNull
  public final TextView moduleGptTvAiChatSessionTop;

  private ModuleGptPpwAiChatSessionActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView moduleGptCardView, @NonNull TextView moduleGptTvAiChatSessionRemove,
      @NonNull TextView moduleGptTvAiChatSessionRename, @NonNull TextView moduleGptTvAiChatSessionTop) {
    this.rootView = rootView;
    this.moduleGptCardView = moduleGptCardView;
    this.moduleGptTvAiChatSessionRemove = moduleGptTvAiChatSessionRemove;
    this.moduleGptTvAiChatSessionRename = moduleGptTvAiChatSessionRename;
    this.moduleGptTvAiChatSessionTop = moduleGptTvAiChatSessionTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptPpwAiChatSessionActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root view gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptPpwAiChatSessionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies layout params. Attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_gpt_ppw_ai_chat_session_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptPpwAiChatSessionActionBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break out of this labelled block leaves id
    // naming the first child not found. The lookups run in the order card, remove, rename, top.
    missingId: {
      id = R.id.module_gpt_card_view;
      CardView moduleGptCardView = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptCardView == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_session_remove;
      TextView moduleGptTvAiChatSessionRemove = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatSessionRemove == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_session_rename;
      TextView moduleGptTvAiChatSessionRename = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatSessionRename == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_session_top;
      TextView moduleGptTvAiChatSessionTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatSessionTop == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails here.
      return new ModuleGptPpwAiChatSessionActionBinding((ConstraintLayout) rootView,
          moduleGptCardView, moduleGptTvAiChatSessionRemove, moduleGptTvAiChatSessionRename,
          moduleGptTvAiChatSessionTop);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
