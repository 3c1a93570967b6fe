/*
 * Binds the empty message item layout: inflate builds R.layout.message_adapter_item_empty and bind
 * resolves its time text view and content frame by id, returning a binding only when both exist
 * and otherwise throwing with the first missing id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

public final class MessageAdapterItemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageTopTimeTv;

  @NonNull
  public final FrameLayout msgContentFl;

  /**
   * Private; bind is the only caller and has already checked that both views are non-null.
   */
  private MessageAdapterItemEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageTopTimeTv, @NonNull FrameLayout msgContentFl) {
    this.rootView = rootView;
    this.messageTopTimeTv = messageTopTimeTv;
    this.msgContentFl = msgContentFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null; it is still passed to the inflater when
   * false, so the root gets layout params matching that parent.
   */
  @NonNull
  public static MessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout only after both lookups pass, so a missing view is reported
   * before a wrong root type would be.
   */
  @NonNull
  public static MessageAdapterItemEmptyBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.message_top_time_tv;
      TextView messageTopTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTopTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      FrameLayout msgContentFl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentFl == null) {
        break missingId;
      }

      return new MessageAdapterItemEmptyBinding((RelativeLayout) rootView, messageTopTimeTv,
          msgContentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
