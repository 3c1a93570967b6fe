/*
 * Binds the dialog_deleting_chat_history tree, a ConstraintLayout root with five TextViews, among
 * them cancel and confirm. Both inflate paths end in bind, which resolves the five children by id
 * in declaration order. bind builds the binding only when every one of them is present. Callers
 * then reach the TextViews through final fields and the ConstraintLayout through getRoot.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

public final class DialogDeletingChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView5;

  /**
   * Inflates with a null parent, so no container layout params apply and nothing is attached.
   */
  @NonNull
  public static DialogDeletingChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeletingChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the root's layout params. The addView below
    // attaches it, and that call throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_deleting_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeletingChatHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Example: if cancel and confirm resolve but textView3 does not, the block is left with id
      // equal to R.id.textView3. The exception names textView3, and textView33 and textView5 are
      // never searched.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogDeletingChatHistoryBinding((ConstraintLayout) rootView, cancel, confirm,
          textView3, textView33, textView5);
    }
    // Resolves the stored id to its full resource name so the failure message identifies the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogDeletingChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView textView3,
      @NonNull TextView textView33, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.textView3 = textView3;
    this.textView33 = textView33;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
