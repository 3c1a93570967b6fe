/*
 * Fills FeedbackLocalViewHolder's question text and user icon from ids in the item view, and
 * clears both on a single allowed unbind.
 */
package cn.com.jalvimex.me.holder.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.me.R;

public class FeedbackLocalViewHolder_ViewBinding implements Unbinder {
  private FeedbackLocalViewHolder target;

  @UiThread
  public FeedbackLocalViewHolder_ViewBinding(FeedbackLocalViewHolder target, View source) {
    this.target = target;

    target.questionText = Utils.findRequiredViewAsType(source, R.id.feedback_question, "field 'mQuestionView'", TextView.class);
    // The lookup throws when feedback_user_icon is absent or is not an ImageView, so the layout
    // must contain both ids.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.feedback_user_icon, "field 'mUserIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackLocalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the holder must not touch these views, because both fields are null.
    target.questionText = null;
    target.userIcon = null;
  }
}
