/*
 * Typed handles for the session rename dialog: an input field plus cancel and confirm, found under
 * a ConstraintLayout root. inflate creates the tree and passes it to bind, which checks each of
 * the three views in turn and only then builds the immutable instance.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.com.dorvabex.gpt.R;

/**
 * The rename dialog of a session: the title field, cancel and confirm.
 */
public final class ModuleGptDialogAiChatSessionRenameBinding implements ViewBinding {
  /**
   * Unlike the two selection dialogs, this binding has no public field for the root; only
   * getRoot() exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an EditText in the layout; the constructor stores the found view as is.
   */
  @NonNull
  public final EditText moduleGptEtAiChatSessionRename;

  @NonNull
  public final TextView moduleGptTvAiChatSessionRenameCancel;

  @NonNull
  public final TextView moduleGptTvAiChatSessionRenameConfirm;

  /**
   * Private, so the three views always arrive already checked by bind.
   */
  private ModuleGptDialogAiChatSessionRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText moduleGptEtAiChatSessionRename,
      @NonNull TextView moduleGptTvAiChatSessionRenameCancel,
      @NonNull TextView moduleGptTvAiChatSessionRenameConfirm) {
    this.rootView = rootView;
    this.moduleGptEtAiChatSessionRename = moduleGptEtAiChatSessionRename;
    this.moduleGptTvAiChatSessionRenameCancel = moduleGptTvAiChatSessionRenameCancel;
    this.moduleGptTvAiChatSessionRenameConfirm = moduleGptTvAiChatSessionRenameConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptDialogAiChatSessionRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptDialogAiChatSessionRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned. The parent only lends
    // layout params, and attachment follows by hand.
    View root = inflater.inflate(R.layout.module_gpt_dialog_ai_chat_session_rename, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly;
    // the root stays attached if bind throws afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptDialogAiChatSessionRenameBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so a failed lookup reports exactly that view's name.
    int id;
    missingId: {
      // Checked first, so if the field and both buttons are missing, the message names
      // module_gpt_et_ai_chat_session_rename alone.
      id = R.id.module_gpt_et_ai_chat_session_rename;
      EditText moduleGptEtAiChatSessionRename = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptEtAiChatSessionRename == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_session_rename_cancel;
      TextView moduleGptTvAiChatSessionRenameCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatSessionRenameCancel == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_session_rename_confirm;
      TextView moduleGptTvAiChatSessionRenameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatSessionRenameConfirm == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes the three lookups and fails here with
      // ClassCastException.
      return new ModuleGptDialogAiChatSessionRenameBinding((ConstraintLayout) rootView,
          moduleGptEtAiChatSessionRename, moduleGptTvAiChatSessionRenameCancel, moduleGptTvAiChatSessionRenameConfirm);
    }
    // getResourceName yields the package:id/entry form, which becomes the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
