/*
 * Gives typed access to the views of the activity_message_reply_detail layout: a title bar, the
 * reply details view, a message list, a divider and the input view. Both inflate methods inflate
 * the layout and pass the root to bind. bind resolves the five children by id in a fixed order and
 * returns a binding only if all are present; otherwise it throws with the resource name of the
 * first missing id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.input.InputView;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.MessageRecyclerView;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply.ReplyDetailsView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class ActivityMessageReplyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so only base View methods are available on it.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final MessageRecyclerView messageView;

  @NonNull
  public final ReplyDetailsView repliesDetail;

  @NonNull
  public final InputView replyInputLayout;

  @NonNull
  public final TitleBarLayout replyTitle;

  /**
   * Private; instances come only from bind, after all five lookups succeed.
   */
  private ActivityMessageReplyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View divideLine, @NonNull MessageRecyclerView messageView,
      @NonNull ReplyDetailsView repliesDetail, @NonNull InputView replyInputLayout,
      @NonNull TitleBarLayout replyTitle) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.messageView = messageView;
    this.repliesDetail = repliesDetail;
    this.replyInputLayout = replyInputLayout;
    this.replyTitle = replyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageReplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching is requested, so the parent supplies only layout params
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_message_reply_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageReplyDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null, so the error reports the earliest missing id in this order;
    // a layout missing both message_view and reply_title reports message_view.
    missingId: {
      id = R.id.divide_line;
      View divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.message_view;
      MessageRecyclerView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.replies_detail;
      ReplyDetailsView repliesDetail = rootView.findViewById(id);
      if (repliesDetail == null) {
        break missingId;
      }

      id = R.id.reply_input_layout;
      InputView replyInputLayout = rootView.findViewById(id);
      if (replyInputLayout == null) {
        break missingId;
      }

      id = R.id.reply_title;
      TitleBarLayout replyTitle = rootView.findViewById(id);
      if (replyTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws a ClassCastException here
      // instead of the missing-view error.
      return new ActivityMessageReplyDetailBinding((LinearLayout) rootView, divideLine, messageView,
          repliesDetail, replyInputLayout, replyTitle);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
