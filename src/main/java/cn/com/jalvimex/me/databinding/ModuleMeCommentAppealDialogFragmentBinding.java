/*
 * Binds the comment appeal dialog layout: an EditText for content plus submit and title TextViews
 * under a ConstraintLayout root. Code gets an instance through either inflate overload or through
 * bind. All three children are required, and bind checks them in the order content, submit, title,
 * stopping at the first one absent.
 */
package cn.com.jalvimex.me.databinding;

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

import cn.com.jalvimex.me.R;

public final class ModuleMeCommentAppealDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText moduleMeCommentAppealContent;

  @NonNull
  public final TextView moduleMeCommentAppealSubmit;

  @NonNull
  public final TextView moduleMeCommentAppealTitle;

  private ModuleMeCommentAppealDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText moduleMeCommentAppealContent,
      @NonNull TextView moduleMeCommentAppealSubmit, @NonNull TextView moduleMeCommentAppealTitle) {
    this.rootView = rootView;
    this.moduleMeCommentAppealContent = moduleMeCommentAppealContent;
    this.moduleMeCommentAppealSubmit = moduleMeCommentAppealSubmit;
    this.moduleMeCommentAppealTitle = moduleMeCommentAppealTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeCommentAppealDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeCommentAppealDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching defers the attach decision to the flag below, and
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_me_comment_appeal_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeCommentAppealDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for the error. If both submit and title are absent, the exception names
    // submit, because it is checked first.
    missingId: {
      id = R.id.module_me_comment_appeal_content;
      EditText moduleMeCommentAppealContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeCommentAppealContent == null) {
        break missingId;
      }

      id = R.id.module_me_comment_appeal_submit;
      TextView moduleMeCommentAppealSubmit = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeCommentAppealSubmit == null) {
        break missingId;
      }

      id = R.id.module_me_comment_appeal_title;
      TextView moduleMeCommentAppealTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeCommentAppealTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a wrong root type is reported
      // as ClassCastException only when all three children exist.
      return new ModuleMeCommentAppealDialogFragmentBinding((ConstraintLayout) rootView,
          moduleMeCommentAppealContent, moduleMeCommentAppealSubmit, moduleMeCommentAppealTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
