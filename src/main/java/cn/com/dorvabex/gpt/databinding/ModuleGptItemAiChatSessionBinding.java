/*
 * Binds the session item layout to typed references for its ConstraintLayout root and four
 * children: two images, a title text and a plain view. Both inflate overloads pass through bind.
 * bind checks the children in order and throws a NullPointerException naming the first one
 * missing. A returned binding therefore holds no null view.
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
 * One session row of the AI chat drawer: its type icon, title, loading spinner and the selected mark.
 */
public final class ModuleGptItemAiChatSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleGptIvAiChatSessionLoading;

  @NonNull
  public final TextView moduleGptTvAiChatSessionTitle;

  /**
   * Despite its name, this field is typed ImageView, and bind assigns it as one.
   */
  @NonNull
  public final ImageView moduleGptTvAiChatSessionType;

  /**
   * Declared as a plain View, so any view type under this ID satisfies the lookup.
   */
  @NonNull
  public final View moduleGptViewAiChatSessionSelected;

  /**
   * Reached only from bind after all four lookups succeeded, so every field is non-null.
   */
  private ModuleGptItemAiChatSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleGptIvAiChatSessionLoading,
      @NonNull TextView moduleGptTvAiChatSessionTitle,
      @NonNull ImageView moduleGptTvAiChatSessionType,
      @NonNull View moduleGptViewAiChatSessionSelected) {
    this.rootView = rootView;
    this.moduleGptIvAiChatSessionLoading = moduleGptIvAiChatSessionLoading;
    this.moduleGptTvAiChatSessionTitle = moduleGptTvAiChatSessionTitle;
    this.moduleGptTvAiChatSessionType = moduleGptTvAiChatSessionType;
    this.moduleGptViewAiChatSessionSelected = moduleGptViewAiChatSessionSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptItemAiChatSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptItemAiChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent during inflation. The explicit addView means
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.module_gpt_item_ai_chat_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptItemAiChatSessionBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so a failed lookup reports exactly that view's name.
    int id;
    missingId: {
      id = R.id.module_gpt_iv_ai_chat_session_loading;
      ImageView moduleGptIvAiChatSessionLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatSessionLoading == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_session_title;
      TextView moduleGptTvAiChatSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatSessionTitle == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_session_type;
      // The result is assigned to an ImageView. A view of another type under this ID throws
      // ClassCastException instead of the missing-view error.
      ImageView moduleGptTvAiChatSessionType = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatSessionType == null) {
        break missingId;
      }

      id = R.id.module_gpt_view_ai_chat_session_selected;
      View moduleGptViewAiChatSessionSelected = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptViewAiChatSessionSelected == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; another root type fails here even though every
      // child exists.
      return new ModuleGptItemAiChatSessionBinding((ConstraintLayout) rootView,
          moduleGptIvAiChatSessionLoading, moduleGptTvAiChatSessionTitle, moduleGptTvAiChatSessionType, moduleGptViewAiChatSessionSelected);
    }
    // Example: if the selected view is absent, the first three lookups pass, id is
    // module_gpt_view_ai_chat_session_selected, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
