/*
 * Fills FeedbackListViewHolder's answer text view and service list from ids in the item view, and
 * clears both on a single allowed unbind.
 */
package cn.com.jalvimex.me.holder.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.me.R;

public class FeedbackListViewHolder_ViewBinding implements Unbinder {
  private FeedbackListViewHolder target;

  @UiThread
  public FeedbackListViewHolder_ViewBinding(FeedbackListViewHolder target, View source) {
    this.target = target;

    // The quoted string only labels the exception raised when feedback_answer is missing or is not
    // a TextView; nothing looks the string up.
    target.answerText = Utils.findRequiredViewAsType(source, R.id.feedback_answer, "field 'mAnswerView'", TextView.class);
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.feedback_service_content, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields turns any repeat unbind into the exception above.
    this.target = null;

    target.answerText = null;
    target.serviceList = null;
  }
}
